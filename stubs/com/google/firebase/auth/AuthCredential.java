// Stand-in for Firebase Auth's AuthCredential (com.google.firebase:firebase-auth, not served): a sign-in credential.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
