package com.norroro.social.network.allinone.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mopub.mobileads.MoPubView;

import e.b.c_2;

import snap.messenger.snapchat.R;

public class PinnedRecordListActivity_ViewBinding implements Unbinder {
    public PinnedRecordListActivity_ViewBinding(PinnedRecordListActivity target, View view) {
        target.moPubView = c_2.a(
                c_2.b(view, R.id.banner_ad_view, "field 'moPubView'"), R.id.banner_ad_view, "field 'moPubView'", MoPubView.class);
        target.adView = c_2.a(
                c_2.b(view, R.id.adView, "field 'adView'"), R.id.adView, "field 'adView'", LinearLayout.class);
    }
}
