package com.mopub.volley;

/** Stand-in for MoPub's Volley fork: a network request (type only). */
public class Request<T> {
}
