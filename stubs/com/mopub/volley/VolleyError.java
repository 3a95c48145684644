package com.mopub.volley;

/** Stand-in for MoPub's Volley fork: the error a request ends with. */
public class VolleyError extends Exception {
}
