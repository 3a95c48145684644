// Stand-in for Firebase Auth's GoogleAuthCredential (com.google.firebase:firebase-auth, not served): a credential
// from Google tokens, which it does not keep.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
}
