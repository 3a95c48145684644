// Stand-in for MoPub's Volley fork: the error a request ends with.
package com.mopub.volley;

public class VolleyError extends Exception {
}
