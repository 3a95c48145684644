/*
 * Wires the ad SDK's shared services together and runs the commands that drive it. The constructor
 * reads the cached config JSON from the "cbPrefs" preferences and builds one config holder that is
 * shared with every queue, tracker and loader. It then creates three ad loaders, one per AdType,
 * which all get the same collaborators and the static Storage. fetchConfig queues a config request
 * whose callback stores an accepted response, runs the pending callback and marks the SDK
 * initialized. CommandTask runs numbered actions, such as ending a session, sending the install
 * request and prefetching every ad type, or registering a loader for one location.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import app.ads.loader.ConcreteAdLoader;
import app.ads.util.AdState;
import app.ads.util.AssetLoader;
import app.ads.util.EventLogger;
import app.ads.util.JsonUtils;
import app.ads.util.Logger;
import app.ads.model.AdError;
import app.ads.model.Config;
import app.ads.model.RequestParams;
import app.ads.network.ApiHelper;
import app.ads.network.EventSender;
import app.ads.network.RequestQueue;
import app.ads.network.SessionState;
import app.ads.network.TimeProvider;
import app.ads.tracking.Tracker;
import app.ads.impl.AdLoader;
import app.ads.impl.AdType;
import app.ads.impl.ApiRequest;
import app.ads.impl.CallbackWrapper;
import app.ads.impl.DeviceInfo;
import app.ads.impl.HandlerWrapper;
import app.ads.impl.IdGenerator;
import app.ads.impl.MainThread;
import app.ads.impl.PrefsEditor;
import app.ads.impl.PrefsReader;
import app.ads.impl.PrefsStore;
import app.ads.impl.RequestCounter;
import app.ads.impl.ResultHolder;
import app.ads.impl.SessionController;
import app.ads.impl.SessionHandler;
import app.ads.impl.SessionStore;
import app.ads.impl.SettingsWriter;
import app.ads.impl.Storage;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class Sdk {
    /**
     * Read by checkAccountEnabled, which treats a null instance as an enabled account.
     */
    public static Sdk instance;
    public SessionHandler sessionHandler;
    /**
     * Set to true by configCallback on the first response, success or failure, so
     * listener.didInitialize is called at most once per Sdk object.
     */
    public boolean initialized;
    public final EventLogger eventLogger;
    public final SessionState sessionState;
    public final AdState adState;
    public final RequestParams requestParams;
    /**
     * This one holder is passed to ConfigUtils.validate and to every collaborator, so a config
     * stored in it is seen everywhere without rebuilding anything.
     */
    public final AtomicReference<Config> config;
    public final SharedPreferences prefs;
    public final Handler handler;
    public final Executor executor;
    public final Bootstrapper bootstrapper;
    public final ApiHelper apiHelper;
    public final RequestQueue requestQueue;
    public final Tracker tracker;
    public final AssetLoader assetLoader;
    public final MainThread dispatcher;
    public final AdLoader inPlayLoader;
    public final AdLoader interstitialLoader;
    public final AdLoader rewardedLoader;
    /**
     * Each of the three loaders is built with one of these descriptors. The in-play type gives
     * null and a placeholder string where the other two give a name and a webview path containing
     * %s.
     */
    public final AdType inPlayType = new AdType(
            2, "inplay", null, "/inplay/get", "no webview endpoint", "/inplay/show",
                    false, true);

    public final AdType interstitialType = new AdType(
            0, "interstitial", "interstitial", "/interstitial/get",
            "webview/%s/interstitial/get", "/interstitial/show", false, false);

    public final AdType rewardedType = new AdType(
            1, "rewarded", "rewarded-video", "/reward/get",
            "webview/%s/reward/get", "/reward/show", true, false);
    /**
     * True from construction until CommandTask action 3 queues the install request and starts the
     * prefetch.
     */
    public boolean installPending;
    public final AdCacheManager adManager;
    public final EventSender eventSender;
    public final SessionController sessionController;
    /**
     * Holds the loaders that CommandTask action 6 registers, keyed by the location of their ad
     * request.
     */
    public TaskRegistry taskRegistry;

    /**
     * Construction order matters: SdkState.appContext is set first because getPrefs, AssetLoader
     * and RequestParams all read it, and the config holder must exist before any collaborator that
     * receives it is built.
     */
    public Sdk(
            final Context context,
            final String appId,
            final String appSignature,
            final MainThread mainThread,
            final ScheduledExecutorService executor,
            Handler handler,
            Executor lightExecutor) {
        taskRegistry = new TaskRegistry();
        initialized = false;
        installPending = true;
        SdkState.appContext = context;
        eventLogger = new EventLogger();
        sessionState = new SessionState();
        adState = new AdState();
        TimeProvider timeProvider = new TimeProvider();
        this.requestQueue = new RequestQueue(
                executor, timeProvider, sessionState, adState, handler, lightExecutor);

        SharedPreferences prefs = getPrefs(SdkState.appContext);

        JSONObject configJson;
        // Unreadable stored config falls back to an empty object. For example, a stored value of
        // "{" fails to parse and is treated as "{}".
        try {
            String configJsonString = prefs.getString("config", "{}");
            configJson = new JSONObject(configJsonString);
        } catch (final Exception e) {
            Logger.error("Sdk", "Unable to process config");
            e.printStackTrace();
            configJson = new JSONObject();
        }
        AtomicReference<Config> newConfigRef = new AtomicReference<>(null);
        // When validation rejects the JSON, a Config built from an empty object is stored instead,
        // so config.get() is non-null from here on.
        if (!ConfigUtils.validate(newConfigRef, configJson)) {
            newConfigRef.set(new Config(new JSONObject()));
        }

        this.dispatcher = mainThread;
        this.executor = executor;
        this.config = newConfigRef;
        this.prefs = prefs;
        this.handler = handler;
        this.assetLoader = new AssetLoader(SdkState.appContext, this.config);
        // With user agents disabled, the value is empty. Otherwise the WebSettings default is
        // used, and the http.agent system property is kept only if WebSettings throws.
        if (!this.config.get().userAgentEnabled) {
            SdkState.userAgent = "";
        } else {
            Context appContext = SdkState.appContext;
            String newUserAgent = System.getProperty("http.agent");
            try {
                newUserAgent = WebSettings.getDefaultUserAgent(appContext);
            } catch (Exception e) {
                // keep the system property value
            }
            SdkState.userAgent = newUserAgent;
        }
        RequestCounter requestTimeRecorder = new RequestCounter();

        this.requestParams = new RequestParams(
                SdkState.appContext, appId, this.eventLogger, this.sessionState,
                        this.config, prefs, adState, requestTimeRecorder);
        this.tracker = new Tracker(this.config);
        this.sessionController = new SessionController(
                executor, this.assetLoader, this.requestQueue, this.sessionState, this.config,
                        this.adState, this.tracker);
        HandlerWrapper handlerWrapper = new HandlerWrapper(handler);
        this.adManager = new AdCacheManager(
                handlerWrapper, this.sessionController, this.config, handler);
        this.eventSender = new EventSender(
                executor, this.requestQueue, this.sessionState, handler);
        this.bootstrapper = new Bootstrapper(this, this.tracker, handler, this.adManager);
        this.apiHelper = new ApiHelper(this.assetLoader);
        // Storage is static, so only the first Sdk in the process creates it. Every construction
        // then overwrites its endpointUrl with this config's value.
        storage = getStorage(context);
        if (this.config.get() != null) {
            storage.endpointUrl = this.config.get().endpointUrl;

        }
        // The three loaders differ only in their AdType. All the other collaborators, including
        // prefs and storage, are the same shared objects.
        this.inPlayLoader = new AdLoader(
                this.inPlayType, executor, this.sessionController, this.assetLoader,
                        this.requestQueue, this.sessionState, this.requestParams,
                        this.config, prefs, adState, this.tracker, handler, this.bootstrapper,
                        this.eventSender, this.adManager, this.apiHelper,
                        storage);

        this.interstitialLoader = new AdLoader(
                this.interstitialType, executor, this.sessionController, this.assetLoader,
                        this.requestQueue, this.sessionState, this.requestParams,
                        this.config, prefs, adState, this.tracker, handler, this.bootstrapper,
                        this.eventSender, this.adManager, this.apiHelper,
                        storage);

        this.rewardedLoader = new AdLoader(
                this.rewardedType, executor, this.sessionController, this.assetLoader,
                        this.requestQueue, this.sessionState, this.requestParams,
                        this.config, prefs, adState, this.tracker, handler, this.bootstrapper,
                        this.eventSender, this.adManager, this.apiHelper,
                        storage);
        this.sessionHandler = new SessionHandler(
                this.sessionController, this.assetLoader, this.requestQueue, this.requestParams,
                        this.tracker, this.config, storage);

        // The identifiers are published only at the end of construction, so code that runs during
        // construction does not see them in SdkState.
        SdkState.appId = appId;
        SdkState.appSignature = appSignature;
    }

    public static Storage storage;

    /**
     * Lazily builds one Storage per process. Its settings, reader, writer, device info and session
     * store all share one PrefsEditor over "cbPrefs", and the session store also gets the raw
     * preferences.
     */
    public static Storage getStorage(Context context) {
        if (storage == null) {
            SharedPreferences newPrefs = context.getSharedPreferences(
                    "cbPrefs", Context.MODE_PRIVATE);
            PrefsEditor editor = new PrefsEditor(context.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE));

            SettingsWriter settings = new SettingsWriter(editor);

            PrefsReader prefsReader = new PrefsReader(editor);
            PrefsStore prefsWriter = new PrefsStore(editor);

            IdGenerator idGenerator = new IdGenerator();
            DeviceInfo deviceInfo = new DeviceInfo(editor);

            SessionStore sessionStore = new SessionStore(editor, newPrefs);
            storage = new Storage(
                    settings, prefsReader, prefsWriter, idGenerator, deviceInfo, sessionStore);
        }
        return storage;
    }

    /**
     * Same preferences file that getStorage uses.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Needs MainThread.instance to be set, or requireNonNull throws. On the main looper the task
     * runs right away and synchronously; from any other thread it is posted and runs later.
     */
    public static void runOnMainThread(Runnable activityTask) {
        MainThread mainThread = MainThread.instance;
        Objects.requireNonNull(mainThread);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainThread.handler.post(activityTask);
        } else {
            activityTask.run();
        }
    }

    /**
     * Returns false only when an instance exists and its config marks the account disabled. In
     * that case a warning exception is built and its stack trace printed, and nothing is thrown to
     * the caller. With no instance, the result is true.
     */
    public static boolean checkAccountEnabled() {
        Sdk instance = Sdk.instance;
        if (instance != null && instance.getConfig().accountDisabled) {
            try {
                throw new Exception("Chartboost Integration Warning: your account has been disabled for this session. This app has no active publishing campaigns, please create a publishing campaign in the Chartboost dashboard and wait at least 30 minutes to re-enable. If you need assistance, please visit http://chartboo.st/publishing .");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * A single slot: a second fetchConfig before the first response replaces it, and both
     * callbacks read it when the response arrives, so only the latest callback runs.
     */
    public Runnable pendingCallback;
    /**
     * Shared by every config request. Success and failure both end the same way, so callers
     * continue and initialization completes even when the fetch fails.
     */
    public final ApiRequest.Callback configCallback = new ApiRequest.Callback() {
        @Override
        public void onSuccess(ApiRequest request, JSONObject response) {
            final Runnable pendingCallback = Sdk.this.pendingCallback;
            // Prefs are updated only when the body has a "response" object that
            // ConfigUtils.validate accepts. Otherwise the previously stored config stays in prefs.
            final JSONObject newConfig = JsonUtils.getObject(response, "response");
            if (null != newConfig && ConfigUtils.validate(Sdk.this.config, newConfig)) {
                SharedPreferences.Editor editor = Sdk.this.prefs.edit();
                if (null != editor) {
                    editor.putString("config", newConfig.toString()).apply();
                }
            }
            // Runs after the prefs write, so the callback sees the newly stored config string.
            if (pendingCallback != null) {
                pendingCallback.run();
            }
            // Checked here so that later config refreshes do not call didInitialize again.
            if (!Sdk.this.initialized) {
                final Listener listener = SdkState.listener;
                if (listener != null) {
                    listener.didInitialize();
                }
                Sdk.this.initialized = true;
            }
        }

        @Override
        public void onFailure(ApiRequest request, AdError error) {
            final Runnable pendingCallback = Sdk.this.pendingCallback;
            if (pendingCallback != null) {
                pendingCallback.run();
            }
            if (!Sdk.this.initialized) {
                final Listener listener = SdkState.listener;
                if (listener != null) {
                    listener.didInitialize();
                }
                Sdk.this.initialized = true;
            }
        }
    };

    /**
     * Stores the callback for configCallback and queues a retryable request. The response is
     * handled asynchronously by the request queue.
     */
    public void fetchConfig(final Runnable callback) {
       final ApiRequest request;

        this.pendingCallback = callback;
        request = new ApiRequest(
                "https://live.chartboost.com", "/api/config",
                        Sdk.this.requestParams, Sdk.this.tracker,
                        1, Sdk.this.configCallback,
                        storage);

        request.retryable = true;
        Sdk.this.requestQueue.add(request);
    }


    public Config getConfig() {
        return config.get();
    }

    /**
     * Returns early with a logged error when no context was set. Otherwise it records the start
     * and did-become-active events through the shared tracker.
     */
    public void startSession() {
        if (SdkState.appContext == null) {
            Logger.error("Sdk", "The context must be set through the Chartboost method onCreate() before calling startSession().");
            return;
        }
        Tracker tracker = Sdk.this.tracker;
        Objects.requireNonNull(tracker);
        Logger.debug("CBTrack", "trackSessionStart");
        tracker.trackEvent("start");
        tracker.trackEvent("did-become-active");
    }

    /**
     * A Runnable that runs one action chosen by number. The caller must set enabled before running
     * action 1 and adRequest before running action 6.
     */
    public class CommandTask implements Runnable {
        public final int action;
        public AdRequest adRequest = null;
        public boolean enabled = false;

        public CommandTask(final int action) {
            this.action = action;
        }

        /**
         * Builds a per-request loader with the same collaborators as the built-in loaders. The
         * cast is valid because the constructor only ever receives a ScheduledExecutorService.
         * adRequest must be non-null, since its location is read to register the loader.
         */
        public final void registerLoader() {
            ResultHolder resultHolder = new ResultHolder();
            CallbackWrapper callbackWrapper = new CallbackWrapper(adRequest, resultHolder);
            final AdLoader loader = new ConcreteAdLoader(
                    callbackWrapper,
                    (ScheduledExecutorService) Sdk.this.executor,
                    Sdk.this.sessionController, Sdk.this.assetLoader,
                    Sdk.this.requestQueue, Sdk.this.sessionState,
                    Sdk.this.requestParams, Sdk.this.config,
                    Sdk.this.prefs, Sdk.this.adState,
                    Sdk.this.tracker, Sdk.this.handler,
                    Sdk.this.bootstrapper, Sdk.this.eventSender,
                    Sdk.this.adManager,
                    Sdk.this.apiHelper, storage);

            loader.adRequest = adRequest;
            // The load starts before the loader is registered, so it may already be running when
            // the registry gets it.
            Sdk.this.executor.execute(loader.new LoadTask(0, null, null, null));
            TaskRegistry registry = Sdk.this.taskRegistry;
            String location = adRequest.getLocation();
            registry.loaders.put(location, loader);

        }

        @Override
        public void run() {
            try {
                // Any action outside 0 to 6 does nothing.
                switch (action) {
                    case 0: {
                        // end the current session
                        Tracker tracker = Sdk.this.tracker;
                        Objects.requireNonNull(tracker);
                        Logger.debug("CBTrack", "endCurrentSession");
                        Config currentConfig = tracker.getConfig();
                        // The session is finished and did-become-active tracked only when a config
                        // exists and enables session tracking.
                        if (currentConfig != null && currentConfig.sessionTrackingEnabled) {
                            tracker.finishEvent("session");
                            tracker.trackEvent("did-become-active");
                        }
                        break;
                    }
                    case 1:
                        // Copies the flag that the caller set on this task.
                        SdkState.loggingEnabled = enabled;
                        break;
                    case 2:
                        // Pauses session handling; action 4 resumes it.
                        Sdk.this.sessionHandler.pause();
                        break;
                    case 3: {
                        // report the install and prefetch every ad type
                        AtomicReference<Config> configRef = Sdk.this.config;
                        // Logs any message carried by the current config before the install
                        // request is sent.
                        if (configRef != null && configRef.get() != null) {
                            final String message = Sdk.this.config.get().message;
                            if (null != message) {
                                Logger.warning("Sdk", message);
                            }
                        }
                        // Refreshes the shared endpoint so the install request and the prefetches
                        // use the current config's endpoint.
                        if (storage != null) {
                            if (Sdk.this.config != null && Sdk.this.config.get() != null) {
                                storage.endpointUrl = config.get().endpointUrl;
                            }
                        }
                        // The install request has no callback, so its result is not observed here.
                        final ApiRequest request = new ApiRequest(
                                "https://live.chartboost.com", "/api/install",
                                Sdk.this.requestParams, Sdk.this.tracker,
                                2, null,
                                storage);
                        request.retryable = true;
                        Sdk.this.requestQueue.add(request);
                        // Prefetches one ad of each type on the executor, in-play first.
                        Sdk.this.executor.execute(Sdk.this.inPlayLoader.new LoadTask(0, null, null, null));
                        Sdk.this.executor.execute(Sdk.this.interstitialLoader.new LoadTask(0, null, null, null));
                        Sdk.this.executor.execute(Sdk.this.rewardedLoader.new LoadTask(0, null, null, null));
                        if (null != Sdk.this.sessionHandler) {
                            Sdk.this.sessionHandler.resume();
                        }
                        // Cleared only after every step above has run without throwing.
                        Sdk.this.installPending = false;
                        break;
                    }
                    case 4:
                        Sdk.this.sessionHandler.resume();
                        break;
                    case 5: {
                        final Listener listener = SdkState.listener;
                        if (listener != null) {
                            // Only notifies the listener that more-apps loading failed with
                            // END_POINT_DISABLED; nothing is loaded.
                            listener.didFailToLoadMoreApps(null, AdError.EndPoint.END_POINT_DISABLED);
                        }
                        break;
                    }
                    case 6:
                        registerLoader();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception from an action is reported with the action number in the message
                // and is not passed on to the thread that ran the task.
                Tracker.reportException(CommandTask.class, "run (" + this.action + ")", e);
            }
        }
    }

}
