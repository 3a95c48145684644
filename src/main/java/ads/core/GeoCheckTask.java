/*
 * Asks a remote location service whether the user is in the EU and passes the answer to the
 * ConsentManager, retrying by posting a fresh task on the background handler. The manager's
 * attempts counter is shared across these tasks: each run increments it before submitting a
 * request, and once it reaches 2 the task stops querying, sets state 4, updates the request type
 * and notifies callbacks. A successful answer is applied by a ConsentApplyTask, which is also
 * posted on the background handler.
 */
package ads.core;

import org.json.JSONObject;
import sdk.ads.internal.core.AdManagerApp;

public final class GeoCheckTask extends SafeRunnable {
    public final ConsentManager checker;

    public GeoCheckTask(ConsentManager checker) {
        this.checker = checker;
    }

    @Override
    public final void execute() {
        ConsentManager manager = this.checker;

        // Runs one and two each submit a request; if both fail, the third run ends here. When
        // consentPending is set, refreshRequestType runs and the flag is cleared; otherwise
        // updateRequestType runs.
        if (manager.attempts >= 2) {
            manager.state = 4;

            if (manager.consentPending) {
                manager.refreshRequestType();
                manager.consentPending = false;
            } else {
                manager.updateRequestType();
            }

            manager.notifyCallbacks();
            return;
        }

        HttpRequest<Void, String> request = new HttpRequest<>();

        request.url = "https://service.cmp.oath.com/cmp/v0/location/eu";
        request.method = HttpTypes.HttpMethod.kPost;
        request.timeout = 100000;
        request.headers.put("Origin", "FlurrySDK");
        request.decoder = new ResponseReader();
        request.callback = new HttpRequest.RequestCallback() {
            @Override
            public final void onResponse(HttpRequest request, Object data) {
                final String json = (String) data;
                final int code = request.responseCode;

                // Only a 2xx status whose JSON has a boolean result field counts as success; bad
                // JSON or a missing field throws and falls through to the retry.
                if (code >= 200 && code < 300) {
                    try {
                        final JSONObject response = new JSONObject(json);
                        final boolean isUserFromEu = response.getBoolean("result");

                        AdManagerApp.getInstance().postOnBackgroundHandler(new ConsentApplyTask(GeoCheckTask.this.checker, isUserFromEu));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Failed or unreadable response: schedule another geo check
                AdManagerApp.getInstance().postOnBackgroundHandler(new GeoCheckTask(GeoCheckTask.this.checker));
            }
        };

        // The attempt is counted before submitting, so a retry posted by the callback already sees
        // it.
        this.checker.attempts += 1;

        RequestManager.getInstance().submit(this.checker, request);
    }
}
