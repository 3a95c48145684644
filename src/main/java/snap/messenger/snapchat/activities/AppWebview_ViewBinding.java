package snap.messenger.snapchat.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mopub.mobileads.MoPubView;

import e.b.b_2;
import e.b.c_2;

import snap.messenger.snapchat.R;

public class AppWebview_ViewBinding implements Unbinder {
    public AppWebview_ViewBinding(AppWebview target, View source) {
        target.moPubView = c_2.a(c_2.b(source, R.id.banner_app_web_view, "field 'moPubView'"), R.id.banner_app_web_view, "field 'moPubView'", MoPubView.class);
        target.adView = c_2.a(c_2.b(source, R.id.adView, "field 'adView'"), R.id.adView, "field 'adView'", LinearLayout.class);
        target.header = c_2.b(source, R.id.rlHeader, "field 'header'");
        View view = c_2.b(source, R.id.ivPinToList, "field 'mIVPinToList' and method 'handlePinToListClick'");
        target.mIVPinToList = c_2.a(view, R.id.ivPinToList, "field 'mIVPinToList'", ImageView.class);
        this.pinToListView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.handlePinToListClick();
            }
        });
    }

    public View pinToListView;
}
