/*
 * Robolectric tests that drive the home, web page and pinned-list screens and check what each
 * does: the intents they start with "link" and "FROM_ACTIVITY" extras, the storage permission
 * request with code 123, the dialogs they show and the rows in the MYPinnedDatabase table. The
 * helpers share one flow: pin writes rows straight into the table, row idles the main looper and
 * then reads a laid-out list child, and idle or clickText advance or trigger the UI before each
 * assertion. Each test starts from its own Robolectric application, so the empty-list test sees no
 * rows.
 */
package com.taltatia.pintolisttwainlabs;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.download.PinDatabase;
import snap.messenger.snapchat.R;

/** The pin-to-list screens, each started by the intent its caller gives. */
@RunWith(RobolectricTestRunner.class)
public class PinToListTest {

    /**
     * The Robolectric application used to grant permissions, build intents, reach the package
     * manager shadow and open the pin database.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, so posted work such as adapter updates and dialog
     * button callbacks has finished before a test asserts on it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the first view whose text contains the given string, matched without regard to case;
     * if nothing matches, found.get(0) throws and the test fails.
     */
    static void clickText(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void homeMakesTheFolderAndOpensSitesDownloaderAndPinnedList() {
        // The permission is granted before setup, so the screen takes its granted path and creates
        // the folder instead of asking.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "LiteDownloader").isDirectory());
        assertEquals("Lite", home.getSupportActionBar().getTitle().toString());

        // The buttons and links arrays pair by index, so the click on buttons[i] must start a page
        // with links[i].
        int[] buttons = {R.id.fb, R.id.insta, R.id.wiki, R.id.yt};
        String[] links = {"https://www.facebook.com", "https://www.instagram.com/", "https://twitter.com/", "https://www.youtube.com/"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent from its own click.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(links[i], intent.getStringExtra("link"));
            assertEquals("Main", intent.getStringExtra("FROM_ACTIVITY"));
        }
        clickText(home, "Downloads");
        assertEquals(AllDownloader.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        clickText(home, "Pinned");
        assertEquals(PinnedActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeAndWebViewAskForStorageWithRationaleWhenNeeded() {
        // No permission is granted here, so setup asks for it with code 123 and the folder is not
        // created.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "LiteDownloader").exists());

        // With the rationale flag set, each screen shows an explanation dialog first and asks only
        // after the user agrees.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        Class<?>[] screens = {MainActivity.class, WebViewActivity.class};
        for (Class<?> screenClass : screens) {
            android.app.Activity screen = Robolectric.buildActivity((Class<? extends android.app.Activity>) screenClass,
                    new Intent(app, screenClass).putExtra("link", "http://127.0.0.1/").putExtra("FROM_ACTIVITY", "Main")).setup().get();
            // Keeps the last AlertDialog still showing; the previous pass's dialog was dismissed,
            // so it is skipped.
            AlertDialog dialog = null;
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && shown.isShowing()) dialog = (AlertDialog) shown;
            }
            assertEquals("Permission necessary", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // Before the positive button is pressed, no request has been made yet.
            assertNull(shadowOf(screen).getLastRequestedPermission());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The request is made from the button callback, so the looper must run before it can
            // be seen.
            idle();
            assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
            // Dismissing here keeps this dialog from being picked up on the next screen's pass.
            dialog.dismiss();
        }
    }

    @Test
    public void webViewShowsTheLinkAsksConditionsOnceAndPinsThePage() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("link", "http://127.0.0.1:8080/cats.html")
                .putExtra("FROM_ACTIVITY", "Main");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:8080/cats.html", shadowOf(webView).getLastLoadedUrl());

        // The conditions dialog appears on the first launch; ticking the box and pressing OK
        // closes it.
        Dialog conditions = ShadowDialog.getLatestDialog();
        assertTrue(conditions.isShowing());
        ((CheckBox) conditions.findViewById(R.id.checkbox)).setChecked(true);
        conditions.findViewById(R.id.ok).performClick();
        assertFalse(conditions.isShowing());

        page.findViewById(R.id.pin).performClick();
        assertEquals("Added to your List", ShadowToast.getTextOfLatestToast());

        // Clearing Robolectric's dialog record means getLatestDialog reports only what the second
        // launch shows; it shows nothing, so the accepted conditions outlive the first activity.
        ShadowDialog.reset();
        Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // The pin from this page shows as row 0, with the link's host as the website and "Saved
        // Today" as its date.
        PinnedActivity pinned = Robolectric.buildActivity(PinnedActivity.class).setup().get();
        View row = row(pinned, 0);
        assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.website)).getText().toString());
        assertEquals("Saved Today", ((TextView) row.findViewById(R.id.date)).getText().toString());
        row.findViewById(R.id.layout).performClick();
        assertEquals("http://127.0.0.1:8080/cats.html", shadowOf(pinned).getNextStartedActivity().getStringExtra("link"));
    }

    /**
     * Idling first lets the RecyclerView bind and lay out its rows; getChildAt counts attached
     * children, so it returns null if fewer rows are shown than asked for.
     */
    static View row(PinnedActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        idle();
        return list.getChildAt(position);
    }

    /**
     * Writes one pin in the columns the list reads: Website is the link's host, and Date is a "dd
     * LLL yyyy" string in the default locale taken daysAgo whole days before now, for example 10
     * days is 864,000,000 ms earlier. The image may be null.
     */
    void pin(SQLiteDatabase db, String link, String title, long daysAgo, byte[] image) {
        ContentValues values = new ContentValues();
        values.put("image", image);
        values.put("Link", link);
        values.put("Website", android.net.Uri.parse(link).getHost());
        values.put("Date", new SimpleDateFormat("dd LLL yyyy", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L)));
        values.put("Title", title);
        db.insert("MYPinnedDatabase", null, values);
    }

    @Test
    public void pinnedListShowsNewestFirstOpensSharesAndDeletes() {
        // The test reads and writes the same table the screens use, through PinDatabase's helper.
        SQLiteDatabase db = new PinDatabase(app).helper.getWritableDatabase();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4 by 4 PNG gives the middle pin real image bytes; the other two pins have none.
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Pins are inserted oldest first, and the list is expected to show them in reverse, newest
        // first.
        pin(db, "http://127.0.0.1/old", "Old page", 10, null);
        pin(db, "http://127.0.0.1/yesterday", "Yesterday's page", 1, png.toByteArray());
        pin(db, "http://127.0.0.1/today", "Today's page", 0, null);
        String oldDate = new SimpleDateFormat("dd LLL yyyy", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 10 * 86_400_000L));

        PinnedActivity pinned = Robolectric.buildActivity(PinnedActivity.class, new Intent(app, PinnedActivity.class)).setup().get();
        assertEquals(View.GONE, pinned.findViewById(R.id.emptymsg).getVisibility());
        // Dates of today and yesterday show as words; older dates show as the stored date string.
        String[][] rows = {{"Today's page", "Saved Today"}, {"Yesterday's page", "Saved Yesterday"}, {"Old page", "Saved " + oldDate}};
        assertNotNull(((ImageView) row(pinned, 1).findViewById(R.id.thumnailimg)).getDrawable());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], ((TextView) row(pinned, i).findViewById(R.id.link)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row(pinned, i).findViewById(R.id.date)).getText().toString());
        }

        // Tapping a thumbnail opens the page with FROM_ACTIVITY "Pinned", unlike the home screen's
        // "Main".
        row(pinned, 1).findViewById(R.id.thumnailimg).performClick();
        Intent open = shadowOf(pinned).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1/yesterday", open.getStringExtra("link"));
        assertEquals("Pinned", open.getStringExtra("FROM_ACTIVITY"));

        // The row's option button shows the static bottomSheet, which holds the share and delete
        // actions for that row.
        row(pinned, 1).findViewById(R.id.option).performClick();
        assertTrue(PinnedActivity.bottomSheet.isShowing());
        PinnedActivity.bottomSheet.findViewById(R.id.share).performClick();
        // Sharing starts a chooser, so the link is read from the intent wrapped in EXTRA_INTENT.
        Intent share = shadowOf(pinned).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1/yesterday", share.getStringExtra(Intent.EXTRA_TEXT));

        // Deleting removes only the yesterday row, so the old page moves up to position 1.
        PinnedActivity.bottomSheet.findViewById(R.id.delete).performClick();
        assertEquals("Deleted from your List", ShadowToast.getTextOfLatestToast());
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "MYPinnedDatabase"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "MYPinnedDatabase", "Link=?", new String[]{"http://127.0.0.1/yesterday"}));
        assertEquals("Old page", ((TextView) row(pinned, 1).findViewById(R.id.link)).getText().toString());
        for (int i = 0; i < 2; i++) { // the deleted page's image went with it
            assertNull(((ImageView) row(pinned, i).findViewById(R.id.thumnailimg)).getDrawable());
        }

        // Each pass opens the options of the current first row and deletes it; after two passes
        // the table is empty and the empty message shows.
        for (int i = 0; i < 2; i++) {
            row(pinned, 0).findViewById(R.id.option).performClick();
            PinnedActivity.bottomSheet.findViewById(R.id.delete).performClick();
        }
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "MYPinnedDatabase"));
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.emptymsg).getVisibility());
    }

    @Test
    public void pinnedListWithoutPinsSaysItIsEmpty() {
        // With no pins written, the list has nothing to show and the empty message is visible.
        PinnedActivity pinned = Robolectric.buildActivity(PinnedActivity.class, new Intent(app, PinnedActivity.class)).setup().get();
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.emptymsg).getVisibility());
    }
}
