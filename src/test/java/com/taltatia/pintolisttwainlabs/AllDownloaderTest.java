/*
 * Tests AllDownloader against a MockWebServer that fakes link pages, a JSON endpoint for "?__a=1"
 * and video files. setUp grants storage permissions and makes ShadowMediaPlayer report 125,000 ms
 * for every file. It also clears the static progress dialog and bottom sheet, so a dialog left
 * over from an earlier test cannot satisfy a wait. Activities are opened with the intent that
 * PrivateActivity's download button starts, or with a share intent. The tests then wait through
 * waitFor for the sheet, a toast or list rows, and check the files written under LiteDownloader in
 * external storage. Two latches can hold the second read of a "held" page until the test releases
 * it.
 */
package com.taltatia.pintolisttwainlabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norroro.social.network.allinone.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.download.ProgressDialogHelper;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import snap.messenger.snapchat.R;

/** The downloader as PrivateActivity opens it (isPremium extra) or as a shared link reaches it. */
@RunWith(RobolectricTestRunner.class)
public class AllDownloaderTest {

    /**
     * The sheet shows this size as "1 MB": 1,500,000 / 1,048,576 ≈ 1.43.
     */
    static final int VIDEO_BYTES = 1_500_000;
    MockWebServer server;
    String base;
    /**
     * This file name goes into the og:video tag of every fake page.
     */
    String ogVideo = "v.mp4";
    /** The second read of a "held" page waits for the main thread to let it go (or 5 s). */
    final java.util.concurrent.CountDownLatch heldPageAsked = new java.util.concurrent.CountDownLatch(1);
    /**
     * The test counts this latch down; the dispatcher's thread waits on it.
     */
    final java.util.concurrent.CountDownLatch heldPageReleased = new java.util.concurrent.CountDownLatch(1);
    /**
     * Counts requests whose path contains "held". Only the second one blocks.
     */
    final java.util.concurrent.atomic.AtomicInteger heldPageReads = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * volatile because the server thread writes it and the test thread reads it.
     */
    volatile boolean heldPageTimedOut;

