/*
 * Wires PinnedRecordListActivity's annotated fields to views: the constructor looks up each
 * required id in the given view and casts it to the field's type, and unbind clears those fields.
 * A binding can be unbound only once, because the first call nulls the stored target.
 */
package com.norroro.social.network.allinone.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mopub.mobileads.MoPubView;

import butterknife.internal.Utils;

import snap.messenger.snapchat.R;

public class PinnedRecordListActivity_ViewBinding implements Unbinder {
    private PinnedRecordListActivity target;

    public PinnedRecordListActivity_ViewBinding(PinnedRecordListActivity target, View view) {
        this.target = target;
        // findRequiredView fails when the id is absent, and the description string names the field
        // in that failure.
        target.moPubView = Utils.castView(
                Utils.findRequiredView(view, R.id.banner_ad_view, "field 'moPubView'"), R.id.banner_ad_view, "field 'moPubView'", MoPubView.class);
        target.adView = Utils.castView(
                Utils.findRequiredView(view, R.id.adView, "field 'adView'"), R.id.adView, "field 'adView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PinnedRecordListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moPubView = null;
        target.adView = null;
    }
}
