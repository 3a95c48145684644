package com.mopub.volley;

/** Stand-in for MoPub's Volley fork: the response callbacks. */
public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
