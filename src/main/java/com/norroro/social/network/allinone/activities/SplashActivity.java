/*
 * Routes the app from launch to its main screen, passing on any "url" extra. For two package-name
 * suffixes it opens MainActivity directly. For any other package it first syncs the stored
 * purchase flag with the billing client's cached purchases and acknowledges unacknowledged ones.
 * It then settles a country code, requests fresh news and video feeds when each was last fetched
 * at least 20 minutes ago, and opens NewMainActivity. Both target activities are loaded by name
 * from the running package, so a missing class only prints a stack trace and leaves the splash
 * open.
 */
package com.norroro.social.network.allinone.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import app.NewsCallback;
import app.VideosCallback;
import app.events.CounterNotifier;
import app.network.api.FileApi;
import app.splash.listeners.PurchaseAckLogger;
import app.splash.listeners.PurchaseAckLoggerAlt;

import com.norroro.social.network.allinone.utils.AppUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.norroro.social.network.allinone.Lite;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends BaseActivity {

    public Context context;

    /**
     * Assigned from Lite.billingClient in onCreate; updatePurchaseState is only called after that
     * client has been checked as ready.
     */
    public BillingClient billingClient = null;

    /**
     * Records the outcome of the purchase check: fresh true means no qualifying purchase was
     * found, so the stored flag is reset to false. In either case a count is published to
     * CounterNotifier, and history queries are started for both product types.
     */
    public final void updatePurchaseState(boolean fresh) {
        try {
            if (fresh) {
                AppUtils.putBooleanPref(context, "isPurchased", false);
                CounterNotifier.getInstance().publishCount(2);
            } else {
                CounterNotifier.getInstance().publishCount(3);
            }
            billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                }
            });
            billingClient.queryPurchaseHistoryAsync("subs", new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {

                }
            });
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A null or empty SIM country falls back to "ww"; codes missing from Lite.countryCodes are
        // mapped to it later as well.
        String countryCode = Lite.getSimCountryCode();
        if (countryCode == null) {
            countryCode = "ww";
        }
        if (countryCode.isEmpty()) {
            countryCode = "ww";
        }
        String url = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = getIntent().getExtras().getString("url", null);
        }
        // Packages with these suffixes skip billing and feed prefetching entirely.
        if (getPackageName().endsWith("social") || getPackageName().endsWith("snapchat")) {
            try {

                // Resolved by name so the class comes from the running package; for example,
                // package x.social opens x.social.activities.MainActivity.
                Class<?> clazz = Class.forName(getPackageName() + ".activities.MainActivity");
                Intent intent = new Intent(SplashActivity.this, clazz);
                if (url != null) {
                    intent.putExtra("url", url);
                }
                startActivity(intent);
                // finish runs only after a successful startActivity, so a ClassNotFoundException
                // leaves the splash on screen.
                this.finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {

            // Assigns and tests in one step; if the client is missing or not ready, the stored
            // purchase flag is left unchanged.
            if ((this.billingClient = Lite.billingClient) != null && billingClient.isReady()) {
                // In-app purchases are checked first; subscriptions only when no purchased in-app item exists
                boolean purchased = false;
                List<Purchase> purchasesList1 = billingClient.queryPurchases("inapp").getPurchasesList();
                if (purchasesList1 != null && purchasesList1.size() > 0) {
                    for (Purchase purchase : purchasesList1) {
                        // Only the first purchase in state 1 counts; the loop breaks there, so
                        // later purchases are not acknowledged in this pass.
                        if (purchase.getPurchaseState() == 1) {
                            // Acknowledgement is asynchronous, and the flag is set to true right
                            // away without waiting for its result.
                            if (!purchase.isAcknowledged()) {
                                AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                                paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                                AcknowledgePurchaseParams paramsBuilder2 = paramsBuilder.build();
                                billingClient.acknowledgePurchase(paramsBuilder2, new PurchaseAckLogger(this));
                            }
                            AppUtils.putBooleanPref(context, "isPurchased", true);
                            updatePurchaseState(false);
                            purchased = true;
                            break;
                        }
                    }
                }
                if (!purchased) {
                    List<Purchase> purchasesList2 = billingClient.queryPurchases("subs").getPurchasesList();
                    if (purchasesList2 != null && purchasesList2.size() > 0) {
                        for (Purchase purchase : purchasesList2) {
                            if (purchase.getPurchaseState() == 1) {
                                if (!purchase.isAcknowledged()) {
                                    AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                                    paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                                    AcknowledgePurchaseParams paramsBuilder2 = paramsBuilder.build();
                                    // Same handling as for in-app items, with a different listener
                                    // receiving the acknowledgement result.
                                    billingClient.acknowledgePurchase(paramsBuilder2, new PurchaseAckLoggerAlt(this));
                                }
                                AppUtils.putBooleanPref(context, "isPurchased", true);
                                updatePurchaseState(false);
                                purchased = true;
                                break;
                            }
                        }
                    }
                }
                // Reached only when neither list held a qualifying purchase, which resets the flag
                // to false.
                if (!purchased) {
                    updatePurchaseState(true);
                }
            }
            // Example: "GB" is looked up as "gb"; if the list lacks it, "ww" is used in both feed
            // file names.
            if (!Arrays.asList(Lite.countryCodes).contains(countryCode.toLowerCase())) {
                countryCode = "ww";
            }
            SharedPreferences sharedPrefs = Lite.appContext.getSharedPreferences("lite-shared-pref", Context.MODE_PRIVATE);
            long lastFetch = 0;
            // A value of another type under this key throws ClassCastException and leaves
            // lastFetch at 0, which forces a fetch.
            try {
                lastFetch = sharedPrefs.getLong("last_news_fetch_date", 0);
            } catch (ClassCastException ignored) {
            }

            // Example: a last fetch at 1,000,000 ms and now at 2,200,000 ms differ by 1,200,000,
            // exactly 20 minutes, so the feed is requested again.
            Long now = new Date().getTime();

            // Refetch at most once every 20 minutes
            if ((now - lastFetch) >= 20 * 60 * 1000) {
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The base URL can be overridden in shared prefs under content_server_url;
                    // otherwise the built-in default is used.
                    builder.baseUrl(sharedPrefs.getString("content_server_url", "https://content-feed.example"));
                    builder.addConverterFactory(GsonConverterFactory.create());
                    FileApi service = builder.build().create(FileApi.class);

                    // Example: country "gb" requests news-top-headlines-gb.json, with the current
                    // time passed as a string. The response is handled asynchronously by
                    // NewsCallback.
                    service.getNews("news-top-headlines-" + countryCode.toLowerCase() + ".json",
                            "" + now).enqueue(new NewsCallback());
                } catch (Exception e) {
                    // Builder failures, such as a malformed base URL, show their message as a
                    // toast instead of stopping the launch.
                    Toast.makeText(Lite.appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // After the earlier check the code is either a listed code in any case or "ww", so
            // this only lowercases it for the video file name.
            if (Arrays.asList(Lite.countryCodes).contains(countryCode.toLowerCase())) {
                countryCode = countryCode.toLowerCase();
            }

            sharedPrefs = Lite.appContext.getSharedPreferences("lite-shared-pref", Context.MODE_PRIVATE);
            try {
                lastFetch = sharedPrefs.getLong("last_videos_fetch_date", 0);
            } catch (ClassCastException e) {
                lastFetch = 0;
            }
            now = new Date().getTime();

            if ((now - lastFetch) >= 20 * 60 * 1000) {
                try {

                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(sharedPrefs.getString("content_server_url", "https://content-feed.example"));
                    builder.addConverterFactory(GsonConverterFactory.create());
                    FileApi service = builder.build().create(FileApi.class);
                    service.getVideos("yvideos-most-popular-" + countryCode + ".json", "" + now).enqueue(new VideosCallback());

                } catch (Exception e) {
                        Toast.makeText(Lite.appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            try {
                // Runs even while the feed requests are still pending, since both are enqueued
                // asynchronously.
                Class<?> clazz = Class.forName(getPackageName() + ".activities.NewMainActivity");
                Intent intent = new Intent(SplashActivity.this, clazz);
                if (url != null) {
                    intent.putExtra("url", url);
                }
                startActivity(intent);
                this.finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

    }
}
