/*
 * Receives activity results for sign-in. Request code 71 rebuilds a Google sign-in result from the
 * returned intent's extras, wraps it as a completed Task, and reads the account and its ID token
 * into a Firebase credential. Any other code is passed to the Facebook CallbackManager made in
 * onCreate.
 */
package com.dornerel.mapobed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;

import androidx.appcompat.app.AppCompatActivity;

import snap.messenger.snapchat.R;

public class NormalActivity extends AppCompatActivity {
    public CallbackManager callbackManager;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 71 is handled as the Google sign-in result; every other code goes to the
        // Facebook callback manager in the else branch.
        if (requestCode == 71) {


            GoogleSignInResult result;
            // A missing intent counts as an internal error, so the task below fails with an
            // ApiException.
            if (data == null) {
                result = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = data.getParcelableExtra("googleSignInAccount");
                // Without an account, the returned status is kept if present, else an internal
                // error is used. An account alone is enough for success, whatever status came with
                // it.
                if (signInAccount == null) {
                    result = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    result = new GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS);
                }
            }

            GoogleSignInAccount acct = result.getSignInAccount();
            Task<GoogleSignInAccount> task;
            // Success needs both a successful status and an account. Any other case becomes a
            // failed task whose getResult throws the ApiException caught below.
            if (result.getStatus().isSuccess() && acct != null) {
                task = Tasks.forResult(acct);
            } else {
                task = Tasks.forException(ApiExceptionUtil.fromStatus(result.getStatus()));
            }
            try {
                // Google Sign In was successful
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("TAG", "firebaseAuthWithGoogle:" + account.getId());
                String idToken = account.getIdToken();
                // The credential carries only the ID token; the access-token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                // Always ends here with a NullPointerException
                throw null;
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w("TAG", "Google sign in failed", e);

            }
        } else {
            // The callback manager hands the result to the callback registered for this code: its
            // own first, else the shared static one.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Created here so onActivityResult can forward results for codes other than 71. Results
        // are delivered after onCreate, so the field is set by then.
        callbackManager = CallbackManager.Factory.create();

    }
}
