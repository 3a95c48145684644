/*
 * An activity that takes a video page link from a share intent, from intent extras or from the
 * search box, works out a direct video URL, and downloads it into a LiteDownloader folder on
 * external storage, below a list of files already saved there. Facebook links go through
 * OgVideoFetchTask, which reads the page's og:video tag and passes it to fetchPageMetadata on a
 * worker thread; that method posts ShowDownloadSheetTask to the UI thread. Instagram links go to
 * loadInstagramJson, whose Volley listeners receive this activity. Other links and failed lookups
 * open the "no data" bottom sheet. DownloadTask streams a URL to a file, drives the sheet's views
 * and refreshes the list when it finishes without error.
 */
package com.taltatia.pintolisttwainlabs;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norroro.social.network.allinone.utils.AppUtils;
import app.download.ProgressDialogHelper;
import app.download.ShowDownloadSheetTask;
import app.download.VideoListAdapter;
import app.download.ShowDownloadProgressTask;
import app.download.BannerAdLoader;
import app.download.RecentFirstFileComparator;
import app.download.VideoUrlResponseListener;
import app.download.VideoErrorListener;
import app.download.FileModifiedComparator;
import app.download.MediaScanCompletedListener;
import app.download.DownloadUtils;
import org.jsoup.Jsoup;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.mopub.mobileads.MoPubView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.jsoup.nodes.Document;

import snap.messenger.snapchat.R;

public class AllDownloader extends AppCompatActivity {
    public EditText searchEditText;
    /**
     * DownloadTask sets this to the name of the file it writes, and its onPostExecute reads it
     * back to build the path it hands to the media scanner.
     */
    public String fileName = null;
    /**
     * loadInstagramJson fills this with the share URL cut at its first '?'.
     */
    public String pageUrl = "";
    /**
     * url holds the link last taken from the share intent or the search box; fetchPageMetadata
     * fetches this field, not its own argument.
     */
    public String videoUrl = "", thumbnailUrl = "", url, videoTitle = "";
    /**
     * Set in OgVideoFetchTask.onPostExecute from the og:video tag, then reset to an empty string
     * once the worker thread has its copy.
     */
    public String ogVideoUrl;
    /**
     * Static, so DownloadTask and onStop reach the current sheet through it; each showBottomSheet
     * call replaces it and onStop sets it to null.
     */
    public static BottomSheetDialog bottomSheetDialog;
    public LinearLayout downloadTaskLayout;
    public TextView downloadButton, fileNameText, fileSizeText;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public ImageView thumbnailImage, closeButton;
    public ProgressBar progressBar;
    public TextView cancelButton, pauseButton;
    /**
     * Downloaded files in display order; a download that finishes without error replaces this with
     * a newly listed list.
     */
    public ArrayList<File> files;
    /**
     * Read from the isPremium intent extra; when it is false, the ad container is shown and an ad
     * loader is scheduled.
     */
    public Boolean isPremium = false;
    public LinearLayout adContainer;
    public MoPubView bannerView;

