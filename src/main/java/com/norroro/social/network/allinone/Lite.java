/*
 * Sets up the whole app when the process starts and offers static helpers that the rest of the app
 * calls through this class. onCreate first stores the application context in appContext. It then
 * starts Firebase, the ad SDKs, an app-open ad fetch for non-purchasers, MoPub, the billing client
 * and the Room database. The static helpers read appContext and database, so they only work after
 * onCreate has run. Content data moves from a bundled asset to a local file, and fetchNewData
 * overwrites that file from a server. Per-app usage is tracked as Item rows, and analytics events
 * go to Firebase with an eventType parameter.
 */
package com.norroro.social.network.allinone;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.AdObject;
import app.AskLater1ClickListener;
import app.AskLater2ClickListener;
import app.AskLater3ClickListener;
import app.CloseClickListener;
import app.GiveFeedbackClickListener;
import app.NegativeOptionClickListener;
import app.PositiveOptionClickListener;
import app.RateNowClickListener;
import app.RateUsDialogTask;
import app.events.CounterNotifier;
import app.network.api.FileApi;

import com.norroro.social.network.allinone.utils.AppUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norroro.social.network.allinone.models.Item;
import com.norroro.social.network.allinone.models.LiteData;
import com.norroro.social.network.allinone.models.ModelApp;
import com.norroro.social.network.allinone.utils.AppDatabase;
import com.norroro.social.network.allinone.utils.AppOpenManager;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import snap.messenger.snapchat.R;

/**
 * Registered as the process Application, it also receives MoPub impression callbacks through
 * onImpression.
 */
public class Lite extends Application implements ImpressionListener {
    /**
     * Set once in onCreate and then read by nearly every static helper, which fail with a
     * NullPointerException if called earlier.
     */
    public static Context appContext;
    public static BillingClient billingClient;
    public static String[] countryCodes = {"in","us","gb","de","za","nl","au","ca","sg","at","ww"};
    /**
     * Built with this instance during construction and handed to the billing client in onCreate,
     * so purchase updates reach it.
     */
    public PurchasesUpdatedListener purchasesUpdatedListener = new AdObject(this);
    public static AppOpenManager appOpenManager;
    public static AppDatabase database;
    /**
     * Replaced with a newly built dialog each time showRateUsDialog passes its time check.
     */
    public static AlertDialog rateUsDialog;


