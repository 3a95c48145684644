/*
 * Tests the pinned-page list from start to finish. Pages are pinned in AppWebview from a
 * MockWebServer page, and My List is opened through the home screen's drawer. Robolectric does not
 * lay out views, so layOut measures and lays out the RecyclerView at 1080x1920; this makes it bind
 * rows that getChildAt can return. Some tests insert PinToListRecord rows straight into the
 * database with chosen save times. Others tap row controls and read the next started intent, the
 * activity's static bottom-sheet views, or the latest toast.
 */
package com.norroro.social.network.allinone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.mopub.mobileads.MoPubView;
import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.models.PinToListRecord;
import com.norroro.social.network.allinone.utils.AppUtils;
import com.norroro.social.network.allinone.utils.ItemType;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import snap.messenger.snapchat.R;
import snap.messenger.snapchat.activities.AppWebview;
import snap.messenger.snapchat.activities.AppWebviewTest;
import snap.messenger.snapchat.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PinnedRecordListActivityTest {
    private final MockWebServer server = new MockWebServer();
    private String pageUrl;
    private String iconUrl;

    @Before
    public void startServer() throws Exception {
        AppWebviewTest.enableClicks();
        // No rate-us dialog thread from opening a pin may post into a later test.
        AppUtils.putLongPref(Lite.appContext, "rate_us_shown_date", System.currentTimeMillis());
        // This single queued response answers the first request, which is the page load in
        // pinFromAppWebview.
        server.enqueue(new MockResponse().setBody("<html><head><title>Chat</title></head><body>Chat</body></html>"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The URLs are built after start because they include the chosen port.
        pageUrl = server.url("/chat.html").toString();
        iconUrl = server.url("/icon.png").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Pins a page in AppWebview. */
    private void pinFromAppWebview() {
        // The tile's type OTHERS, colour #123456, icon, script "x()", banner flag "TRUE" and
        // landscape 0 are stored with the pin. aRowOpensThePinInItsColoursAndTheThumbnailInWhite
        // reads them back from the intent.
        Intent intent = AppWebviewTest.openWebViewIntent(pageUrl, AppWebviewTest.tile("OTHERS", "#123456", iconUrl, "x()", "TRUE", 0));
        AppWebview webview = Robolectric.buildActivity(AppWebview.class, intent).setup().get();
        AppWebviewTest.loadPage(webview.findViewById(R.id.myWebView));
        // Tapping the pin icon saves the record that the list tests read.
        AppWebviewTest.tap(webview.findViewById(R.id.ivPinToList));
    }

    /** Opens My List from the home screen's drawer. */
    private PinnedRecordListActivity openFromDrawer() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(R.id.my_list, 0));
        // Robolectric only records the started intent, so the list activity is built from it by
        // hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PinnedRecordListActivity.class.getName(), intent.getComponent().getClassName());
        PinnedRecordListActivity activity = Robolectric.buildActivity(PinnedRecordListActivity.class, intent).setup().get();
        layOut(activity);
        return activity;
    }

    private static RecyclerView layOut(PinnedRecordListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Without this explicit measure and layout, the RecyclerView would have no child rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePagePinnedInTheWebView() {
        pinFromAppWebview();
        PinnedRecordListActivity activity = openFromDrawer();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        assertEquals("My List", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.emptymsg).getVisibility());
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(pageUrl, text(row, R.id.website));
        assertEquals(pageUrl, text(row, R.id.link));
        // The pin is only a few seconds old, so both "1 second" and "N seconds" must match.
        assertTrue(text(row, R.id.date).matches("Saved \\d+ seconds? ago"));
    }

    @Test
    public void showsTheEmptyMessageWithoutPins() {
        PinnedRecordListActivity activity = openFromDrawer();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptymsg).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildCount());
    }

    @Test
    public void savedAgeTakesTheLargestWholeUnit() {
        long now = System.currentTimeMillis();
        // Save times are 2 h 5 s, 1 day 5 s and 400 days ago. Each age is shown in its largest
        // whole unit, so 400 days becomes 1 year (400 / 365 = 1). Rows come out in the order a, b,
        // c, newest first.
        Lite.database.pinToListDao().insertRecord(new PinToListRecord("a", "http://127.0.0.1/a", now - 2 * 3600_000L - 5_000, "A", "", null, "#ffffff", ItemType.OTHERS, "FALSE"));
        Lite.database.pinToListDao().insertRecord(new PinToListRecord("b", "http://127.0.0.1/b", now - 86_400_000L - 5_000, "B", "", null, "#ffffff", ItemType.OTHERS, "FALSE"));
        Lite.database.pinToListDao().insertRecord(new PinToListRecord("c", "http://127.0.0.1/c", now - 400L * 86_400_000L, "C", "", null, "#ffffff", ItemType.OTHERS, "FALSE"));
        RecyclerView list = layOut(openFromDrawer());

        assertEquals("Saved 2 hours ago", text(list.getChildAt(0), R.id.date));
        assertEquals("Saved 1 day ago", text(list.getChildAt(1), R.id.date));
        assertEquals("Saved 1 year ago", text(list.getChildAt(2), R.id.date));
    }

    @Test
    public void aRowOpensThePinInItsColoursAndTheThumbnailInWhite() {
        pinFromAppWebview();
        PinnedRecordListActivity activity = openFromDrawer();
        View row = ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(0);

        // The row's layout opens AppWebview with every stored field of the pin as an extra.
        row.findViewById(R.id.layout).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebview.class.getName(), open.getComponent().getClassName());
        assertEquals(pageUrl, open.getStringExtra("url"));
        assertEquals("#123456", open.getStringExtra("backgroundColor"));
        assertEquals(iconUrl, open.getStringExtra("progressBarIcon"));
        assertEquals("x()", open.getStringExtra("executableJavaScript"));
        assertEquals("TRUE", open.getStringExtra("isBannerAdEnabled"));
        assertEquals("OTHERS", open.getStringExtra("itemType"));
        assertEquals(0, open.getIntExtra("landscape", -1));

        // The thumbnail opens the same URL, but with background #ffffff instead of the pin's own
        // colour.
        row.findViewById(R.id.thumnailimg).performClick();
        Intent white = shadowOf(activity).getNextStartedActivity();
        assertEquals(pageUrl, white.getStringExtra("url"));
        assertEquals("#ffffff", white.getStringExtra("backgroundColor"));
    }

    @Test
    public void rowMenuSharesTheLinkAndDeletesThePin() {
        pinFromAppWebview();
        PinnedRecordListActivity activity = openFromDrawer();
        View row = ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(0);

        row.findViewById(R.id.option).performClick();
        // bottomSheet, shareLayout and deleteLayout are static fields of the activity, so the test
        // reaches them directly.
        assertTrue(PinnedRecordListActivity.bottomSheet.isShowing());

        PinnedRecordListActivity.shareLayout.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the link is that intent's
        // EXTRA_TEXT.
        assertEquals(pageUrl, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        PinnedRecordListActivity.deleteLayout.performClick();
        assertEquals("Deleted from your List", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptymsg).getVisibility());
        // The record is gone from the database, not only from the screen.
        assertNull(Lite.database.pinToListDao().getRecordByLink(pageUrl));
        // A fresh layout with no rows shows that the adapter itself was emptied.
        assertEquals(0, layOut(activity).getChildCount());
    }

    @Test
    public void upLeavesAndTheBannerLoadsAfterFiveSeconds() {
        PinnedRecordListActivity activity = openFromDrawer();
        MoPubView banner = activity.findViewById(R.id.banner_ad_view);
        // Five seconds of looper clock let the delayed banner setup run. Its ad unit is read by
        // reflection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.banner_ad_unit_id), ReflectionHelpers.getField(banner, "adUnitId"));

        // Up finishes the activity rather than starting another.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
