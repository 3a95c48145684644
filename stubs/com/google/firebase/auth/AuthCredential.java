package com.google.firebase.auth;

/** Stand-in for firebase-auth's AuthCredential (not served): a credential to sign in to Firebase with. */
public abstract class AuthCredential {
}