    /**
     * Any Throwable, including the name-not-found exception from getPackageInfo, is treated as
     * "not installed".
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The context is cast to Activity to get a layout inflater, so passing a non-Activity context
     * throws ClassCastException.
     */
    public static void showRateUsDialog(Context context){
        SharedPreferences appSettings = appContext.getSharedPreferences("lite-shared-pref", MODE_PRIVATE);
        Long savedTimeStamp = 0L;
        try{
            // With no saved value the default of -1 makes the difference the current time plus
            // one, so the dialog is always due on first use. If the key holds another type,
            // savedTimeStamp stays 0.
            savedTimeStamp = appSettings.getLong("rate_us_shown_date", -1);
        }catch (ClassCastException ignored){}

        // The wait is 3 days normally and 30 days once the positive section was clicked.
        int retryDays = 3;
        if(AppUtils.getBooleanPref(appContext, "last_positive_section_clicked", false)){
            retryDays = 30; // 30 Days
        }
        Long currentTimestamp = System.currentTimeMillis();

        final Long timeDifference = currentTimestamp - savedTimeStamp;
        // 24 * 60 * 60 * 1000L is one day in milliseconds, computed as a long so it can't
        // overflow. For example, 3 days is 259,200,000 ms and 30 days is 2,592,000,000 ms.
        if(timeDifference >= 24 * 60 * 60 * 1000L * retryDays){
            //Save the shown date
            AppUtils.putLongPref(appContext, "rate_us_shown_date",new Date().getTime());

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.rate_us_pop_up, null);

            ImageView ivClose = view.findViewById(R.id.ivClose);
            TextView textViewAskLater1 = view.findViewById(R.id.tvAskLater1);
            TextView textViewAskLater2 = view.findViewById(R.id.tvAskLater2);
            TextView textViewAskLater3 = view.findViewById(R.id.tvAskLater3);
            TextView textViewGiveFeedback = view.findViewById(R.id.tvGiveFeedBack);
            TextView textViewRateUs = view.findViewById(R.id.tvRateNow);
            LinearLayout mainView = view.findViewById(R.id.mainSection);
            LinearLayout llPositive = view.findViewById(R.id.llPositive);
            LinearLayout llNegative = view.findViewById(R.id.llNegative);
            LinearLayout positiveSection = view.findViewById(R.id.positiveSection);
            LinearLayout negativeSection = view.findViewById(R.id.negativeSection);

            // The positive and negative options both get the main view and both sections, so
            // either listener can switch which one is visible.
            llPositive.setOnClickListener(new PositiveOptionClickListener(mainView, negativeSection, positiveSection));

            llNegative.setOnClickListener(new NegativeOptionClickListener(mainView, negativeSection, positiveSection));

            textViewAskLater1.setOnClickListener(new AskLater1ClickListener());
            textViewAskLater2.setOnClickListener(new AskLater2ClickListener());
            textViewAskLater3.setOnClickListener(new AskLater3ClickListener());
            textViewRateUs.setOnClickListener(new RateNowClickListener(context));
            textViewGiveFeedback.setOnClickListener(new GiveFeedbackClickListener(context));
            ivClose.setOnClickListener(new CloseClickListener());

            builder.setView(view);
            builder.setCancelable(false);

            // The dialog is only built and stored here. It is not cancelable, so it closes only
            // through its own click listeners.
            rateUsDialog = builder.create();

            // The Handler is created on the calling thread's looper, so this method must be called
            // from a thread with a looper, such as the main thread.
            new Thread(new RateUsDialogTask(new Handler(), context)).start();


        }
    }

    public static void logEventType(String event, String eventType){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(appContext);

        Bundle params = new Bundle();
        params.putString("eventType",eventType);
        mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * A null bundle is replaced with a new one. A caller's bundle is changed in place, gaining
     * eventType and the device's ANDROID_ID.
     */
    public static void logEventWithBundle(String event, String eventType, Bundle params){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(appContext);

        if(params == null){
            params = new Bundle();
        }
        params.putString("eventType",eventType);
        params.putString("deviceId",Secure.getString(appContext.getContentResolver(), Secure.ANDROID_ID));
        mFirebaseAnalytics.logEvent(event, params);
    }

    public static void logAppEvent(String event, String eventType, String appName){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(appContext);

        Bundle params = new Bundle();
        params.putString("eventType",eventType);
        params.putString("appName",appName);
        mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * Returns whatever the telephony service reports for the SIM, which can be empty when no SIM
     * is present.
     */
    public static String getSimCountryCode() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimCountryIso();
    }

    /**
     * The local file is preferred. The bundled asset is copied over it when the file is empty or
     * unreadable, or when its version is older than the data_version resource.
     */
    public static LiteData loadLiteData() {
        LiteData liteData = null;
        String data = null;
        try {
            data = AppUtils.readFile(appContext, appContext.getString(R.string.data_file_name));

            // An empty or missing local file means first run, so the asset is read, saved as the
            // local file and parsed.
            if (data == null || data.isEmpty()){
                try {
                    InputStream is = appContext.getAssets().open(appContext.getString(R.string.data_file_name));
                    // The buffer is sized from available() and filled by one read() call.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();

                    data = new String(buffer, "UTF-8");
                    AppUtils.writeFile(appContext, data, appContext.getString(R.string.data_file_name));
                    liteData = new Gson().fromJson(data, LiteData.class);
                } catch(IOException e){
                    e.printStackTrace();
                }
            }else{
                // If parsing gives null, the null is returned without falling back to the asset.
                liteData = new Gson().fromJson(data, LiteData.class);
                // For example, a stored version of 2 against a data_version of "3" reloads the
                // asset and overwrites the file. A data_version that is not a number throws, and
                // the outer catch then reloads the asset.
                if(liteData != null && liteData.getVersion() < Integer.parseInt(appContext.getString(R.string.data_version))){
                    try {
                        InputStream is = appContext.getAssets().open(appContext.getString(R.string.data_file_name));
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        is.close();

                        data = new String(buffer, "UTF-8");
                        AppUtils.writeFile(appContext, data, appContext.getString(R.string.data_file_name));
                        liteData = new Gson().fromJson(data, LiteData.class);
                    } catch(IOException e){
                        e.printStackTrace();
                        // Here a failed asset read returns null instead of keeping the older
                        // parsed data.
                        liteData = null;
                    }
                }
            }

        } catch (Exception e) {
            // Reached for any exception above, including malformed JSON in the local file, and it
            // rebuilds the file from the asset. If the asset also fails, null is returned.
            try {
                InputStream is = appContext.getAssets().open(appContext.getString(R.string.data_file_name));
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                data = new String(buffer, "UTF-8");
                AppUtils.writeFile(appContext, data, appContext.getString(R.string.data_file_name));
                liteData = new Gson().fromJson(data, LiteData.class);
            } catch(IOException ex){
                ex.printStackTrace();
            }
        }
        return liteData;
    }

    /**
     * The flag is read from preferences and defaults to false. Nothing in this class sets it.
     */
    public static boolean isPurchased(){
        return AppUtils.getBooleanPref(appContext, "isPurchased", false);
    }

    public static void openApp(Context context, String packageName, String mediumName) {
        try{
            boolean appInstalled = isPackageInstalled(context, packageName);
            // An installed package with no launch intent starts nothing, but the rate-us check
            // below still runs.
            if (appInstalled) {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if(launchIntent != null){
                    context.startActivity(launchIntent);
                }
            } else {
                try {
                    // Targets the handler activity of the store package directly. If that package
                    // has no launch intent, setComponent throws a NullPointerException and the
                    // generic view intent below is used instead.
                    Intent referrerIntent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                    referrerIntent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                    // The referrer value is URL-encoded: %3D is "=" and %26 is "&". It decodes to
                    // utm_source=snap_messenger&utm_medium= followed by mediumName.
                    referrerIntent.setData(Uri.parse("market://details?id=" + packageName + "&referrer=utm_source%3Dsnap_messenger%26utm_medium%3D" + mediumName));
                    context.startActivity(referrerIntent);
                } catch (Exception ex) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + packageName + "&referrer=utm_source%3Dsnap_messenger%26utm_medium%3D" + mediumName));
                    context.startActivity(intent);
                }
            }
            // The rate-us check runs after either launch path. Every exception from the method is
            // silently dropped.
            showRateUsDialog(context);
        }catch (Exception e){
        }
    }

    public static void openWebView(String url, Context context, Bundle bundle){
        Class cls = null;
        try {
            // The web view activity is looked up by name under the app's package, so a missing
            // class only prints a stack trace.
            cls = Class.forName(context.getPackageName() + ".activities.AppWebview");
            Intent intent = new Intent(context, cls);
            intent.putExtra("url", url);
            if(bundle != null) {
                // The extras are added after "url", so a "url" key inside the bundle replaces the
                // url argument.
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the shared database, which is built with main-thread queries allowed, so
     * callers may run this on the UI thread.
     */
    public static void saveItem(Item item){
        database.itemDao().insertItem(item);
    }

    public static void fetchNewData() {
        // The current time in milliseconds is sent as the second request argument, so it differs
        // on every call.
        Long tsLong = new Date().getTime();

        try {
            Toast.makeText(appContext, "Fetching New Data", Toast.LENGTH_SHORT).show();

            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL comes from preferences with a fixed default. An unusable base URL makes
            // Retrofit throw, and the outer catch shows it as a toast.
            builder.baseUrl(appContext.getSharedPreferences("lite-shared-pref", MODE_PRIVATE).getString("data_server_url", "https://data-store.example"));

            builder.addConverterFactory(GsonConverterFactory.create());
            FileApi fileApi = builder.build().create(FileApi.class);

            // The same file name resource used by loadLiteData names the remote file, so a
            // successful fetch replaces exactly the file loadLiteData reads.
            Call<LiteData> dataCall = fileApi.getLiteData(appContext.getString(R.string.data_file_name), tsLong.toString());
            dataCall.enqueue(new Callback<LiteData>() {
                @Override
                public void onFailure(Call<LiteData> call, Throwable t) {
                    Toast.makeText(appContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<LiteData> call, Response<LiteData> response) {
                    // The body is stored only when the response reports success and has a non-null
                    // body. Otherwise the toast shows the response message.
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(appContext, "New Data Fetched Successfully!", Toast.LENGTH_SHORT).show();

                        // The parsed body is written back as JSON. On the next loadLiteData call
                        // it is still replaced by the asset if its version is below data_version.
                        String jsonData = new Gson().toJson(response.body());
                        AppUtils.writeFile(appContext, jsonData, appContext.getString(R.string.data_file_name));
                    } else {
                        Toast.makeText(appContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every value is cast to JsonPrimitive and stored as a string. A value of any other type throws
     * ClassCastException.
     */
    public static Bundle toBundle(JsonObject json) {
        Bundle bundle = new Bundle();
        for (String key : json.keySet()) {
            bundle.putString(key, ((JsonPrimitive) json.get(key)).getAsString());
        }
        return bundle;
    }

    public static Item updateItem(Item item) {
        try {
            // The stored row wins for identity fields such as name and URL. Only background color,
            // JavaScript and the banner flag are copied from the argument.
            Item selectedItem = database.itemDao().getItemById(item.getId());

            if(selectedItem == null){
                // With no stored row, a new Item is built from the argument with the current time
                // and 0, so it can be saved as a new row.
                selectedItem = new Item(
                        item.getId(),
                        item.getAppName(),
                        item.getAppUrl(),
                        item.getAppIconUrl(),
                        item.getExecutableJavaScript(),
                        item.getBackgroundColor(),
                        item.getItemType(),
                        item.getIsBannerAdEnabled(),
                        item.isActive(),
                        new Date().getTime(),
                        0,
                        item.getLandscape()
                );
            }

            selectedItem.setBackgroundColor(item.getBackgroundColor());
            selectedItem.setExecutableJavaScript(item.getExecutableJavaScript());
            selectedItem.setIsBannerAdEnabled(item.getIsBannerAdEnabled());
            saveItem(selectedItem);
            // The caller gets the saved row. If any step throws, the original argument is returned
            // unchanged.
            item = selectedItem;
        } catch (Throwable e) {}

        return item;
    }

    public static void recordAppUsage(ModelApp app){
        try {

            // A missing row is created from the app model, so the first recorded use adds one to
            // the 0 given at creation.
            Item item = database.itemDao().getItemById(app.getId());

            if(item == null){
                item = new Item(
                        app.getId(),
                        app.getAppName(),
                        app.getAppUrl(),
                        app.getAppIconUrl(),
                        app.getExecutableJavaScript(),
                        app.getBackgroundColor(),
                        app.getItemType(),
                        app.getIsBannerAdEnabled(),
                        app.isActive(),
                        new Date().getTime(),
                        0,
                        app.getLandscape()
                );
            }

            // Each call adds one use, stamps the current time and takes the latest background
            // color. Failures are silently ignored.
            item.setUsageCount(item.getUsageCount() + 1);
            item.setLastUsedTimeStamp(new Date().getTime());
            item.setBackgroundColor(app.getBackgroundColor());
            saveItem(item);
        } catch (Throwable e) {}
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because every static helper and the setup below read appContext.
        appContext = getApplicationContext();

        FirebaseCrashlytics.getInstance();


        // The default Firebase app is initialized explicitly before getInstance, which would
        // otherwise throw if it were not set up.
        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseApp firebaseApp = FirebaseApp.getInstance();

        // Set up the storage instance for the default bucket
        FirebaseStorage.getInstance();

        // Enable database persistence
        // Persistence has to be enabled before the database instance is used in any other way,
        // so this must stay ahead of any database access.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(appContext);

        MobileAds.initialize(appContext);
        AudienceNetworkAds.initialize(this);
        AppLovinSdk.initializeSdk(appContext);


        // App Open Manager
        appOpenManager = new AppOpenManager(this);
        // The app-open ad is only fetched when the purchased flag is false.
        if(!AppUtils.getBooleanPref(appContext, "isPurchased", false)) {
            appOpenManager.fetchAd();
        }

        // The check keeps MoPub from being initialized twice. When initialization finishes, the
        // count 1 is published to CounterNotifier.
        if (!MoPub.isSdkInitialized()) {
            SdkConfiguration.Builder configBuilder =
                    new SdkConfiguration.Builder(getString(R.string.mo_pub_banner_ad_6));
            configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);
            MoPub.initializeSdk(this, configBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    CounterNotifier.getInstance().publishCount(1);
                }
            });;
        }


        // Build the billing client
        // The client is stored statically before connecting, so handlePurchase can use it even if
        // the connection fails.
        billingClient = BillingClient.newBuilder(appContext)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();
        // Both connection callbacks are empty, so a failed or lost connection is not retried here.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // Create instance of database
        RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "lite-db");
        // The migrations chain schema versions 1 to 4, so an older on-device database is upgraded
        // in place.
        databaseBuilder.addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4);
        // Allows the main-thread DAO calls made by saveItem, updateItem and recordAppUsage.
        databaseBuilder.allowMainThreadQueries();
        // Assigned last, so nothing earlier in onCreate may touch the database.
        database = databaseBuilder.build();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    /**
     * Only PURCHASED purchases are handled. Pending and other states are left as they are.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams = paramsBuilder.build();

                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        Bundle params = new Bundle();
                        params.putInt("billingResponseCode", billingResult.getResponseCode());
                        // The acknowledgement result is only logged with its response code. A
                        // failure is not retried.
                        logEventWithBundle("PURCHASE_ACK", "OnResult", params);
                    }
                };

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

	/**
    * A callback function to listen to impression data for a particular ad unit ID.
    *
    * @param adUnitId the ad unit ID for which impression data is sent.
    * @param impressionData precision and ad network name for the ad; can be null.
    */

    @Override
    public void onImpression(String adUnitId, ImpressionData impressionData) {
        // The adUnitId argument is not used. All logged values come from impressionData, and
        // nothing is logged when it is null.
        if(impressionData != null){
            Bundle params = new Bundle();
            params.putString("adunit_id", impressionData.getAdUnitId());
            params.putString("adunit_name", impressionData.getAdUnitName());
            params.putString("app_version", impressionData.getAppVersion());
            params.putString("currency", impressionData.getCurrency());
            // Revenue is logged as a string. logEventWithBundle then adds eventType and the device
            // ID before sending the event.
            params.putString("publisher_revenue", String.valueOf(impressionData.getPublisherRevenue()));
            params.putString("network_name", impressionData.getNetworkName());
            params.putString("precision", impressionData.getPrecision());
            logEventWithBundle("ad_impression_shown", "ad_impression_shown", params);
        }
    }
}
