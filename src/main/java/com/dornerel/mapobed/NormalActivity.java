package com.dornerel.mapobed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import b.i.e_2;

import com.facebook.internal.d_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zzg;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GoogleAuthCredential;

import d.b.c.g_2;

import snap.messenger.snapchat.R;

public class NormalActivity extends g_2 {
    public e_2 callbackManager;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 71 is handled as the Google sign-in result; every other code goes to the
        // callback tables in the else branch.
        if (requestCode == 71) {


            Logger logger = zzg.a;
            GoogleSignInResult result;
            // A null intent and an intent without an account both give a failed result; when the
            // status extra is also absent, the same fallback status as for a null intent is used.
            if (data == null) {
                result = new GoogleSignInResult(null, Status.c);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (signInAccount == null) {
                    result = new GoogleSignInResult(null, status == null ? Status.c : status);
                } else {
                    result = new GoogleSignInResult(signInAccount, Status.a);
                }
            }

            GoogleSignInAccount acct = result.b;
            Task task;
            // Success needs both a successful status and an account; otherwise the task fails with
            // an exception built from that status.
            if (result.a.v1() && acct != null) {
                task = Tasks.e(acct);
            } else {
                task = Tasks.d(ApiExceptionUtil.a(result.a));
            }
            try {
                // Google Sign In was successful
                GoogleSignInAccount account = (GoogleSignInAccount) task.k(ApiException.class);
                Log.d("TAG", "firebaseAuthWithGoogle:" + account.c);
                String idToken = account.d;
                GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                // Always ends here with a NullPointerException
                throw null;
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w("TAG", "Google sign in failed", e);

            }
        } else {
            // The per-instance table is checked first; the shared static table is used only when
            // it has no entry for this code.
            d_2.a component = ((d_2)callbackManager).b.get(requestCode);
            if (component != null) {
                component.a(resultCode, data);
            } else {
                Integer requestKey = requestCode;
                d_2.a staticComponent;
                // The shared static table is read only under the class lock.
                synchronized (d_2.class) {
                    staticComponent = d_2.a.get(requestKey);
                }
                if (staticComponent != null) {
                    staticComponent.a(resultCode, data);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);

    }
}
