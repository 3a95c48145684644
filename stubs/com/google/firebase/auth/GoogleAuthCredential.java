// Stand-in for Firebase Auth's GoogleAuthCredential (com.google.firebase:firebase-auth, not served): a Google ID token
// and access token.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    final String idToken;
    final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
