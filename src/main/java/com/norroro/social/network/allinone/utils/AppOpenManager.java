/*
 * Tracks the foreground activity through lifecycle callbacks and, each time an activity starts,
 * shows the one loaded app-open ad on it. If no ad can be shown, it loads one, unless the user has
 * purchased. The constructor registers the manager with the application, so callbacks begin as
 * soon as it is built. appOpenAd is filled by the asynchronous load callback. The static
 * isShowingAd flag blocks a second show. The AppOpenAdCallback set before each show receives this
 * manager.
 */
package com.norroro.social.network.allinone.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.data.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.norroro.social.network.allinone.Lite;

import snap.messenger.snapchat.R;

/**
 * Loads an app-open ad and shows it when an activity of the app comes to the foreground.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance reads the same flag. showAdIfAvailable shows nothing while it is
     * true, and this class only reads it.
     */
    public static boolean isShowingAd = false;

    /**
     * Holds at most one loaded ad. While it is non-null, fetchAd returns at once, so repeated
     * starts never queue a second load.
     */
    public AppOpenAd appOpenAd = null;

    private final Lite application;
    private Activity currentActivity;

    public AppOpenManager(Lite application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        if (appOpenAd != null) {
            return;
        }
        // The load is asynchronous: appOpenAd stays null until onAdLoaded runs, so a show
        // attempted before then falls through to another fetchAd call.
        AppOpenAd.load(application, application.getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    // A failed load leaves appOpenAd null, so the next activity start tries to
                    // load again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                });
    }

    /**
     * Shows the loaded ad once, unless one is showing; without a loaded ad it fetches one.
     */
    public void showAdIfAvailable() {
        // All three checks are needed: a loaded ad, an activity to show it on, and no ad already
        // on screen.
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(currentActivity);
        } else if (!Lite.isPurchased()) {
            // Also reached when an ad is loaded but no ad can be shown. fetchAd then returns at
            // once because appOpenAd is non-null.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set before showAdIfAvailable so the ad opens over the activity that is just starting.
        currentActivity = activity;
        showAdIfAvailable();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one held, so a newer activity recorded
        // by a later start or resume is kept and a destroyed one is not.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
