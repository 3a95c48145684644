/*
 * Robolectric tests of the rate-us dialog as reached from the home screen. A tap on the first
 * messenger tile opens its store page and then runs the dialog check. Each test starts the home
 * activity, reads the "lite-shared-pref" preferences and clears Lite.rateUsDialog, so openApp can
 * tell a new dialog by reference. The tests cover the retry window kept in "rate_us_shown_date",
 * the positive and negative sections and the intents they start, and every way of dismissing the
 * dialog.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norroro.social.network.allinone.utils.AppUtils;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import snap.messenger.snapchat.R;
import snap.messenger.snapchat.activities.HomeScreenTest;
import snap.messenger.snapchat.activities.MainActivity;

/**
 * The rate-us dialog as a tile tap on the home screen brings it: the messenger "Chatter" of the
 * bundled catalogue is not installed, so the tap opens its store page, then the dialog check runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. It is used to set
     * "rate_us_shown_date" at chosen ages.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = HomeScreenTest.startHome().get();
        // The same file as AppUtils.PREFS; mode 0 is MODE_PRIVATE.
        prefs = Lite.appContext.getSharedPreferences("lite-shared-pref", 0);
        // The field is static and outlives a test, so it is reset here; otherwise a dialog from an
        // earlier test would look like "no new dialog".
        Lite.rateUsDialog = null;
    }

    /** Taps the messenger tile; gives the dialog shown afterwards, if any. */
    private AlertDialog openApp() throws InterruptedException {
        AlertDialog before = Lite.rateUsDialog;
        RecyclerView messengers = activity.findViewById(R.id.rvLauncher);
        // Position 0 is the first messenger tile. Its click both starts the store page and
        // triggers the rate-us check.
        messengers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Proves the tap reached the not-installed path before any dialog is looked at.
        assertTrue(store.getData().toString().startsWith("market://details?id=com.example.chatter"));
        // The same reference as before the tap means the check created no dialog.
        if (Lite.rateUsDialog == before) {
            return null;
        }
        Waits.waitFor(() -> Lite.rateUsDialog.isShowing()); // shown from a worker thread
        return Lite.rateUsDialog;
    }

    private static void click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling the main looper runs the UI work the click posted, such as switching sections,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsAfterATileTapAndStoresWhenItWasShown() throws Exception {
        // Taken before the tap, so the stored shown date must be at least this value.
        long start = System.currentTimeMillis();
        AlertDialog dialog = openApp();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.rate_us_question),
                ((TextView) ((ViewGroup) dialog.findViewById(R.id.mainSection)).getChildAt(0)).getText().toString());
        assertTrue(dialog.findViewById(R.id.mainSection).isShown());
        assertFalse(dialog.findViewById(R.id.positiveSection).isShown());
        // The default -1 fails this check if nothing was stored.
        assertTrue(prefs.getLong("rate_us_shown_date", -1) >= start);

        // Within the window a second tap shows nothing new.
        assertEquals(null, openApp());
        assertSame(dialog, Lite.rateUsDialog);
    }

    @Test
    public void retryWindowIsThreeDaysAndThirtyOnceThePositiveOptionWasChosen() throws Exception {
        long now = System.currentTimeMillis();
        // Two days ago is inside the three-day window, so no dialog appears.
        AppUtils.putLongPref(Lite.appContext, "rate_us_shown_date", now - 2 * DAY);
        assertEquals(null, openApp());
        // 3 × 86,400,000 + 1,000 = 259,201,000 ms ago, one second past the window, so the dialog
        // appears again.
        AppUtils.putLongPref(Lite.appContext, "rate_us_shown_date", now - 3 * DAY - 1000);
        AlertDialog dialog = openApp();
        assertNotNull(dialog);

        // Choosing the positive option stores "last_positive_section_clicked", which stretches the
        // window to 30 days.
        click(dialog, R.id.llPositive);
        AppUtils.putLongPref(Lite.appContext, "rate_us_shown_date", now - 29 * DAY);
        assertEquals(null, openApp());
        AppUtils.putLongPref(Lite.appContext, "rate_us_shown_date", now - 30 * DAY - 1000);
        assertNotNull(openApp());
    }

    @Test
    public void positiveOptionLeadsToRateNowWhichOpensTheStorePage() throws Exception {
        AlertDialog dialog = openApp();
        click(dialog, R.id.llPositive);
        assertFalse(dialog.findViewById(R.id.mainSection).isShown());
        assertTrue(dialog.findViewById(R.id.positiveSection).isShown());
        assertFalse(dialog.findViewById(R.id.negativeSection).isShown());
        assertTrue(prefs.getBoolean("last_positive_section_clicked", false));

        click(dialog, R.id.tvRateNow);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Rate now opens the https store page for the app itself, unlike the market: link the tile
        // opened.
        assertEquals("https://play.google.com/store/apps/details?id=snap.messenger.snapchat", intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void negativeOptionLeadsToGiveFeedbackWhichOpensAMail() throws Exception {
        AlertDialog dialog = openApp();
        click(dialog, R.id.llNegative);
        assertFalse(dialog.findViewById(R.id.mainSection).isShown());
        assertTrue(dialog.findViewById(R.id.negativeSection).isShown());
        assertFalse(dialog.findViewById(R.id.positiveSection).isShown());
        // The default is also false, so this shows that the negative path did not set the flag to
        // true.
        assertFalse(prefs.getBoolean("last_positive_section_clicked", false));

        click(dialog, R.id.tvGiveFeedBack);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("mailto:feedback@mail.example?"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void askLaterAndCloseDismiss() throws Exception {
        // Each path ends on a dismiss control: ask later on each of the three sections, and the
        // close icon.
        int[][] paths = {{R.id.tvAskLater1}, {R.id.llPositive, R.id.tvAskLater2},
                {R.id.llNegative, R.id.tvAskLater3}, {R.id.ivClose}};
        for (int[] path : paths) {
            // Clearing synchronously resets the shown date, so the previous iteration's window
            // does not suppress this dialog.
            prefs.edit().clear().commit();
            AlertDialog dialog = openApp();
            for (int id : path) {
                click(dialog, id);
            }
            assertFalse(dialog.isShowing());
        }
    }
}
