// Stand-in for MoPub's Volley fork: a network request (type only).
package com.mopub.volley;

public class Request<T> {
}
