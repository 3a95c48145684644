package app.ads.impl;

import app.ads.AdRequest;

/** Stand-in for the Chartboost SDK's a request's callback wrapper (constructed only). */
public class CallbackWrapper {
    public CallbackWrapper(AdRequest request, ResultHolder holder) {
    }
}
