/*
 * Runs an Android ad module as one live object. onModuleInit builds the main and background
 * handlers and the managers. It registers three EventBroker listeners, loads frequency-cap records
 * on the background thread, hooks up consent and creates the AdSession, whose start-up tasks go to
 * both handlers. A later configuration event is applied only once; it sets up the disk asset cache
 * and starts media asset downloads. Application state events move the session between foreground
 * and background work. Activity events pass pause, resume and destroy to the ad objects. Much of
 * the code reaches fields through getInstance(), so onModuleInit must run before any listener,
 * task or posting method.
 */
package sdk.ads.internal.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.flurry.android.FlurryFullscreenTakeoverActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import ads.core.ActionHandler;
import ads.core.ActivityLifecycleEvent;
import ads.core.AdCacheManager;
import ads.core.AdConfiguration;
import ads.core.AdConfigurationEvent;
import ads.core.AdController;
import ads.core.AdDataSender;
import ads.core.AdEventHandler;
import ads.core.AdEventType;
import ads.core.AdLog;
import ads.core.AdLogEntry;
import ads.core.AdLogSendTask;
import ads.core.AdObject;
import ads.core.AdObjectManager;
import ads.core.AdSession;
import ads.core.AdStreamInfoManager;
import ads.core.ApplicationStateEvent;
import ads.core.AssetCacheManager;
import ads.core.AsyncReporter;
import ads.core.BannerAdViewCreator;
import ads.core.CachedAdObject;
import ads.core.ConsentCheckTask;
import ads.core.ConsentManager;
import ads.core.ConsentRegistry;
import ads.core.DataStore;
import ads.core.DefaultBannerAdViewCreator;
import ads.core.DefaultTakeoverAdLauncherCreator;
import ads.core.DiskCacheStore;
import ads.core.EventBroker;
import ads.core.EventCounter;
import ads.core.EventListener;
import ads.core.FileCache;
import ads.core.FreqCapFileReader;
import ads.core.FreqCapRecord;
import ads.core.FreqCapStore;
import ads.core.JournalBackedCache;
import ads.core.LifecycleTracker;
import ads.core.ListSerializer;
import ads.core.MediaAssetDownloader;
import ads.core.NativeAdLoader;
import ads.core.ReportQueue;
import ads.core.ResponseFactory;
import ads.core.SafeRunnable;
import ads.core.SdkLog;
import ads.core.SdkUtils;
import ads.core.Serializer;
import ads.core.TakeoverAdLauncherCreator;
import ads.core.Timeouts;
import ads.core.Util;

/**
 * Module entry point that keeps itself in the static instance field; its listeners and background
 * tasks read its fields through the static peek, assign and invoke helpers below.
 */
public class AdManagerApp extends AdComponent {

    public static String VERSION_STRING = "!SDK-VERSION-STRING!:com.flurry.android:ads:12.5.0";

    @SuppressLint("StaticFieldLeak")
    private static AdManagerApp instance;
    /**
     * Read and written only through the two synchronized static accessors, so both use the class
     * lock.
     */
    private static boolean appInForeground;
    private static final String tag;

    /**
     * Holds the application context rather than the context handed to onModuleInit, so this
     * long-lived static object does not keep a caller's Activity alive.
     */
    private Context appContext;

    /**
     * Null until the first AdConfigurationEvent is applied; onModuleInit and onModuleDestroy both
     * reset it to null.
     */
    private AdConfiguration configuration;
    private FreqCapStore freqCapManager;
    /**
     * Older frequency-cap file, named with the app key's String.hashCode in hex; it is read only
     * when the versioned store has nothing, and is then deleted.
     */
    private File freqCapFile;
    /**
     * Versioned store (version 2) for frequency-cap records, named with Util.hash of the app key
     * in hex; each load and save goes through the synchronized methods at the end of the class.
     */
    private DataStore<List<FreqCapRecord>> persistentFreqCapStore;
    private AssetCacheManager assetCacheManager;
    private AdCacheManager adCacheManager;
    private NativeAdLoader nativeAssetViewLoader;
    private AdObjectManager adObjectManager;
    private MediaAssetDownloader mediaPlayerAssetDownloader;
    /**
     * Posts to the UI thread's looper; postOnMainHandler and postOnMainHandlerDelayed dereference
     * it, so they need onModuleInit to have run first.
     */
    private Handler mainHandler;
    /**
     * Bound to backgroundThread's looper, so work posted here runs one task at a time in posting
     * order; this is why tasks posted in sequence below run in that sequence.
     */
    private Handler backgroundHandler;
    private HandlerThread backgroundThread;
    private AsyncReporter asyncReporter;
    private AdDataSender adDataSender;
    private AdSession adSession;

