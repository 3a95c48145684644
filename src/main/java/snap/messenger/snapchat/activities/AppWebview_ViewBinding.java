/*
 * Binds AppWebview's banner view, ad container, header and pin icon from a root view, and sends
 * clicks on the pin icon to handlePinToListClick. unbind sets those fields back to null and
 * detaches the click listener.
 */
package snap.messenger.snapchat.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mopub.mobileads.MoPubView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import snap.messenger.snapchat.R;

public class AppWebview_ViewBinding implements Unbinder {
    private AppWebview target;

    public AppWebview_ViewBinding(AppWebview target, View source) {
        this.target = target;
        target.moPubView = Utils.castView(Utils.findRequiredView(source, R.id.banner_app_web_view, "field 'moPubView'"), R.id.banner_app_web_view, "field 'moPubView'", MoPubView.class);
        target.adView = Utils.castView(Utils.findRequiredView(source, R.id.adView, "field 'adView'"), R.id.adView, "field 'adView'", LinearLayout.class);
        target.header = Utils.findRequiredView(source, R.id.rlHeader, "field 'header'");
        // The pin view is looked up once and serves both the field and the click handler, so the
        // error text names both.
        View view = Utils.findRequiredView(source, R.id.ivPinToList, "field 'mIVPinToList' and method 'handlePinToListClick'");
        target.mIVPinToList = Utils.castView(view, R.id.ivPinToList, "field 'mIVPinToList'", ImageView.class);
        // Kept in this object so unbind can still detach the listener after target has been
        // cleared.
        this.pinToListView = view;
        // The debouncing wrapper filters rapid repeat taps, so a single tap triggers
        // handlePinToListClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handlePinToListClick();
            }
        });
    }

    public View pinToListView;

    @Override
    public void unbind() {
        AppWebview target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moPubView = null;
        target.adView = null;
        target.header = null;
        target.mIVPinToList = null;
        // Detaching the listener stops clicks from reaching the activity after unbind.
        pinToListView.setOnClickListener(null);
        pinToListView = null;
    }
}
