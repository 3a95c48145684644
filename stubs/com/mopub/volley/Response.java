// Stand-in for MoPub's Volley fork: the response callbacks.
package com.mopub.volley;

public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
