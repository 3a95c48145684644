// Stand-in for the Chartboost SDK's request's callback wrapper (constructed only).
package app.ads.impl;

import app.ads.AdRequest;

public class CallbackWrapper {
    public CallbackWrapper(AdRequest request, ResultHolder holder) {
    }
}
