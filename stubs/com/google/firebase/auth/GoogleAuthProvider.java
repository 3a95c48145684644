package com.google.firebase.auth;

/** Stand-in for firebase-auth's GoogleAuthProvider (not served): makes a Firebase credential from Google tokens. */
public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