    /**
     * Passes activity lifecycle events to the AdObjectManager; when the event's activity reference
     * yields null, it only logs and passes nothing on.
     */
    private final EventListener<ActivityLifecycleEvent> activityLifecycleObserver =
        new EventListener<ActivityLifecycleEvent>() {
            @Override
            public final void onEvent(ActivityLifecycleEvent activityLifecycleEvent) {
                Activity activity = activityLifecycleEvent.activity.get();
                if (null == activity) {
                    SdkLog.log(
                        Log.DEBUG,
                        getTag(),
                        "Activity has been destroyed, can't pass ActivityLifecycleEvent " + "to adobject.");
                } else if (ActivityLifecycleEvent.LifecycleState.kPaused.equals(activityLifecycleEvent.state)) {
                    peekAdObjectManager(AdManagerApp.this).onPause(activity);
                } else if (ActivityLifecycleEvent.LifecycleState.kResumed.equals(activityLifecycleEvent.state)) {
                    peekAdObjectManager(AdManagerApp.this).onResume(activity);
                } else if (ActivityLifecycleEvent.LifecycleState.kDestroyed.equals(activityLifecycleEvent.state)) {
                    // On destroy, releases every ad object the manager holds for that activity.
                    AdObjectManager registry = peekAdObjectManager(AdManagerApp.this);
                    synchronized (registry) {
                        ArrayList list;
                        synchronized (registry) {
                            // The sessions are copied into a new list so that release() runs over
                            // the copy rather than over the manager's own collection.
                            list = new ArrayList(registry.contextSessions.getSessions(activity));
                        }

                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            AdObject adObject = (AdObject)iterator.next();
                            adObject.release();
                        }
                    }
                }
            }
        };
    /**
     * Applies only the first configuration event; the null check and the assignment share the
     * app's monitor, so if two events race, just one configuration is stored.
     */
    private final EventListener<AdConfigurationEvent> adConfigObserver =
        new EventListener<AdConfigurationEvent>() {
            @Override
            public final void onEvent(AdConfigurationEvent configEvent) {
                synchronized (AdManagerApp.this) {
                    if (peekConfiguration(AdManagerApp.this) != null) {
                        // A configuration is already set, so this event is ignored and none of the
                        // set-up below repeats.
                        return;
                    }
                    assignConfiguration(AdManagerApp.this, configEvent.configuration);
                }

                // Builds the disk asset cache with a byte limit derived from cacheSizeMb; see
                // initAssetCache for what happens if a cache already exists.
                initAssetCacheFor(AdManagerApp.this, 1024L * 1204L * peekConfiguration(AdManagerApp.this).cacheSizeMb);
                // Sets the shared download timeout that every user of Timeouts sees.
                Timeouts.timeout = peekConfiguration(AdManagerApp.this).downloadTimeout;
                MediaAssetDownloader mediaPlayerAssetDownloader = peekMediaPlayerAssetDownloader(AdManagerApp.this);
                String baseUrl = peekConfiguration(AdManagerApp.this).sdkAssetUrl;
                // A null or empty sdkAssetUrl keeps the downloader's current baseUrl.
                if (!TextUtils.isEmpty(baseUrl)) {
                    mediaPlayerAssetDownloader.baseUrl = baseUrl;
                }

                // Status is reset before the start task is queued, so the task on the background
                // thread sees the reset value.
                peekMediaPlayerAssetDownloader(AdManagerApp.this).status = 0;
                getInstance().postOnBackgroundHandler(new MediaAssetDownloader.StartDownloadTask(peekMediaPlayerAssetDownloader(AdManagerApp.this)));
            }
        };
    /**
     * State 1 takes the foreground branch and every other value takes the background branch;
     * either branch does nothing until an AdSession exists.
     */
    private final EventListener<ApplicationStateEvent> appStateObserver =
        new EventListener<ApplicationStateEvent>() {
            @Override
            public final void onEvent(ApplicationStateEvent appStateEvent) {
                Context context;
                if (appStateEvent.state == 1) {
                    if (peekAdSession(AdManagerApp.this) != null) {
                        AdSession session = peekAdSession(AdManagerApp.this);
                        context = getInstance().getApplicationContext();
                        AdEventHandler eventHandler = session.eventHandler;
                        String handlerTag = AdEventHandler.TAG;
                        // Ad events are heard only while in the foreground: this registration is
                        // undone by removeListener in the background branch.
                        EventBroker.getInstance().addListener("com.flurry.android.impl.ads.AdEvent", eventHandler.adEventListener);
                        getInstance().getFreqCapManager().flush();
                        getInstance().postOnBackgroundHandler(new AdSession.ForegroundStartTask(session));
                        getInstance().postOnBackgroundHandler(new AdSession.ForegroundSyncTask(session));
                        // With no per-activity lifecycle callbacks registered, the manager gets
                        // one resume for the whole app, keyed on the application context.
                        if (LifecycleTracker.getInstance().activityLifecycleCallbacks == null) {
                            getInstance().getAdObjectManager().onResume(context);
                        }

                        ConsentManager controller = ConsentManager.getInstance();
                        // Reuses cached consent when backgrounding was recent. Example: the app
                        // went to the background at T with a session timeout of 10000 ms; at
                        // T+4000, 4000 < 10000, so callbacks are notified at once; at T+12000 a
                        // ConsentCheckTask is queued. A cacheTimestamp of 0, before any
                        // backgrounding, always queues the check.
                        if (controller.cacheTimestamp > 0L && System.currentTimeMillis() - controller.cacheTimestamp < controller.requestTimestamp) {
                            String logTag = ConsentManager.LOG_TAG;
                            controller.notifyCallbacks();
                        } else {
                            String logTag = ConsentManager.LOG_TAG;
                            getInstance().postOnBackgroundHandler(new ConsentCheckTask(controller));
                        }

                        SdkLog.log(Log.INFO, ConsentManager.LOG_TAG, "Consent manager is ready");
                        // Set after either path and cleared again in the background branch, so it
                        // is true only while in the foreground.
                        controller.notifyImmediately = true;
                    }
                } else if (peekAdSession(AdManagerApp.this) != null) {
                    AdSession session = peekAdSession(AdManagerApp.this);
                    context = getInstance().getApplicationContext();
                    // Mirrors the foreground branch: the app-level pause is used only when no
                    // activity lifecycle callbacks are registered.
                    if (LifecycleTracker.getInstance().activityLifecycleCallbacks == null) {
                        getInstance().getAdObjectManager().onPause(context);
                    }

                    getInstance().postOnBackgroundHandler(new AdSession.BackgroundStartTask(session));
                    getInstance().postOnBackgroundHandler(new AdSession.BackgroundSyncTask(session));

                    ConsentManager controller = ConsentManager.getInstance();
                    // Records the time of backgrounding and the session timeout; the foreground
                    // branch compares these two values to decide whether cached consent is still
                    // fresh.
                    controller.cacheTimestamp = System.currentTimeMillis();
                    controller.requestTimestamp = sdk.ads.internal.AgentCore.getInstance().sessionInfo.sessionTimeout;
                    controller.notifyImmediately = false;
                    SdkLog.log(Log.INFO, ConsentManager.LOG_TAG, "Store consent states");
                    session = peekAdSession(AdManagerApp.this);
                    AdEventHandler eventHandler = session.eventHandler;
                    String handlerTag = AdEventHandler.TAG;
                    EventBroker.getInstance().removeListener(eventHandler.adEventListener);
                    // Every ad object is refreshed under the manager's lock, so no other thread
                    // changes the manager during the loop.
                    AdObjectManager adObjectManager = getInstance().getAdObjectManager();
                    synchronized (adObjectManager) {
                        Iterator iterator = adObjectManager.contextSessions.getAll().iterator();

                        while (iterator.hasNext()) {
                            AdObject adObject = (AdObject)iterator.next();
                            adObject.refresh();
                        }
                    }
                    // Persist, cleanup and send go to the single background thread, so they run in
                    // that order, after the start and sync tasks queued above.
                    getInstance().postOnBackgroundHandler(new AdSession.BackgroundPersistTask(session));
                    getInstance().postOnBackgroundHandler(new AdSession.BackgroundCleanupTask(session));
                    getInstance().postOnBackgroundHandler(new AdSession.BackgroundSendTask(session));
                    EventCounter counter = EventCounter.getInstance();
                    if (!TextUtils.isEmpty("native")) {
                        String counterTag = EventCounter.TAG;
                        "native".toUpperCase(Locale.getDefault());
                        synchronized (counter.eventCounts) {
                            Iterator countIterator = counter.eventCounts.entrySet().iterator();
                            Entry entry;

                            while(countIterator.hasNext()) {
                                entry = (Entry)countIterator.next();
                                if (((String)entry.getKey()).startsWith("native")) {
                                    String entryTag = EventCounter.TAG;
                                    String line = (String)entry.getKey() + " " + entry.getValue();
                                }
                            }
                        }

                        String endTag = EventCounter.TAG;
                        "native".toUpperCase(Locale.getDefault());
                    }

                    // Every event count is cleared on each move to the background.
                    EventCounter.getInstance().eventCounts.clear();
                }
            }
        };

    static {
        tag = "z8";
    }

    /**
     * These static helpers expose private fields to the listeners and tasks; none of them checks
     * app for null.
     */
    public static AdConfiguration assignConfiguration(AdManagerApp app, AdConfiguration configuration) {
        app.configuration = configuration;
        return configuration;
    }

    public static AdConfiguration peekConfiguration(AdManagerApp app) {
        return app.configuration;
    }

    public static MediaAssetDownloader peekMediaPlayerAssetDownloader(AdManagerApp app) {
        return app.mediaPlayerAssetDownloader;
    }

    public static AdSession peekAdSession(AdManagerApp app) {
        return app.adSession;
    }

    public static void invokeLoadFreqCapData(AdManagerApp app) {
        app.loadPersistentFreqCapData();
    }

    /**
     * Synchronized on the class, the same lock used by the foreground flag accessors.
     */
    public static synchronized AdManagerApp getInstance() {
        return instance;
    }

    public static synchronized boolean isIsAppInForeground() {
        return appInForeground;
    }

    public static synchronized void setIsAppInForeground(boolean inForeground) {
        appInForeground = inForeground;
    }

    /**
     * Like each session-backed getter below, returns null until onModuleInit has created the
     * AdSession.
     */
    public ActionHandler getActionHandler() {
        AdSession adSession = getAdSession();
        if (adSession != null) {
            return adSession.actionHandler;
        }
        return null;
    }

    public AdCacheManager getAdCacheManager() {
        return adCacheManager;
    }

    public AdDataSender getAdDataSender() {
        return adDataSender;
    }

    /**
     * Gives the ad log for the ad space from the session, or null when there is no session.
     */
    public AdLog getAdLog(String adSpace) {
        AdSession adSession = getAdSession();
        if (adSession != null) {
            return adSession.getAdLog(adSpace);
        }
        return null;
    }

    public AdObjectManager getAdObjectManager() {
        return adObjectManager;
    }

    public AdSession getAdSession() {
        return adSession;
    }

    public AdStreamInfoManager getAdStreamInfoManager() {
        AdSession adSession = getAdSession();
        if (adSession != null) {
            return adSession.adStreamInfoManager;
        }
        return null;
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public AssetCacheManager getAssetCacheManager() {
        return assetCacheManager;
    }

    public AsyncReporter getAsyncReporter() {
        return asyncReporter;
    }

    public BannerAdViewCreator getBannerAdViewCreator() {
        AdSession adSession = getAdSession();
        if (adSession != null) {
            return adSession.bannerAdViewCreator;
        }
        return null;
    }

    public AdConfiguration getConfiguration() {
        return configuration;
    }

    public String getDefaultUserAgent() {
        AdSession adSession = getAdSession();
        if (adSession != null) {
            return adSession.defaultUserAgent;
        }
        return null;
    }

    public AdEventHandler getEventHandler() {
        AdSession adSession = getAdSession();
        if (adSession != null) {
            return adSession.eventHandler;
        }
        return null;
    }

    public FreqCapStore getFreqCapManager() {
        return freqCapManager;
    }

    public MediaAssetDownloader getMediaPlayerAssetDownloader() {
        return mediaPlayerAssetDownloader;
    }

    public NativeAdLoader getNativeAssetViewLoader() {
        return nativeAssetViewLoader;
    }

    public TakeoverAdLauncherCreator getTakeoverAdLauncherCreator() {
        AdSession adSession = getAdSession();
        if (adSession != null) {
            return adSession.takeoverAdLauncherCreator;
        }
        return null;
    }

    /**
     * Adds one timed entry to the ad log of adSpace. A missing session or a null eventType drops
     * the event with no error.
     */
    public void logAdEvent(String adSpace, AdEventType eventType, boolean sendNow, Map<String, String> params) {
        AdSession adSession = getAdSession();
        if (adSession != null) {
            synchronized (adSession) {
                if (eventType == null) {
                    return;
                }
                String call = "logAdEvent(" + adSpace + ", " + eventType + ", " + sendNow + ", " + params + ")";
                AdLog adLog = adSession.getAdLog(adSpace);
                Object logEventTag = AdLogEntry.TAG;
                String eventName = eventType.eventName;
                long eventTime;
                synchronized (adSession) {
                    // event times are kept strictly increasing within the session
                    long elapsed = SystemClock.elapsedRealtime() - sdk.ads.internal.AgentCore.getInstance().sessionInfo.sessionStartTime.get();
                    // Example: if lastEventTime is 5000 and the elapsed time comes out as 4990 or
                    // 5000, the event gets 5001; an elapsed time of 6000 is used unchanged.
                    if (elapsed <= adSession.lastEventTime) {
                        elapsed = adSession.lastEventTime + 1L;
                        adSession.lastEventTime = elapsed;
                    }
                    adSession.lastEventTime = elapsed;
                    eventTime = adSession.lastEventTime;
                }
                // The entry keeps sendNow; this method only appends it, and sending is left to the
                // session's send tasks or sendAdLogsToAdServer.
                AdLogEntry logEvent = new AdLogEntry(eventName, sendNow, eventTime, params);
                adLog.entries.add(logEvent);
            }
        }
    }

    /**
     * Fires EV_REQUESTED with empty params for the ad object and its controller, and only when a
     * session exists.
     */
    public void onDisplayAd(AdObject adObject, Context context) {
        if (getAdSession() != null) {
            int sessionMode = AdSession.MODE;
            AdController adController = adObject.getAdController();
            SdkUtils.fireAdEvent(AdEventType.EV_REQUESTED, Collections.emptyMap(), context, adObject, adController, 0);
        }
    }

    /**
     * Listeners are removed first, so no event handler runs against the managers nulled below.
     */
    @Override
    public void onModuleDestroy() {
        EventBroker.getInstance().removeListener(activityLifecycleObserver);
        EventBroker.getInstance().removeListener(adConfigObserver);
        EventBroker.getInstance().removeListener(appStateObserver);
        AdCacheManager cacheManager = adCacheManager;
        if (cacheManager != null) {
            // The cache is cleared before the reference is dropped, so cached ads are not left in
            // place after the module ends.
            cacheManager.clearAll();
            adCacheManager = null;
        }
        adObjectManager = null;
        mediaPlayerAssetDownloader = null;
        adDataSender = null;
        ReportQueue reporter = this.asyncReporter;
        // The reporter's pending flush task is taken off the background queue and its
        // network-state listener removed, so neither fires after teardown.
        if (reporter != null) {
            getInstance().removeFromBackgroundHandler(reporter.flushTask);
            EventBroker.getInstance().removeListenerForKey("com.flurry.android.sdk.NetworkStateEvent", reporter.networkListener);
            this.asyncReporter = null;
        }
        nativeAssetViewLoader = null;
        configuration = null;
        String trackerTag = LifecycleTracker.TAG;
        // Runs under the LifecycleTracker class lock. The cast requires that the stored
        // application context is an Application, which holds when it came from
        // getApplicationContext().
        synchronized (LifecycleTracker.class) {
            LifecycleTracker tracker = LifecycleTracker.instance;
            if (tracker != null) {
                Context applicationContext = getInstance().getApplicationContext();
                Application.ActivityLifecycleCallbacks callbacks = tracker.activityLifecycleCallbacks;
                if (callbacks != null) {
                    ((Application) applicationContext).unregisterActivityLifecycleCallbacks(callbacks);
                    tracker.activityLifecycleCallbacks = null;
                }
                ComponentCallbacks2 componentCallbacks = tracker.componentCallbacks;
                if (componentCallbacks != null) {
                    applicationContext.unregisterComponentCallbacks(componentCallbacks);
                    tracker.componentCallbacks = null;
                }
            }
            // The tracker is dropped even if it was null, so the next getInstance call builds a
            // new one.
            LifecycleTracker.instance = null;
        }
        // The background thread started in init ends with the module.
        if (backgroundThread != null) {
            // quit() discards queued background tasks that have not yet run, so work posted just
            // before destroy may never execute.
            backgroundThread.quit();
        }
    }

    /**
     * Order matters: instance is set first because later steps call getInstance(), both handlers
     * exist before any post, and the managers exist before the listeners that use them are
     * registered.
     */
    @Override
    public void onModuleInit(Context context) {
        SdkUtils.registerModuleVersion("FlurryAds", "12.5.0");
        instance = this;
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        (backgroundThread = new HandlerThread("FlurryAdModule")).start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        LifecycleTracker.getInstance();
        adCacheManager = new AdCacheManager();
        adObjectManager = new AdObjectManager();
        mediaPlayerAssetDownloader = new MediaAssetDownloader();
        adDataSender = new AdDataSender();
        this.asyncReporter = new AsyncReporter();
        this.nativeAssetViewLoader = new NativeAdLoader();
        freqCapManager = new FreqCapStore();
        assetCacheManager = AssetCacheManager.INSTANCE;
        this.configuration = null;
        EventBroker.getInstance().addListener("com.flurry.android.sdk.ActivityLifecycleEvent", activityLifecycleObserver);
        EventBroker.getInstance().addListener("com.flurry.android.sdk.AdConfigurationEvent", adConfigObserver);
        EventBroker.getInstance().addListener("com.flurry.android.sdk.ApplicationStateEvent", appStateObserver);
        // The legacy file name uses String.hashCode of the app key in hex, while the newer store
        // below uses Util.hash; each name must stay stable across runs or the stored data is not
        // found.
        freqCapFile = context.getFileStreamPath(".flurryfreqcap." + Integer.toString(sdk.ads.internal.AppKeyProvider.getInstance().getAppKey().hashCode(), 16));
        // The factory ignores its version argument and always returns a list serializer of
        // frequency-cap records.
        persistentFreqCapStore = new DataStore<>(context.getFileStreamPath(".yflurryfreqcap." + Long.toString(Util.hash(sdk.ads.internal.AppKeyProvider.getInstance().getAppKey()), 16)),
                ".yflurryfreqcap.", 2, new ResponseFactory<List<FreqCapRecord>>() {
            @Override
            public final Serializer<List<FreqCapRecord>> create(int version) {
                return new ListSerializer<>(new FreqCapRecord.RecordSerializer());
            }
        });
        // Records are loaded on the background thread, so they are not yet present for code that
        // runs right after onModuleInit returns.
        postOnBackgroundHandler(new SafeRunnable() {
            @Override
            public final void execute() {
                AdManagerApp.invokeLoadFreqCapData(AdManagerApp.this);
            }
        });
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(context, FlurryFullscreenTakeoverActivity.class);
        int expiredCount = 0;
        // A missing manifest entry for the takeover activity is only logged; init carries on.
        if (packageManager.resolveActivity(intent, 0) == null) {
            SdkLog.log(Log.ERROR, tag, "com.flurry.android.FlurryFullscreenTakeoverActivity must be declared in manifest.");
        }
        ConsentManager controller = ConsentManager.getInstance();
        // The shared consent observer is attached only when the first subscriber joins, so repeat
        // inits do not attach it twice.
        if (ConsentRegistry.subscribers.isEmpty()) {
            sdk.ads.internal.AgentCore.getInstance().consentProvider.addObserver(ConsentRegistry.consentObserver);
        }
        ConsentRegistry.subscribers.add(controller);
        controller.currentAdSource = sdk.ads.common.ConsentInfoProvider.getConsentInfo();
        AdSession session = new AdSession();
        adSession = session;
        getInstance().getApplicationContext();
        session.adStreamInfoManager = new AdStreamInfoManager();
        session.eventHandler = new AdEventHandler();
        session.actionHandler = new ActionHandler();
        String marketUri = "market://details?id=".concat(String.valueOf(getInstance().getApplicationContext().getPackageName()));
        Intent marketIntent = new Intent("android.intent.action.VIEW");
        marketIntent.setData(Uri.parse(marketUri));
        Util.isIntentResolvable(marketIntent);
        session.bannerAdViewCreator = new DefaultBannerAdViewCreator();
        session.takeoverAdLauncherCreator = new DefaultTakeoverAdLauncherCreator();
        // Session ad-log files follow the same scheme: a legacy name from hashCode and a versioned
        // store (version 1) from Util.hash.
        session.adLogFile = getInstance().getApplicationContext()
                .getFileStreamPath(".flurryadlog." + Integer.toString(sdk.ads.internal.AppKeyProvider.getInstance().getAppKey().hashCode(), 16));
        AdObjectManager registry = getInstance().getAdObjectManager();
        synchronized (registry) {
            for (AdObject adObject : registry.contextSessions.getAll()) {
                if (adObject instanceof CachedAdObject && adObject.isExpired()) {
                    expiredCount++;
                }
            }
            "Number of expired ads: ".concat(String.valueOf(expiredCount));
        }
        session.adLogStore = new DataStore<>(getInstance().getApplicationContext()
                .getFileStreamPath(".yflurryadlog." + Long.toString(Util.hash(sdk.ads.internal.AppKeyProvider.getInstance().getAppKey()), 16)), ".yflurryadlog.", 1,
                new AdSession.AdLogSerializerFactory(session));
        // The main-thread init task is queued here; on the background thread the load task is
        // queued before the send task, so loading runs first.
        getInstance().postOnMainHandler(new AdSession.MainInitTask(session));
        getInstance().postOnBackgroundHandler(new AdSession.InitLoadTask(session));
        getInstance().postOnBackgroundHandler(new AdSession.InitSendTask(session));
    }

    /**
     * Null runnables are ignored; the same holds for the other posting and removal helpers.
     */
    public void postOnBackgroundHandler(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        backgroundHandler.post(runnable);
    }

    public void postOnBackgroundHandlerDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        backgroundHandler.postDelayed(runnable, delayMillis);
    }

    public void postOnMainHandler(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        mainHandler.post(runnable);
    }

    public void postOnMainHandlerDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void removeFromBackgroundHandler(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        backgroundHandler.removeCallbacks(runnable);
    }

    /**
     * Flushes pending changes and writes every record; it shares the instance lock with the load,
     * so a save cannot interleave with a load.
     */
    public synchronized void savePersistentFreqCapData() {
        freqCapManager.flush();
        persistentFreqCapStore.write(freqCapManager.getRecords());
    }

    public void sendAdLogsToAdServer() {
        AdSession adSession = getAdSession();
        if (adSession != null) {
            synchronized (adSession) {
                // The send runs later on the background thread; the session lock only covers
                // queuing the task.
                getInstance().postOnBackgroundHandler(new AdLogSendTask(adSession));
            }
        }
    }

    public static AdObjectManager peekAdObjectManager(AdManagerApp app) {
        return app.adObjectManager;
    }

    /**
     * Handles three cases: records from the versioned store are added; otherwise a legacy file is
     * migrated; otherwise the manager is only flushed.
     */
    private synchronized void loadPersistentFreqCapData() {
        List<FreqCapRecord> records = persistentFreqCapStore.load();
        if (records != null) {
            for (FreqCapRecord record : records) {
                freqCapManager.add(record);
            }
        } else if (freqCapFile.exists()) {
            // migrate the legacy freq-cap file into the persistent store
            List<FreqCapRecord> legacyRecords = FreqCapFileReader.read(freqCapFile);
            // A legacy file that cannot be read still gets flushed, deleted and saved, so the
            // migration is not retried on the next start.
            if (legacyRecords != null) {
                for (FreqCapRecord record : legacyRecords) {
                    freqCapManager.add(record);
                }
            }
            freqCapManager.flush();
            freqCapFile.delete();
            // Reentrant call: this thread already holds the instance lock, so the save proceeds at
            // once.
            savePersistentFreqCapData();
            return;
        }
        freqCapManager.flush();
    }

    /**
     * Removes a file under an older asset-cache name before the current cache is set up in
     * initAssetCache.
     */
    private synchronized void deleteCachedAssetFile() {
        String fileName = ".yflurrycachedasset" + Long.toString(Util.hash(sdk.ads.internal.AppKeyProvider.getInstance().getAppKey()), 16);
        File fileStreamPath = getApplicationContext().getFileStreamPath(fileName);
        if (fileStreamPath.exists()) {
            fileStreamPath.delete();
        }
    }

    public static String getTag() {
        return tag;
    }

    public static void initAssetCacheFor(AdManagerApp app, long maxSize) {
        app.initAssetCache(maxSize);
    }

    /**
     * Builds a new disk cache only when none exists or the existing one is not initialized, but
     * calls start() on each call. The journal cache gets maxSize as its limit, and a temp file
     * cache sits beside it.
     */
    private synchronized void initAssetCache(long maxSize) {
        deleteCachedAssetFile();
        String fileName = ".yflurryassetcachemanager" + Long.toString(Util.hash(sdk.ads.internal.AppKeyProvider.getInstance().getAppKey()), 16);
        File fileStreamPath = getApplicationContext().getFileStreamPath(fileName);
        AssetCacheManager cacheManager = this.assetCacheManager;
        DiskCacheStore currentDownloader = cacheManager.diskCache;
        if ((currentDownloader != null && currentDownloader.initialized ? 1 : 0) == 0) {
            DiskCacheStore downloader = new DiskCacheStore();
            cacheManager.diskCache = downloader;
            String downloaderTag = DiskCacheStore.TAG;
            JournalBackedCache fileCache = new JournalBackedCache(fileStreamPath, "fileStreamCacheDownloader", maxSize);
            downloader.diskCache = fileCache;
            fileCache.initialize();
            FileCache tempCache = new FileCache("fileStreamCacheDownloaderTmp");
            downloader.fileCache = tempCache;
            tempCache.open();
            // Set only after both caches are set up, so a failed set-up leaves the store
            // uninitialized and a later call builds a new one.
            downloader.initialized = true;
        }
        DiskCacheStore downloader = this.assetCacheManager.diskCache;
        if (downloader != null) {
            downloader.start();
        }
    }
}
