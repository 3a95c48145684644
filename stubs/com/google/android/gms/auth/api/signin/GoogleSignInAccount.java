package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for play-services-auth's GoogleSignInAccount (not served): a signed-in Google account.
 * Google Sign-In here answers "not signed in", so no account is ever made.
 */
public class GoogleSignInAccount {
    private String id;
    private String idToken;

    private GoogleSignInAccount() {
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
