/*
 * Launches SplashActivity with the package's launcher intent, adding a "url" extra when one is
 * given. Both tests check that it starts MainActivity, passes the extra on only when it was
 * present, and finishes.
 */
package com.norroro.social.network.allinone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch(String url) {
        Context app = RuntimeEnvironment.getApplication();
        // Reusing the launcher intent gives the activity the same intent as a launch from the
        // device's home screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (url != null) {
            intent.putExtra("url", url);
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void launcherStartsTheHomeScreenWithTheUrlAndFinishes() {
        SplashActivity splash = launch("https://social.example/friends-wall");
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("snap.messenger.snapchat.activities.MainActivity", next.getComponent().getClassName());
        assertEquals("https://social.example/friends-wall", next.getStringExtra("url"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAUrlTheHomeScreenGetsNone() {
        SplashActivity splash = launch(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("snap.messenger.snapchat.activities.MainActivity", next.getComponent().getClassName());
        // A null url means no extra is put at all, so the home screen gets none, not an empty one.
        assertFalse(next.hasExtra("url"));
        assertTrue(splash.isFinishing());
    }
}
