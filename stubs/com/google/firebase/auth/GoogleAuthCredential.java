package com.google.firebase.auth;

/** Stand-in for firebase-auth's GoogleAuthCredential (not served): a Google ID token and access token. */
public class GoogleAuthCredential extends AuthCredential {
    final String idToken;
    final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
