/*
 * Opens a pinned record's link in the web view with a Bundle holding its script, banner setting,
 * item type name and background colour. The icon URL is added only when it is not null or empty,
 * and the rate-us prompt is shown afterwards. The record is fetched from the owner's list by the
 * stored position each time a field is read.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import com.norroro.social.network.allinone.Lite;

public class RecordOpenClickListener implements View.OnClickListener {
    public final LinkAdapter2 owner;
    public final int position;

    public RecordOpenClickListener(LinkAdapter2 linkAdapter2, int position) {
        this.owner = linkAdapter2;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("executableJavaScript", owner.records.get(position).getExecutableJavaScript());
        bundle.putString("isBannerAdEnabled", owner.records.get(position).getIsBannerAdEnabled());
        // name() gives the enum constant's declared name; toString() gives the same value unless
        // the enum overrides it.
        bundle.putString("itemType", owner.records.get(position).getItemType().name());
        bundle.putString("backgroundColor", owner.records.get(position).getBackgroundColor());
        // For a null or empty URL the key is left out, so a reader sees it as missing rather than
        // as an empty string.
        if (owner.records.get(position).getAppIconUrl() != null && !owner.records.get(position).getAppIconUrl().isEmpty()) {
            bundle.putString("progressBarIcon", owner.records.get(position).getAppIconUrl());
        }
        // Records always open with landscape 0.
        bundle.putInt("landscape",0);
        Lite.openWebView(owner.records.get(position).getLink(), owner.context, bundle);
        Lite.showRateUsDialog(owner.context);
    }
}
