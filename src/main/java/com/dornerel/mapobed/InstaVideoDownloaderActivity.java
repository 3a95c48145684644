/*
 * Turns a pasted Instagram post link into a JSON endpoint, fetches it with Volley and hands the
 * video link inside to the system download manager. A click validates the text, rewrites it into
 * the static processedUrl, then queues a GET request. The success listener reads
 * graphql.shortcode_media.video_url and enqueues a download when storage write permission is held,
 * or asks for the permission otherwise. Network errors and missing JSON keys are both reported as
 * toasts.
 */
package com.dornerel.mapobed;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import snap.messenger.snapchat.R;

public class InstaVideoDownloaderActivity extends AppCompatActivity {
    /**
     * Both fields are static, so every instance of this screen shares them. processedUrl is reset
     * to empty at the start of each accepted click and then rebuilt.
     */
    public static TextInputLayout urlInput;
    public static String processedUrl ;
    public Button downloadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_video_downloader);
        downloadButton = findViewById(R.id.down_load);
        urlInput = findViewById(R.id.download_url);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String url = urlInput.getEditText().getText().toString().trim();
                final boolean webUrl = Patterns.WEB_URL.matcher(url).matches();
                if (webUrl && urlInput.getEditText().getText()
                        .toString().trim().contains("www.instagram.com")) {
                    processedUrl = "";
                    for (int i = 0; i< urlInput.getEditText().getText().toString().trim().length(); i++) {
                        if (urlInput.getEditText().getText().toString().trim().charAt(i) == '?') {
                            processedUrl += "?__a=1";
                            i= urlInput.getEditText().getText().toString().trim().length();
                        } else {
                            processedUrl += urlInput.getEditText().getText().toString().trim().charAt(i);
                        }


                    }
                    Log.d("New Url", processedUrl);

                    Response.Listener listener =
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object responseObject) {
                                    JSONObject response = (JSONObject) responseObject;
                                    try {
                                        // A post without a video, or a response of another shape,
                                        // lacks one of these keys and raises JSONException. That
                                        // exception is caught below and its text shown as a toast.
                                        final JSONObject graphqlObject = response.getJSONObject(
                                                "graphql");
                                        JSONObject mediaObject = graphqlObject.getJSONObject("shortcode_media");
                                        String videoUrl = mediaObject.getString("video_url");
                                        if (ContextCompat.checkSelfPermission(InstaVideoDownloaderActivity.this, Manifest.permission
                                                .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            Toast.makeText(InstaVideoDownloaderActivity.this,"Starting download...",Toast.LENGTH_SHORT).show();
                                            DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse
                                                    (videoUrl));
                                            // The notification shows while downloading and remains
                                            // after completion. No destination is set, so the
                                            // download manager uses its own default location.
                                            downloadRequest.allowScanningByMediaScanner();
                                            downloadRequest.setNotificationVisibility(DownloadManager.Request
                                                    .VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                            DownloadManager mgr = (DownloadManager)getSystemService
                                                    (Context.DOWNLOAD_SERVICE);
                                            mgr.enqueue(downloadRequest);

                                        } else {
                                            // Request code 122 goes with the permission prompt.
                                            // This pass does not enqueue the video, so it is
                                            // fetched again on a later tap once permission is
                                            // granted.
                                            ActivityCompat.requestPermissions(InstaVideoDownloaderActivity.this,
                                                    new String[]{Manifest.permission
                                                            .WRITE_EXTERNAL_STORAGE},
                                                    122);
                                        }
                                    } catch (JSONException e) {
                                        Toast.makeText(InstaVideoDownloaderActivity.this,
                                        e.toString(),Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }

                                }
                            };
                    Response.ErrorListener errorListener =
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(InstaVideoDownloaderActivity.this,
                                    "" + error,Toast.LENGTH_SHORT).show();
                                }
                            };
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, processedUrl.trim(), null, listener,
                            errorListener);
                    // A new request queue is created on every accepted click. Volley runs the
                    // listeners on the main thread, which lets them show toasts directly.
                    Volley.newRequestQueue(InstaVideoDownloaderActivity.this).add(request);

                }
                else{
                    Toast.makeText(InstaVideoDownloaderActivity.this, "Sorry,this url can't be " +
                            "parsed. Please recheck it.",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
