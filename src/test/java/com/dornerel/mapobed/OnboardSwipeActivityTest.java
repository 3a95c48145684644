/*
 * Robolectric tests of the three-page onboarding pager. next advances one page. The last page
 * shows signIn and hides next and skip. signIn starts NormalActivity, finishes, and logs
 * "onboarding_completed". Skip goes to NormalActivity too, and after that a fresh start goes
 * straight on and finishes, so the skip is remembered. Another test requires that the one Timer
 * thread started with the screen ends once the activity is destroyed.
 */
package com.dornerel.mapobed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import snap.messenger.snapchat.R;

@RunWith(RobolectricTestRunner.class)
public class OnboardSwipeActivityTest {

    private OnboardSwipeActivity start() {
        return Robolectric.buildActivity(OnboardSwipeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardSwipeActivity.class)).setup().get();
    }

    /** The text of the page laid out where the pager now stands. */
    private String shownText(OnboardSwipeActivity activity) {
        // Idle first, so page changes and layout posted to the main looper are applied before
        // positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager lays pages side by side, so the current page starts at index × width. For
            // example, item 2 in a 1080-pixel pager has left 2160.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return ((TextView) page.findViewById(R.id.onboardText)).getText().toString();
            }
        }
        // A null result makes the text assertion fail rather than throw.
        return null;
    }

    @Test
    public void nextWalksThePagesAndSignInOpensNormalActivity() {
        OnboardSwipeActivity activity = start();
        // One tab per page: three dots, three pages.
        assertEquals(3, activity.dotLayout.getTabCount());
        assertEquals("Stay connected to all your friends with Messenger apps", shownText(activity));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.signIn).getVisibility());

        activity.findViewById(R.id.next).performClick();
        assertEquals("Manage all your social media profiles in one place", shownText(activity));
        activity.findViewById(R.id.next).performClick();
        assertEquals("Now never miss out on what’s happening in the world", shownText(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signIn).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.next).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.skip).getVisibility());

        activity.findViewById(R.id.signIn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(FirebaseAnalytics.getInstance(activity).eventNames.contains("onboarding_completed"));
    }

    private static java.util.Set<Thread> timerThreads() {
        java.util.Set<Thread> timers = new java.util.HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" followed by a number.
            if (thread.getName().startsWith("Timer-")) timers.add(thread);
        }
        return timers;
    }

    @Test
    public void thePagesTimerEndsWithTheScreen() throws Exception {
        // A snapshot taken first, so only timers started by this activity are counted.
        java.util.Set<Thread> before = timerThreads();
        org.robolectric.android.controller.ActivityController<OnboardSwipeActivity> controller = Robolectric.buildActivity(
                OnboardSwipeActivity.class, new Intent(RuntimeEnvironment.getApplication(), OnboardSwipeActivity.class)).setup();
        java.util.Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertEquals(1, started.size());

        controller.pause().stop().destroy();
        Thread timer = started.iterator().next();
        // Gives the timer up to five seconds to end after destroy.
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void skipOpensNormalActivityAndTheIntroIsNotShownAgain() {
        OnboardSwipeActivity activity = start();
        activity.findViewById(R.id.skip).performClick();
        assertEquals(NormalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second launch with the same stored state must redirect and finish at once.
        OnboardSwipeActivity again = start();
        assertEquals(NormalActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
