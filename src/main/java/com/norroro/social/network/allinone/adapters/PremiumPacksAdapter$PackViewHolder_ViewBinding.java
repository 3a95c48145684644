/*
 * Connects the five annotated view fields of PremiumPacksAdapter.PackViewHolder to views inside a
 * pack card. The constructor finds each id under the given item view, casts it to the field's
 * type, and fails if any is absent. unbind nulls the same fields and forgets the holder. The
 * holder triggers this through ButterKnife.bind in its constructor, so every field is set before
 * its click listeners are attached.
 */
package com.norroro.social.network.allinone.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import snap.messenger.snapchat.R;

public class PremiumPacksAdapter$PackViewHolder_ViewBinding implements Unbinder {
    private PremiumPacksAdapter.PackViewHolder target;

    public PremiumPacksAdapter$PackViewHolder_ViewBinding(PremiumPacksAdapter.PackViewHolder target, View view) {
        this.target = target;
        target.mRbPack = Utils.castView(
                Utils.findRequiredView(view, R.id.rbPack, "field 'mRbPack'"), R.id.rbPack, "field 'mRbPack'", RadioButton.class);
        target.mTvDisplayPrice = Utils.castView(
                Utils.findRequiredView(view, R.id.tvDisplayPrice, "field 'mTvDisplayPrice'"), R.id.tvDisplayPrice, "field 'mTvDisplayPrice'", TextView.class);
        target.mTvDiscountText = Utils.castView(
                Utils.findRequiredView(view, R.id.tvDiscountText, "field 'mTvDiscountText'"), R.id.tvDiscountText, "field 'mTvDiscountText'", TextView.class);
        target.mTvActualPrice = Utils.castView(
                Utils.findRequiredView(view, R.id.tvActualPrice, "field 'mTvActualPrice'"), R.id.tvActualPrice, "field 'mTvActualPrice'", TextView.class);
        target.mTVPackName = Utils.castView(
                Utils.findRequiredView(view, R.id.tvPackName, "field 'mTVPackName'"), R.id.tvPackName, "field 'mTVPackName'", TextView.class);
    }

    @Override
    public void unbind() {
        PremiumPacksAdapter.PackViewHolder target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbPack = null;
        target.mTvDisplayPrice = null;
        target.mTvDiscountText = null;
        target.mTvActualPrice = null;
        target.mTVPackName = null;
    }
}
