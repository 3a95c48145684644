package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.models.Banner;
import com.synnapps.carouselview.ImageClickListener;

import snap.messenger.snapchat.activities.MainActivity;

/**
 * Acts on the tapped carousel banner by its bannerAction; its metaDetails go along as extras.
 */
public final class MainActivityCallback implements ImageClickListener {
    
    public final MainActivity activity;
    
    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(int position) {
        Banner banner = activity.banners.get(position);
        Bundle extras = banner.getMetaDetails() != null ? Lite.toBundle(banner.getMetaDetails()) : new Bundle();
        switch (banner.getBannerAction()) {
            // SHARE: the destination is the text to share.
            case SHARE: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, banner.getBannerDestination());
                intent.putExtras(extras);
                activity.startActivity(intent);
                break;
            }
            // ACTIVITY_LAUNCH: the destination is a page opened in the app's web view, with the
            // metaDetails (itemType, landscape, ...) as its extras.
            case ACTIVITY_LAUNCH: {
                extras.putInt("landscape", Integer.parseInt(extras.getString("landscape", "0")));
                Lite.openWebView(banner.getBannerDestination(), activity, extras);
                break;
            }
            // ANDROID_APP: the destination is a package name, opened or shown in the store.
            case ANDROID_APP: {
                Lite.openApp(activity, banner.getBannerDestination(), "banner");
                break;
            }
        }
    }
}