    @Before
    public void setUp() throws Exception {
        // Registers Picasso's content provider, which is where Picasso takes its context from.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A duration of 125,000 ms is shown in the rows as "2 : 5 " (2 min 5 s).
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        ProgressDialogHelper.progressDialog = null;
        AllDownloader.bottomSheetDialog = null;
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                // The check against 2 makes only the second read wait, so the first read is served
                // at once.
                if (path.contains("held") && heldPageReads.incrementAndGet() == 2) {
                    heldPageAsked.countDown();
                    // await returns false after 5 s. The flag lets the test fail instead of
                    // hanging.
                    heldPageTimedOut = !heldPageReleased.await(5, java.util.concurrent.TimeUnit.SECONDS);
                }
                // The JSON endpoint returns 404 under /missing/. Otherwise it returns a body whose
                // video_url points at v.mp4.
                if (path.endsWith("?__a=1")) {
                    return path.contains("/missing/") ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"video_url\":\"" + base + "v.mp4\"}}}");
                }
                // Page paths get og:image and og:title tags, plus og:video unless the path
                // contains "novideo".
                if (path.startsWith("/instagram.com/") || path.startsWith("/watch")) {
                    return html("<meta property=\"og:image\" content=\"" + base + "t.png\">"
                            + "<meta property=\"og:title\" content=\"Cat video\">"
                            + (path.contains("novideo") ? "" : "<meta property=\"og:video\" content=\"" + base + ogVideo + "\">"));
                }
                // 128 KiB every 100 ms spreads the 1,500,000 bytes over 12 chunks, about 1.1 s,
                // which is long enough to see progress and to cancel. A HEAD request for slow.mp4
                // falls through to 404.
                if (path.equals("/slow.mp4") && !"HEAD".equals(request.getMethod())) {
                    return new MockResponse().setBody(new Buffer().write(new byte[VIDEO_BYTES])).throttleBody(128 * 1024, 100, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                if (path.equals("/v.mp4")) {
                    // HEAD returns only a Content-Length, and that is the size the sheet shows.
                    // GET returns that many zero bytes.
                    return "HEAD".equals(request.getMethod())
                            ? new MockResponse().setHeader("Content-Length", VIDEO_BYTES)
                            : new MockResponse().setBody(new Buffer().write(new byte[VIDEO_BYTES]));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // base ends in "/", so file names can be appended directly.
        base = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static MockResponse html(String head) {
        return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html><head>" + head + "</head><body></body></html>");
    }

    static AllDownloader open(Intent intent) {
        // Share intents have no component, so setClass points them at AllDownloader.
        if (intent.getComponent() == null) {
            intent.setClass(RuntimeEnvironment.getApplication(), AllDownloader.class);
        }
        ActivityController<AllDownloader> controller = Robolectric.buildActivity(AllDownloader.class, intent);
        return controller.setup().get();
    }

    /** The intent of the private browser's Downloads button, the browser opened from the home screen's search box. */
    static Intent fromPrivateBrowser() {
        com.dornerel.mapobed.PrivateActivity browser = Robolectric.buildActivity(com.dornerel.mapobed.PrivateActivity.class,
                com.dornerel.mapobed.PrivateBrowserTest.fromSearchBox()).setup().get();
        browser.findViewById(R.id.download).performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(AllDownloader.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Dialog sheet() {
        return AllDownloader.bottomSheetDialog;
    }

    static boolean sheetShows(int id) {
        // Returns false until a sheet exists and is showing with the given view visible.
        return sheet() != null && sheet().isShowing() && sheet().findViewById(id).getVisibility() == View.VISIBLE;
    }

    static File downloadDir() {
        // The folder downloads are written to, under Robolectric's external storage directory.
        return new File(Environment.getExternalStorageDirectory(), "LiteDownloader");
    }

    @Test
    public void pastedInstagramLinkFillsSheetAndDownloadsIntoTheList() throws Exception {
        AllDownloader activity = open(fromPrivateBrowser());
        ((EditText) activity.findViewById(R.id.serchhere)).setText(base + "instagram.com/p/X/?igshid=1");

        // Setting the text alone starts the lookup. The sheet shows once the page and HEAD
        // requests have answered.
        waitFor(() -> sheetShows(R.id.downloadlyout));
        assertEquals("Cat video", ((TextView) sheet().findViewById(R.id.filename)).getText().toString());
        // The size comes from the HEAD response's Content-Length.
        assertEquals("1 MB", ((TextView) sheet().findViewById(R.id.filesize)).getText().toString());
        assertEquals(View.GONE, sheet().findViewById(R.id.nodatafound).getVisibility());

        sheet().findViewById(R.id.dwnloadbtn).performClick();
        // The progress bar shows as soon as the button is tapped.
        assertEquals(View.VISIBLE, sheet().findViewById(R.id.downloadeprogress).getVisibility());
        waitFor(() -> "Video Downloaded".equals(ShadowToast.getTextOfLatestToast()));

        File[] files = downloadDir().listFiles();
        assertEquals(1, files.length);
        // The saved name is "LiteDownloader", then ten characters, then ".mp4".
        assertTrue(files[0].getName().matches("LiteDownloader.{10}\\.mp4"));
        assertEquals(VIDEO_BYTES, files[0].length());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(files[0].getName(), ((TextView) list.getChildAt(0).findViewById(R.id.videoname)).getText().toString());
        // The sheet closes once the download finishes.
        assertFalse(sheet().isShowing());
    }

    @Test
    public void sharedFacebookLinkFetchesOgVideoIntoTheSheet() throws Exception {
        // The query contains "held", so the second read of this page blocks until it is released
        // below.
        String link = "http://www.facebook.com:" + server.getPort() + "/watch/?v=held";
        open(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link));

        waitFor(() -> heldPageAsked.getCount() == 0); // the page is read again for the sheet, off the main thread
        heldPageReleased.countDown();
        waitFor(() -> sheetShows(R.id.downloadlyout));
        // False means the page was released before the 5 s timeout.
        assertFalse(heldPageTimedOut);
        assertEquals("Cat video", ((TextView) sheet().findViewById(R.id.filename)).getText().toString());
        assertEquals("1 MB", ((TextView) sheet().findViewById(R.id.filesize)).getText().toString());
        // The progress dialog shown during the lookup has closed.
        assertFalse(ProgressDialogHelper.progressDialog.isShowing());
    }

    @Test
    public void sharedTextAroundAFacebookLinkShowsTheNoDataSheet() throws Exception {
        // Extra words around the link lead to the no-data sheet instead of a lookup.
        open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Watch this http://www.facebook.com:" + server.getPort() + "/watch/?v=1"));

        waitFor(() -> sheetShows(R.id.nodatafound));
        assertFalse(ProgressDialogHelper.progressDialog.isShowing());
    }

    @Test
    public void videoExtrasStartTheDownloadAtOnce() throws Exception {
        open(fromPrivateBrowser().putExtra("video_url", base + "v.mp4")
                .putExtra("instavideo_thumnail", base + "t.png").putExtra("instavideo_title", "From the page"));

        // With a video_url extra, the sheet is filled from the extras and the download starts at
        // once, so no download button shows.
        assertEquals("From the page", ((TextView) sheet().findViewById(R.id.filename)).getText().toString());
        assertEquals(View.GONE, sheet().findViewById(R.id.dwnloadbtn).getVisibility());
        waitFor(() -> "Video Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(VIDEO_BYTES, downloadDir().listFiles()[0].length());
    }

    @Test
    public void unsupportedLinksAndFailedFetchesShowTheNoDataSheet() throws Exception {
        // The four cases are a host that is not handled, a JSON lookup that returns 404, a page
        // without og:video, and port 1, where nothing listens.
        String[] links = {
                "https://example.org/clip",
                base + "instagram.com/missing/?__a=0",
                "http://www.facebook.com:" + server.getPort() + "/watch/novideo",
                "http://www.facebook.com:1/watch/unreachable",
        };
        for (String link : links) {
            // Reset, so the wait sees this link's sheet and not the previous one.
            AllDownloader.bottomSheetDialog = null;
            AllDownloader activity = open(fromPrivateBrowser());
            ((EditText) activity.findViewById(R.id.serchhere)).setText(link);
            waitFor(() -> sheetShows(R.id.nodatafound));
            assertEquals(link, View.GONE, sheet().findViewById(R.id.downloadlyout).getVisibility());
            // The progress dialog may never have been created, hence the null check.
            assertFalse(link, ProgressDialogHelper.progressDialog != null && ProgressDialogHelper.progressDialog.isShowing());
            sheet().findViewById(R.id.closebtm).performClick();
            assertFalse(sheet().isShowing());
        }
    }

    @Test
    public void downloadShowsProgressAndCancelClosesTheSheet() throws Exception {
        open(fromPrivateBrowser().putExtra("video_url", base + "slow.mp4").putExtra("instavideo_thumnail", "")
                .putExtra("instavideo_title", "Slow"));
        android.widget.ProgressBar progress = (android.widget.ProgressBar) sheet().findViewById(R.id.downloadeprogress);
        // A maximum of 100 means the progress is shown as a percentage.
        assertEquals(100, progress.getMax());
        waitFor(() -> progress.getProgress() > 0);
        sheet().findViewById(R.id.cancelbtn).performClick();
        assertFalse(sheet().isShowing());
        // The most recent wake lock is the one the download task took.
        android.os.PowerManager.WakeLock task = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock();
        waitFor(() -> !task.isHeld()); // held from the download task's start to its end
        // A cancelled download shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // A file the player can't open is listed with a duration of 0.
        saved("broken.mp4", 10, System.currentTimeMillis());
        // A null media info makes the player fail, and the duration shows as "0 : 0 ".
        ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
        RecyclerView list = open(fromPrivateBrowser()).findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("0 : 0 ", text(list.getChildAt(0), R.id.videoduration));
    }

    @Test
    public void downloadLeftRunningWhenTheScreenStopsStillEnds() throws Exception {
        // The controller is kept so the activity can be paused and stopped halfway through the
        // download.
        ActivityController<AllDownloader> controller = Robolectric.buildActivity(AllDownloader.class, fromPrivateBrowser()
                .putExtra("video_url", base + "slow.mp4").putExtra("instavideo_thumnail", "").putExtra("instavideo_title", "Slow")).setup();
        android.widget.ProgressBar progress = (android.widget.ProgressBar) sheet().findViewById(R.id.downloadeprogress);
        waitFor(() -> progress.getProgress() > 0);
        // The download keeps running after stop and still adds its row when it ends.
        controller.pause().stop(); // Home

        waitFor(() -> "Video Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        // The item count is read from the adapter, not from laid-out child views.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(VIDEO_BYTES, downloadDir().listFiles()[0].length());
    }

    @Test
    public void failedDownloadWritesNothingAndClosesTheSheet() throws Exception {
        // gone.mp4 gets a 404 from the dispatcher.
        open(fromPrivateBrowser().putExtra("video_url", base + "gone.mp4").putExtra("instavideo_thumnail", "")
                .putExtra("instavideo_title", ""));
        waitFor(() -> !sheet().isShowing());
        assertEquals(0, downloadDir().listFiles().length);
        // A failed download closes the sheet without any toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** Stands in for the device's media store, which the rename clears the old path from. */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * Every method is a no-op, so the media store calls made during rename succeed without
         * effect.
         */
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a file of zero bytes with a chosen last-modified time, which sets its row order and
     * the date shown.
     */
    static File saved(String name, int bytes, long modified) throws Exception {
        File file = new File(downloadDir(), name);
        downloadDir().mkdirs();
        java.nio.file.Files.write(file.toPath(), new byte[bytes]);
        file.setLastModified(modified);
        return file;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void pick(View more, int itemId) {
        more.performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The item click is sent straight to the menu's listener, because the shown popup is not
        // clicked through.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    @Test
    public void downloadedFilesAreListedNewestFirstWithNameSizeDurationAndDate() throws Exception {
        long now = System.currentTimeMillis();
        // 2048 bytes is shown as "2 KB", and 3000 / 1024 ≈ 2.93 is shown as "2.93 KB".
        saved("old.mp4", 2048, now - 86_400_000L);
        saved("new.mp4", 3000, now);
        RecyclerView list = open(fromPrivateBrowser()).findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 2);

        View first = list.getChildAt(0);
        assertEquals("new.mp4", text(first, R.id.videoname));
        assertEquals("2.93 KB", text(first, R.id.size));
        // No zero padding is added, so 2 min 5 s is shown as "2 : 5 ".
        assertEquals("2 : 5 ", text(first, R.id.videoduration));
        // The expected date is formatted with the same pattern in the default locale.
        assertEquals(new java.text.SimpleDateFormat("dd MMM,yyyy").format(new java.util.Date(now)), text(first, R.id.date));
        assertEquals("old.mp4", text(list.getChildAt(1), R.id.videoname));
        assertEquals("2 KB", text(list.getChildAt(1), R.id.size));
    }

    @Test
    public void rowOpensSharesAndOpensTheFolder() throws Exception {
        saved("clip.mp4", 100, System.currentTimeMillis());
        AllDownloader activity = open(fromPrivateBrowser());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The FileProvider content URI for the file, under the app's provider authority and its
        // external_files path.
        String uri = "content://snap.messenger.snapchat.provider/external_files/LiteDownloader/clip.mp4";

        row.findViewById(R.id.playvideo2).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(uri, open.getData().toString());
        assertEquals("video/mp4", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        row.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        row.findViewById(R.id.whatsapp).performClick();
        // With no matching activity installed, tapping the button starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        android.content.ComponentName whatsapp = new android.content.ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        row.findViewById(R.id.whatsapp).performClick();
        Intent toWhatsapp = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        assertEquals(uri, toWhatsapp.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        pick(row.findViewById(R.id.more), R.id.item_share);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        pick(row.findViewById(R.id.more), R.id.item_downloadlocation);
        Intent folder = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, folder.getAction());
        // The intent's data is the folder path with a trailing slash.
        assertEquals(downloadDir().getPath() + "/", folder.getData().toString());
    }

    @Test
    public void renameRefusesTakenAndBlankNamesThenRenames() throws Exception {
        saved("taken.mp4", 10, System.currentTimeMillis() - 1000);
        File clip = saved("clip.mp4", 10, System.currentTimeMillis());
        // Registered under the MediaStore authority, so the rename's media store calls reach the
        // no-op provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
        AllDownloader activity = open(fromPrivateBrowser());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // clip.mp4 is the newer file, so it is row 0.
        waitFor(() -> list.getChildCount() == 2);

        // Each case is a typed name and the toast it should give. A null toast means the rename
        // succeeds.
        String[][] cases = {{"taken", "A file with this name already exists"}, {"  ", "Invalid name"}, {"holiday", null}};
        for (String[] c : cases) {
            pick(list.getChildAt(0).findViewById(R.id.more), R.id.item_rename);
            android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            EditText name = (EditText) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
            // The dialog is filled with the name without its extension. This holds every round,
            // because clip is only renamed in the last case.
            assertEquals("clip", name.getText().toString());
            name.setText(c[0]);
            // Clearing toasts first makes the null case meaningful.
            ShadowToast.reset();
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling delivers any toast that the button posted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            if (c[1] != null) assertTrue(clip.exists());
        }
        assertFalse(clip.exists());
        assertTrue(new File(downloadDir(), "holiday.mp4").exists());
        // The list refreshes and shows the new name in the first row.
        waitFor(() -> list.getChildCount() == 2 && text(list.getChildAt(0), R.id.videoname).equals("holiday.mp4"));
    }

    @Test
    public void renameOfANameWithoutExtensionKeepsTheWholeName() throws Exception {
        // The name has no dot, so the dialog shows the whole name and the rename adds no
        // extension.
        File clip = saved("clip", 10, System.currentTimeMillis());
        Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
        RecyclerView list = open(fromPrivateBrowser()).findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        pick(list.getChildAt(0).findViewById(R.id.more), R.id.item_rename);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        assertEquals("clip", name.getText().toString());
        name.setText("holiday");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clip.exists());
        assertTrue(new File(downloadDir(), "holiday").exists());
    }

    @Test
    public void filesSavedAtTheSameTimeSortAsEqual() throws Exception {
        long now = System.currentTimeMillis();
        File first = saved("a.mp4", 1, now);
        File second = saved("b.mp4", 1, now);
        // Files with equal modified times compare as 0 in both comparators.
        assertEquals(0, new app.download.RecentFirstFileComparator(null).compare(first, second));
        assertEquals(0, new app.download.FileModifiedComparator(null).compare(first, second));
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        File clip = saved("clip.mp4", 10, System.currentTimeMillis());
        RecyclerView list = open(fromPrivateBrowser()).findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        // The delete runs at once, with no confirmation dialog.
        pick(list.getChildAt(0).findViewById(R.id.more), R.id.item_delete);
        assertFalse(clip.exists());
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void backLeavesAndBannerShowsOnlyForNonPremiumUsers() throws Exception {
        AllDownloader free = open(fromPrivateBrowser());
        assertEquals(View.VISIBLE, free.findViewById(R.id.adView).getVisibility());
        // Six seconds of looper clock let the delayed ad work run before Back is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        free.findViewById(R.id.back).performClick();
        assertTrue(free.isFinishing());

        // Gives the user the lifetime pack, so the next open counts as premium.
        snap.messenger.snapchat.activities.HomeScreenTest.grantLifetimePack();
        AllDownloader premium = open(fromPrivateBrowser());
        assertEquals(View.GONE, premium.findViewById(R.id.adView).getVisibility());
        // No dialog has been shown at any point in this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
