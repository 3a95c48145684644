/*
 * Singleton that decides whether ad requests are standard or limited, from a numeric state and a
 * tracking-limit flag. startLoading moves state to 2 and posts a GeoCheckTask, and
 * ConsentApplyTask later sets 3 and the flag; callbacks added in between are queued and released
 * by notifyCallbacks. Consent updates that arrive during a load set consentPending, so the apply
 * step refreshes the type. When the type or consent source changes, cleanAdCache empties the ad
 * cache and the asset caches. Callback and update handling are posted to the background handler.
 */
package ads.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import ads.api.Consent;
import ads.api.ConsentHolder;
import sdk.ads.internal.core.AdManagerApp;

/**
 * Ads consent manager
 */
public final class ConsentManager implements AdOptions.AdObject {
    /**
     * Tag passed to SdkLog for every message logged by this class.
     */
    public static final String LOG_TAG = "f0";

    public interface RequestCallback {
        void onStandardRequest();
        void onLimitedRequest();
    }

    public enum RequestType {
        UNKNOWN,
        STANDARD,
        LIMITED
    }

    public static ConsentManager instance;
    public Marker settings;
    /**
     * 1 before any load, 2 while a load runs, 3 once ConsentApplyTask has applied the result;
     * addCallback restarts loading when it finds 4.
     */
    public int state = 1;
    /**
     * Reset to 0 by each startLoading.
     */
    public int attempts;
    public RequestType requestType = RequestType.UNKNOWN; // Standard or limited ad request type

    public Consent currentAdSource; // Current ad source
    public List<RequestCallback> callbacks = new ArrayList<>();
    /**
     * When true and no load is running, addCallback answers a new callback at once instead of
     * queuing it.
     */
    public boolean notifyImmediately = false;
    public boolean consentPending = false; // Consent update is waiting for processing
    public boolean limitAdTracking = true;// Limit Ad Tracking flag
    public long requestTimestamp = -1;
    public long cacheTimestamp = -1;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    /**
     * Start loading on the background handler
     *
     */
    public static void startLoading(final ConsentManager manager) {
        // Set before posting, so ConsentCheckTask and onConsentUpdated see a load in progress and
        // do not start another.
        manager.state = 2;
        manager.attempts = 0;
        AdManagerApp.getInstance().postOnBackgroundHandler(new GeoCheckTask(manager));
    }

    /**
     * Clean ad cache
     */
    public static void cleanAdCache() {
        SdkLog.log(Log.INFO, LOG_TAG, "Clean ad cache");
        AdManagerApp.getInstance().getAdCacheManager().clearAll();
        AssetCacheManager assetCacheManager = AdManagerApp.getInstance().getAssetCacheManager();
        // Asset caches are cleared only when the cache manager is ready and its disk store is
        // available; otherwise only the ad cache is cleared.
        if (assetCacheManager.isReady()) {
            DiskCacheStore cache = assetCacheManager.diskCache;
            if (cache.isAvailable()) {
                cache.diskCache.clear();
                cache.fileCache.clear();
            }
        }
    }

    /**
     * Consent is updated
     */
    @Override
    public void onConsentUpdated() {
        SdkLog.log(Log.INFO, LOG_TAG, "Consent is updated");
        AdManagerApp.getInstance().postOnBackgroundHandler(new SafeRunnable() {
            @Override
            public void execute() {
                // During a load, defer: ConsentApplyTask sees consentPending and calls
                // refreshRequestType.
                if (ConsentManager.this.state == 2) {
                    consentPending = true;
                    return;
                }
                Consent adSource = ConsentHolder.getConsent();
                if (adSource != null && adSource instanceof ExtendedConsent) {
                    ExtendedConsent adx = (ExtendedConsent) adSource;
                }
                ConsentHolder.getConsent();
                // No load has run yet, so load first; the refresh happens when the result is
                // applied.
                if (ConsentManager.this.state == 1) {
                    consentPending = true;
                    startLoading(ConsentManager.this);
                    return;
                }
                // The result is already applied, so recompute the type and check for a changed
                // source now.
                refreshRequestType();
            }
        });
    }

    /**
     * Add request callback
     *
     * @param callback Callback
     */
    public final void addCallback(final RequestCallback callback) {
        AdManagerApp.getInstance().postOnBackgroundHandler(new SafeRunnable() {
            @Override
            public void execute() {
                // startLoading sets state 2, so a callback arriving at state 4 is queued below
                // rather than answered.
                if (ConsentManager.this.state == 4) {
                    startLoading(ConsentManager.this);
                }
                // Any type other than STANDARD, including UNKNOWN, is reported as limited.
                if (ConsentManager.this.notifyImmediately && ConsentManager.this.state != 2) {
                    if (requestType == RequestType.STANDARD) {
                        callback.onStandardRequest();
                    } else {
                        callback.onLimitedRequest();
                    }
                    return;
                }
                callbacks.add(callback);
            }
        });
    }

    /**
     * Each queued entry gets one call for the current type, then the list is emptied so a later
     * apply does not repeat it.
     */
    public final void notifyCallbacks() {
        if (!this.callbacks.isEmpty()) {
            this.callbacks.size();
            for (RequestCallback callback : this.callbacks) {
                if (this.requestType == RequestType.STANDARD) {
                    callback.onStandardRequest();
                } else {
                    callback.onLimitedRequest();
                }
            }
            this.callbacks.clear();
        }
    }

    /**
     * The cache is cleared only on a real switch, such as STANDARD to LIMITED, not when UNKNOWN is
     * first resolved.
     */
    public final void updateRequestType() {
        requestType.name();
        RequestType newRequestType = isStandardRequest() ?
                RequestType.STANDARD : RequestType.LIMITED;
        if ((this.requestType != RequestType.UNKNOWN) &&
                (this.requestType != newRequestType)) {
            cleanAdCache();
        }
        this.requestType = newRequestType;
        requestType.name();
    }

    /**
     * Check if the ad source is changed
     */
    public final void refreshRequestType() {
        // With type UNKNOWN there is no earlier source to compare, so currentAdSource stays
        // unchanged.
        if (this.requestType != RequestType.UNKNOWN) {
            Consent adSource = ConsentHolder.getConsent();
            // Two nulls count as equal; otherwise equals decides.
            boolean sourceChanged = !(adSource == null
                    ? this.currentAdSource == null
                    : adSource.equals(this.currentAdSource));
            if (sourceChanged) {
                cleanAdCache();
                this.currentAdSource = ConsentHolder.getConsent();
            }
        }

        // Unlike updateRequestType, a type change alone does not clear the cache here; only a
        // changed consent source does.
        this.requestType = isStandardRequest() ? RequestType.STANDARD : RequestType.LIMITED;
        SdkLog.log(Log.INFO, LOG_TAG, "Ad request type: " + this.requestType.name());
    }

    /**
     * Check if need to use standard ads
     *
     * @return true if need to use standard ads
     */
    public final boolean isStandardRequest() {
        Consent adSource = ConsentHolder.getConsent();
        if (adSource != null && adSource instanceof ExtendedConsent) {
            ExtendedConsent adx = (ExtendedConsent) adSource;
        }
        ConsentHolder.getConsent();
        // For example, state 2 with limitAdTracking false still yields false, so the type becomes
        // LIMITED.
        return ConsentManager.this.state == 3 && !ConsentManager.this.limitAdTracking;
    }
}
