/*
 * Robolectric tests for NewMainActivity, built through start(), which runs the full launch
 * lifecycle and then drains the main looper so that posted work has run before any assertion.
 * Drawer menu items are fired through pick(), which reads the intent each one starts. Launching
 * with a data URI forwards to AppWebview, and launching with a "url" extra forwards to
 * NewsWebview. The "adconfigs/google" database value is followed into interstitialMode only until
 * the activity is destroyed. Back must be pressed twice within a short window to finish.
 */
package snap.messenger.snapchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.norroro.social.network.allinone.views.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import snap.messenger.snapchat.R;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private ActivityController<NewMainActivity> start(Intent intent) {
        // setup() moves the activity through create, start and resume and makes it visible, so
        // views and listeners exist when the test touches them.
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private Intent pick(NewMainActivity activity, int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Running the item by id with flags 0 runs the same selection handler that a tap in the
        // drawer would run.
        nav.getMenu().performIdentifierAction(item, 0);
        // getNextStartedActivity removes the oldest queued start and returns it, or null if there
        // is none. Successive picks therefore line up with successive items only while the launch
        // itself has left nothing in the queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsDoWhatTheySay() {
        NewMainActivity activity = start(new Intent(app, NewMainActivity.class)).get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // A one-slot array lets the anonymous listener change a count that the test can still
        // read; a plain local would have to be effectively final.
        final int[] slides = {0};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) { // animations don't run here: the slide starts
                if (state == DrawerLayout.STATE_SETTLING) {
                    slides[0]++;
                }
            }
        });
        activity.findViewById(R.id.ivMenuIcon).performClick();
        // Exactly one settling event means the menu icon started a single drawer slide.
        assertEquals(1, slides[0]);

        Intent share = pick(activity, R.id.share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked, so any wording before the link may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://link.example/download"));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.norroro.social.network.allinone"),
                pick(activity, R.id.rate_us).getData());
        assertTrue(pick(activity, R.id.help_feedback).getDataString().startsWith("mailto:support@mail.example"));
        Intent about = pick(activity, R.id.about_us);
        assertEquals("snap.messenger.snapchat.activities.AppWebview", about.getComponent().getClassName());
        assertEquals("https://site.example/home", about.getStringExtra("url"));
        assertEquals("https://site.example/privacy-policy", pick(activity, R.id.privacy_policy).getStringExtra("url"));
    }

    @Test
    public void dataUriOpensAppWebview() {
        // The intent carries ACTION_VIEW, a data URI and an explicit component, like a link opened
        // into the app.
        NewMainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/a"),
                app, NewMainActivity.class)).get();

        // The forward happens during setup itself, so the started intent is already queued.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("snap.messenger.snapchat.activities.AppWebview", web.getComponent().getClassName());
        assertEquals("https://news.example/a", web.getStringExtra("url"));
        assertEquals("OTHERS", web.getStringExtra("itemType"));
    }

    @Test
    public void urlExtraOpensNewsWebviewAndNoAdShowsOnReturn() {
        // The value is written before launch, so the first read the activity makes already sees 1.
        FirebaseDatabase.getInstance().getReference("adconfigs/google").setValue(1L);
        ActivityController<NewMainActivity> controller = start(new Intent(app, NewMainActivity.class)
                .putExtra("url", "https://news.example/b"));
        NewMainActivity activity = controller.get();

        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals("snap.messenger.snapchat.activities.NewsWebview", news.getComponent().getClassName());
        assertEquals("https://news.example/b", news.getStringExtra("url"));
        assertEquals("TRUE", news.getStringExtra("isBannerAdEnabled"));

        // pause then resume is the lifecycle of returning from the started page, and
        // showAdOnResume must stay false there.
        controller.pause().resume(); // back from the news page
        assertFalse(activity.showAdOnResume);
        FirebaseDatabase.getInstance().getReference("adconfigs/google").setValue(0L);
        // Database callbacks reach the activity through the main looper, so interstitialMode only
        // changes after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.interstitialMode);

        controller.pause().stop().destroy(); // a closed screen hears no later value
        // A value that differs from the last one seen (0 to 1) makes any listener still attached
        // visible in interstitialMode.
        FirebaseDatabase.getInstance().getReference("adconfigs/google").setValue(1L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.interstitialMode);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        NewMainActivity activity = start(new Intent(app, NewMainActivity.class)).get();
        // The pager has no pages in this setup.
        assertEquals(0, ((CustomViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());

        activity.onBackPressed();
        // The first press only shows the toast and does not finish.
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
        // The looper clock advances by exactly 3 s. A press at 3 s after the first is no longer
        // inside the window, so it acts as a new first press. The press right after it is inside
        // the window and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
