/*
 * Handles a tap on one app row by recording usage, logging an "AppOpen" event with the app name,
 * and then opening the app according to its item type's ordinal. Ordinal 0 hands the app URL to
 * Lite.openApp with the "app_adapter" source tag. Ordinals 1 and 2 pack the row's display settings
 * into a Bundle, open the URL in a web view and then show the rate-us prompt. Any other ordinal
 * stops after logging.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.models.ModelApp;

public class AppClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the Context used to open the app or web view, so it must have been
     * built with a usable context.
     */
    public final AppListAdapter adapter;
    public final ModelApp app;

    public AppClickListener(AppListAdapter adapter, ModelApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // Usage is recorded before any open call, so it is counted even if the open step later
        // fails.
        Lite.recordAppUsage(app);
        Lite.logAppEvent("AppOpen", "OnClick", app.getAppName());
        // branches by ItemType ordinal
        switch (app.getItemType().ordinal()) {
            case 0: {
                Lite.openApp(adapter.context, app.getAppUrl(), "app_adapter");
                break;
            }
            case 1:
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("executableJavaScript", app.getExecutableJavaScript());
                bundle.putString("isBannerAdEnabled", app.getIsBannerAdEnabled());
                bundle.putString("itemType", app.getItemType().toString());
                bundle.putString("backgroundColor", app.getBackgroundColor());
                bundle.putString("progressBarIcon", app.getAppIconUrl());
                // Landscape is the only int extra, so whatever reads this Bundle must use getInt
                // for it and getString for the rest.
                bundle.putInt("landscape", app.getLandscape());
                Lite.openWebView(app.getAppUrl(), adapter.context, bundle);
                Lite.showRateUsDialog(adapter.context);
                break;
            }
        }
    }
}
