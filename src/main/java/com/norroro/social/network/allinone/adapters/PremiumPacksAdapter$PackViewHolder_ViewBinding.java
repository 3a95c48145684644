package com.norroro.social.network.allinone.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import e.b.c_2;

import snap.messenger.snapchat.R;

public class PremiumPacksAdapter$PackViewHolder_ViewBinding implements Unbinder {
    public PremiumPacksAdapter$PackViewHolder_ViewBinding(PremiumPacksAdapter.PackViewHolder target, View view) {
        target.mRbPack = c_2.a(
                c_2.b(view, R.id.rbPack, "field 'mRbPack'"), R.id.rbPack, "field 'mRbPack'", RadioButton.class);
        target.mTvDisplayPrice = c_2.a(
                c_2.b(view, R.id.tvDisplayPrice, "field 'mTvDisplayPrice'"), R.id.tvDisplayPrice, "field 'mTvDisplayPrice'", TextView.class);
        target.mTvDiscountText = c_2.a(
                c_2.b(view, R.id.tvDiscountText, "field 'mTvDiscountText'"), R.id.tvDiscountText, "field 'mTvDiscountText'", TextView.class);
        target.mTvActualPrice = c_2.a(
                c_2.b(view, R.id.tvActualPrice, "field 'mTvActualPrice'"), R.id.tvActualPrice, "field 'mTvActualPrice'", TextView.class);
        target.mTVPackName = c_2.a(
                c_2.b(view, R.id.tvPackName, "field 'mTVPackName'"), R.id.tvPackName, "field 'mTVPackName'", TextView.class);
    }
}
