/*
 * Tracks whether the device has network connectivity and reports changes to listeners through
 * EventBroker. A lazily created singleton checks the ACCESS_NETWORK_STATE permission when it is
 * built. With that permission, the instance registers itself for connectivity broadcasts and for
 * activity lifecycle events, and rechecks connectivity on each resume. Each broadcast compares the
 * fresh state with the cached connected flag and posts a NetworkChangeEvent only when they differ.
 * Without the permission, isConnected reports true and getNetworkType reports 1.
 */
package ads.core;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import sdk.ads.internal.core.AdManagerApp;

/**
 * The Class NetworkMonitor is used to monitor network state changes.
 */
public class NetworkMonitor extends BroadcastReceiver {

    /** The Constant TAG. */
    public static final String TAG = NetworkMonitor.class.getSimpleName();

    /** The sInstance. */
    public static NetworkMonitor sInstance;

    /** True if connected to the network. */
    public boolean connected;

    /** True if this class has ACCESS_NETWORK_STATE permission. */
    public boolean hasPermission;

    /**
     * Flag if NetworkMonitor instance is registered for network connectivity
     * changes.
     */
    public boolean registered;

    /**
     * Gets the instance of the NetworkMonitor class.
     *
     * @return the instance
     */
    public static synchronized NetworkMonitor getInstance() {
        // Creation happens under the class lock, so concurrent first calls build only one
        // instance.
        if (sInstance == null) {
            sInstance = new NetworkMonitor();
        }
        return sInstance;
    }

    /**
     * Refreshes the cached flag when an activity resumes, without posting a change event; other
     * lifecycle states are ignored.
     */
    public final EventListener<ActivityLifecycleEvent> activityListener = new EventListener() {
        @Override
        public final void onEvent(BaseEvent event) {
            ActivityLifecycleEvent lifecycleEvent = (ActivityLifecycleEvent) event;
            Activity activity = lifecycleEvent.activity.get();

            // The activity is held weakly and may already be gone, in which case nothing changes.
            if (activity == null) {
                String tag = TAG;
                return;
            }

            if (lifecycleEvent.state == ActivityLifecycleEvent.LifecycleState.kResumed) {
                connected = isConnected(activity);
            }
        }
    };

    /**
     * Instantiates a new NetworkMonitor instance.
     */
    public NetworkMonitor() {
        Context context = AdManagerApp.getInstance().getApplicationContext();
        hasPermission = context
                .checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
        connected = isConnected(context);

        // Without the permission, neither the receiver nor the lifecycle listener is registered,
        // so the connected flag stays at its initial true.
        if (hasPermission) {
            synchronized (this) {
                // The registered flag prevents a second registration if this block runs again on
                // the same instance.
                if (!registered) {
                    Context applicationContext = AdManagerApp.getInstance().getApplicationContext();

                    connected = isConnected(applicationContext);

                    applicationContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    EventBroker.getInstance().addListener("com.flurry.android.sdk.ActivityLifecycleEvent", activityListener);
                    registered = true;
                }
            }
        }
    }

    /**
     * Returns true, not false, when the permission is missing or the context is null, so an
     * unknown state counts as connected. The passed context only gates the check; the lookup
     * itself always uses the application context.
     */
    public final boolean isConnected(Context context) {
        if (!hasPermission || context == null) {
            return true;
        }
        Context applicationContext = AdManagerApp.getInstance().getApplicationContext();
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Maps the active network to a code: 1 none, 2 other, 3 Wi-Fi, 4 mobile.
     */
    public final int getNetworkType() {
        if (!hasPermission) {
            return 1;
        }
        int networkType;
        Context applicationContext = AdManagerApp.getInstance().getApplicationContext();
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return 1;
        }
        // The mobile types give 4, Wi-Fi gives 3, the dummy type gives 1, and any other connected
        // type gives 2.
        switch (activeNetworkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:

            case ConnectivityManager.TYPE_MOBILE_MMS:

            case ConnectivityManager.TYPE_MOBILE_SUPL:

            case ConnectivityManager.TYPE_MOBILE_DUN:

            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                // Example: an active TYPE_MOBILE_HIPRI network falls through the shared cases to
                // this point and yields 4.
                networkType = 4;
                break;
            case ConnectivityManager.TYPE_WIFI:
                networkType = 3;
                break;
            case ConnectivityManager.TYPE_DUMMY:
                networkType = 1;
                break;
            default:

                if (!activeNetworkInfo.isConnected()) {
                    networkType = 1;
                } else {
                    networkType = 2;
                }
                break;
        }
        return networkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Example: the cached flag is true and the broadcast finds no active network, so the flag
        // becomes false and one event with connected false is posted. A repeat broadcast with the
        // same state posts nothing.
        boolean isConnected = isConnected(context);
        if (connected != isConnected) {
            connected = isConnected;
            NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
            networkChangeEvent.connected = isConnected;
            getNetworkType();
            EventBroker.getInstance().notifyListeners(networkChangeEvent);
        }
    }
}
