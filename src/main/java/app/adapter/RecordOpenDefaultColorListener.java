/*
 * Opens a pinned record's link in the web view just as RecordOpenClickListener does, except that
 * the background colour is fixed to "#ffffff" instead of coming from the record. The icon URL is
 * included only when it is present and not empty, and the rate-us prompt follows the open call.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import com.norroro.social.network.allinone.Lite;

public class RecordOpenDefaultColorListener implements View.OnClickListener {
    public final LinkAdapter2 owner;
    public final int position;

    public RecordOpenDefaultColorListener(LinkAdapter2 linkAdapter2, int position) {
        this.owner = linkAdapter2;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("executableJavaScript", owner.records.get(position).getExecutableJavaScript());
        bundle.putString("isBannerAdEnabled", owner.records.get(position).getIsBannerAdEnabled());
        bundle.putString("itemType",owner.records.get(position).getItemType().name());
        // The record's own colour is ignored, and every open through this listener sends white.
        bundle.putString("backgroundColor", "#ffffff");
        // The key is left out for a null or empty URL instead of being stored as an empty string.
        if (owner.records.get(position).getAppIconUrl() != null && !owner.records.get(position).getAppIconUrl().isEmpty()) {
            bundle.putString("progressBarIcon", owner.records.get(position).getAppIconUrl());
        }
        // Landscape is always 0 here, whatever the record holds.
        bundle.putInt("landscape",0);
        Lite.openWebView(owner.records.get(position).getLink(), owner.context, bundle);
        Lite.showRateUsDialog(owner.context);
    }
}