    /**
     * Creates the LiteDownloader directory under the external storage root if it is absent. It
     * uses mkdir, which creates only that last folder, and a failed mkdir raises no error.
     */
    public void createDownloadFolder() {

        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiteDownloader/";
        File destFile = new File(storePath);

        if (!destFile.exists()) {
            if (destFile.mkdir()) {
                Log.d("Folder", "Already Created");
            }
        } else {
            Log.d("Folder", "Already Created");
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_downloader);

        searchEditText = findViewById(R.id.serchhere);
        adContainer = findViewById(R.id.adView);

        bannerView = findViewById(R.id.banner_show_video);
        recyclerView = findViewById(R.id.recyclerview);
        isPremium = getIntent().getBooleanExtra("isPremium", false);

        if (!isPremium) {
            adContainer.setVisibility(View.VISIBLE);

            final Handler handler = new Handler();
            // The Handler is bound to the thread that runs onCreate, the main thread, and it runs
            // the banner loader 5000 ms later.
            handler.postDelayed(new BannerAdLoader(this), 5000);

        }


        files = DownloadUtils.listDownloadedFiles();


        // The startup list is sorted with RecentFirstFileComparator; after a download the list is
        // sorted with FileModifiedComparator instead.
        Collections.sort(files, new RecentFirstFileComparator(AllDownloader.this));


        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new VideoListAdapter(AllDownloader.this, files);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only ACTION_SEND with text/plain is handled. facebook.com is tested before
        // instagram.com. A facebook link starts the same og:video fetch as the search box.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                url = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (url.contains("facebook.com")) {

                    ProgressDialogHelper.showProgressDialog(this);
                    // The progress dialog shown above stays up until a later step hides it;
                    // showBottomSheet hides it if no video is found.
                    new OgVideoFetchTask().execute(url);
                } else if (url.contains("instagram.com")) {

                    loadInstagramJson(url);

                } else {

                    showBottomSheet();
                }
            }
        }
        // The folder exists before a download from the extras below starts writing to it.
        createDownloadFolder();
        // A launch without these extras throws inside the try (getExtras returns null, or
        // video_url is missing), so prepareDownload is skipped silently. The keys must match what
        // the sender puts.
        try {
            videoUrl = java.util.Objects.requireNonNull(getIntent().getExtras().getString("video_url"));
            // The thumbnail and title may be absent and stay null; only video_url is needed to
            // reach prepareDownload.
            thumbnailUrl = getIntent().getExtras().getString("instavideo_thumnail");

            videoTitle = getIntent().getExtras().getString("instavideo_title");

            prepareDownload(videoUrl, thumbnailUrl, videoTitle);

        } catch (Exception e) {
        }



        // Debounces typing: each change cancels the pending timer and starts a new one, so the
        // lookup runs only after the text has stayed the same for 500 ms.
        searchEditText.addTextChangedListener(new TextWatcher() {

            Timer searchTimer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing and searching


                searchTimer.cancel();
                // A cancelled Timer throws if asked to schedule again, so the old one is replaced,
                // not reused.
                searchTimer = new Timer();
                searchTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own thread; the lookup moves to the UI
                        // thread because it reads the EditText and shows dialogs.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                url = searchEditText.getText().toString();

                                if (url.contains("facebook.com")) {

                                    ProgressDialogHelper.showProgressDialog(AllDownloader.this);

                                    String url1 = url;


                                    try {
                                        createDownloadFolder();

                                        // Text that contains facebook.com but does not parse as a
                                        // URL, or whose host is another site, falls through to the
                                        // no-data sheet.
                                        URL target = new URL(url1);
                                        String hostName = target.getHost();
                                        Log.e("initViews: ", hostName);

                                        if (hostName.contains("facebook.com")) {

                                            ProgressDialogHelper.showProgressDialog(AllDownloader.this);

                                            new OgVideoFetchTask().execute(url1);

                                        } else {

                                            showBottomSheet();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();

                                        showBottomSheet();

                                    }
                                } else if (url.contains("instagram.com")) {

                                    loadInstagramJson(url);
                                } else {

                                    showBottomSheet();
                                }


                            }
                        });
                    }
                }, 500);
            }
        });

    }

    /**
     * Strips the query string, asks the page for JSON with a Volley GET, and leaves the outcome to
     * VideoUrlResponseListener and VideoErrorListener. Each call creates a new request queue.
     */
    public void loadInstagramJson(String shareUrl) {
        /**
         * Removing extra query parameters to get simple url for fetching video url.
         */

        ProgressDialogHelper.showProgressDialog(AllDownloader.this);

        pageUrl = "";
        for (int i = 0; i < shareUrl.length(); i++) {
            if (shareUrl.charAt(i) == '?') {
                break;
            }
            pageUrl += shareUrl.charAt(i);
        }

        /**
         * Adding '?__a=1' after the url so that instagram server can return json
         */

        String dataAppendedUrl = pageUrl + "?__a=1";

        // By default Volley delivers both callbacks on the main thread, so the listeners can work
        // with views.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(new com.android.volley.toolbox.JsonObjectRequest
                (com.android.volley.Request.Method.GET, dataAppendedUrl, null, new VideoUrlResponseListener(this), new VideoErrorListener(this)));


    }


    /**
     * Works out the media size in whole megabytes and posts ShowDownloadProgressTask to the UI
     * thread with the thumbnail, title, size and URL.
     */
    public void prepareDownload(String webviewurl, String thumbnail, String title) {

        Log.e("WEBVIEWJS", "RUN");
        Log.e("WEBVIEWJS", webviewurl);

        Bundle bundle = new Bundle();
        bundle.putString("vid_data", webviewurl);

        ProgressDialogHelper.showProgressDialog(this);

        int mediaLength = 2;
        try {
            // Integer division truncates: 2500000 bytes gives 2 and anything under 1000000 gives
            // 0. If the length lookup throws, the default of 2 stays.
            mediaLength = AppUtils.getContentLength(webviewurl) / 1000000;
        } catch (Exception e) {
        }
        runOnUiThread(new ShowDownloadProgressTask(this, thumbnail, title, mediaLength, webviewurl));
    }


    /**
     * Always opens in the "no data" state. Back and outside touches are disabled, so closeButton
     * is the only way out, and it dismisses the sheet. The view fields are reassigned on every
     * call, so DownloadTask works with the latest sheet's views.
     */
    public final void showBottomSheet() {

        // Any lookup that ends in this sheet also closes the progress dialog it opened.
        ProgressDialogHelper.hideProgressDialog();

        View view = getLayoutInflater().inflate(R.layout.bottomsheet_download, null);

        // A new dialog replaces the static one on each call; this method does not dismiss a sheet
        // that is still open.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);

        LinearLayout nodataLayout = view.findViewById(R.id.nodatafound);
        LinearLayout downloadLayout = view.findViewById(R.id.downloadlyout);
        downloadButton = view.findViewById(R.id.dwnloadbtn);

        fileNameText = view.findViewById(R.id.filename);

        downloadTaskLayout = view.findViewById(R.id.dwnloadtskbtn);

        fileSizeText = view.findViewById(R.id.filesize);
        closeButton = view.findViewById(R.id.closebtm);

        thumbnailImage = view.findViewById(R.id.filethumbnail);
        progressBar = view.findViewById(R.id.downloadeprogress);
        cancelButton = view.findViewById(R.id.cancelbtn);
        pauseButton = view.findViewById(R.id.pausebtn);


        nodataLayout.setVisibility(View.VISIBLE);
        downloadLayout.setVisibility(View.GONE);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

    }

    /**
     * Runs on a worker thread. It fetches the page at the url field with Jsoup, reads og:image and
     * og:title for facebook or instagram links, measures webviewurl in megabytes and posts
     * ShowDownloadSheetTask to the UI thread. A step that fails leaves its value at null or 2.
     */
    public void fetchPageMetadata(String webviewurl) {
        int lengthFromUrl = 2;
        Log.e("WEBVIEWJS", "RUN");
        Log.e("WEBVIEWJS", webviewurl);

        Bundle bundle = new Bundle();
        bundle.putString("vid_data", webviewurl);
        // The fetch below runs on the calling thread, which callers keep off the UI thread; this
        // thread's StrictMode policy is lifted first.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String title = null;
        String img_url = null;
        Document metaData = null;
        try {
            // This fetches the page link held in url, while webviewurl (the og:video address) is
            // used only for the size; a failed fetch leaves metaData null.
            metaData = Jsoup.connect(url).get();
        } catch (Exception e) {
        }


        try {

            // A null metaData or a missing tag makes first() or attr fail with
            // NullPointerException, which is caught and leaves img_url and title null; a link
            // naming neither site also leaves both null.
            if (url.contains("facebook")) {

                // The image address is parsed as a URL before being turned back into a string, so
                // a malformed one throws before either value is set and leaves both null.
                img_url = new URL(metaData.select("meta[property=\"og:image\"]").first().attr("content")) + "";

                title = metaData.select("meta[property=\"og:title\"]").first().attr("content");
            } else if (url.contains("instagram")) {
                img_url = metaData.select("meta[property=\"og:image\"]").first().attr("content");
                title = metaData.select("meta[property=\"og:title\"]").first().attr("content");
            }

        } catch (NullPointerException | MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            // The same megabyte truncation as in prepareDownload: 999999 bytes gives 0.
            lengthFromUrl = AppUtils.getContentLength(webviewurl) / 1000000;
        } catch (Exception e) {
        }

        runOnUiThread(new ShowDownloadSheetTask(this, img_url, title, lengthFromUrl, webviewurl));
    }


    /**
     * Fetches the page off the UI thread, then reads og:video on the UI thread. Any failure or an
     * empty og:video ends in the "no data" sheet.
     */
    public class OgVideoFetchTask extends AsyncTask<String, Void, Document> {

        /**
         * Stays null when the fetch throws, and onPostExecute then receives null.
         */
        public Document doc;

        public OgVideoFetchTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... strings) {
            try {
                // If either caught exception occurs, doc stays null.
                doc = Jsoup.connect(strings[0]).get();
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return doc;
        }

        @Override
        public void onPostExecute(Document document) {
            try {
                try {
                    // A null document or a page without an og:video tag throws
                    // NullPointerException here, which leads to the no-data sheet.
                    ogVideoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
                    Log.e("onPostExecute: ", ogVideoUrl);
                    if (ogVideoUrl.equals("")) {
                        showBottomSheet();
                        return;
                    }


                } catch (NullPointerException e) {
                    e.printStackTrace();
                    showBottomSheet();
                    return;
                }
                try {

                    getApplicationContext();
                    final String pageVideoUrl = ogVideoUrl;
                    // The page is fetched again on a worker thread, not the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            fetchPageMetadata(pageVideoUrl);
                        }
                    }).start();
                    // The worker already holds its own copy in pageVideoUrl, so clearing the field
                    // does not affect it.
                    ogVideoUrl = "";

                } catch (Exception e) {
                    e.printStackTrace();


                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Streams the URL in its first argument into a new .mp4 in the LiteDownloader folder. It
     * returns null on success or cancel and an error string otherwise, and onPostExecute treats
     * null as success. It holds a partial wake lock from onPreExecute until onPostExecute or
     * onCancelled. It uses progressBar, cancelButton and pauseButton from the latest sheet, so
     * showBottomSheet must have run before it starts.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {

        public Context context;
        public PowerManager.WakeLock wakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        public String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            File file = null;
            try {
                URL url = new URL(sUrl[0]);
                // The connection is wrapped for Firebase Performance monitoring; any status other
                // than 200 returns an error string before a file is created.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();

                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }

                // getContentLength returns -1 when the server sends no length, and progress
                // updates are then skipped.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                // Ten characters of a random UUID, for example "LiteDownloader1b4e28ba-2.mp4",
                // make a clash with an existing file unlikely; this writes the activity's field
                // from the worker thread.
                fileName = "LiteDownloader" + UUID.randomUUID().toString().substring(0, 10) + ".mp4";

                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiteDownloader/", fileName);
                output = new FileOutputStream(file);

                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Checked once per 4096-byte chunk. The return still runs the finally block,
                    // and onCancelled runs instead of onPostExecute. The partial file is deleted.
                    if (isCancelled()) {
                        input.close();
                        file.delete();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0) {
                        // Example: 1048576 of 4194304 bytes gives 25. total is a long, so total *
                        // 100 does not overflow for large files.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // A download that fails partway leaves no partial file.
                if (file != null) file.delete();
                // e.toString() is never null, so onPostExecute logs the message instead of
                // refreshing the list.
                return e.toString();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadTask.class.getName());
            // The lock has no timeout; onCancelled and onPostExecute each release it.
            wakeLock.acquire();

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancel(true) also interrupts the worker, and the sheet closes at once,
                    // before doInBackground reaches its next cancellation check.
                    cancel(true);
                    if (bottomSheetDialog != null) bottomSheetDialog.dismiss();
                }
            });
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Progress values are percentages, so the bar runs from 0 to 100.
            progressBar.setProgress(0);
            progressBar.setMax(100);
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            progressBar.setProgress(progress[0]);
        }

        // A cancelled task never reaches onPostExecute, so the wake lock is released here
        @Override
        public void onCancelled(String result) {
            wakeLock.release();
        }

        @Override
        public void onPostExecute(String result) {
            wakeLock.release();

            // The sheet is gone when the screen was left (onStop) during the download.
            if (bottomSheetDialog != null) bottomSheetDialog.dismiss();
            if (result != null) Log.d("Download erro:r", "" + result);
            else {

                // clear empties the list the old adapter still holds, then a newly listed and
                // sorted list gets a new adapter.
                files.clear();
                files = DownloadUtils.listDownloadedFiles();


                Collections.sort(files, new FileModifiedComparator(DownloadTask.this));
                adapter = new VideoListAdapter(AllDownloader.this, files);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                Toast.makeText(AllDownloader.this, "Video Downloaded", Toast.LENGTH_SHORT).show();

                // Built from the fileName field set in the background loop, so the scanner is told
                // about the file just written.
                String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiteDownloader/" + fileName;

                MediaScannerConnection.scanFile(AllDownloader.this,
                        new String[]{PATH}, null,
                        new MediaScanCompletedListener(DownloadTask.this));
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // Both DownloadTask callbacks check this field for null, so clearing it here keeps them
        // away from a sheet whose screen is no longer visible.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }

    }
}
