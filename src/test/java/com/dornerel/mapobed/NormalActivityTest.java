/*
 * Checks how NormalActivity.onActivityResult routes results. Request code 71 is taken as a Google
 * sign-in result, and without an account it logs "Google sign in failed" under tag "TAG". Any
 * other code goes to callbackManager. The log lines are counted through ShadowLog.
 */
package com.dornerel.mapobed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NormalActivityTest {

    private NormalActivity start() {
        return Robolectric.buildActivity(NormalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NormalActivity.class)).setup().get();
    }

    @Test
    public void googleResultWithoutAccountIsHandledAsFailedSignIn() {
        NormalActivity activity = start();
        // Both an empty intent and a null intent must count as a failed sign-in, so the log is
        // expected twice.
        activity.onActivityResult(71, Activity.RESULT_CANCELED, new Intent());
        activity.onActivityResult(71, Activity.RESULT_CANCELED, null);

        int failures = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if (item.msg.equals("Google sign in failed")) failures++;
        }
        assertEquals(2, failures);
    }

    @Test
    public void otherResultsReachTheFacebookCallbackManager() {
        NormalActivity activity = start();
        final List<Integer> requests = new ArrayList<>();
        // A lambda replaces the manager and records each request code that reaches it.
        activity.callbackManager = (requestCode, resultCode, data) -> requests.add(requestCode);
        activity.onActivityResult(64206, Activity.RESULT_OK, new Intent());
        activity.onActivityResult(71, Activity.RESULT_CANCELED, null);
        // Only 64206 arrived, so code 71 was handled before the callback manager.
        assertEquals(java.util.Collections.singletonList(64206), requests);
    }
}
