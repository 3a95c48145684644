/*
 * Opens the "link" extra in a JavaScript-enabled WebView. The pin button writes the page now shown
 * as a row of MYPinnedDatabase. onCreate also shows a non-cancelable conditions popup, whose OK
 * listener gets this activity and the checkbox, unless the "conditions" preference "checkbox"
 * already holds "check". It then deals with storage permission: it shows a rationale dialog when
 * Android asks for one, otherwise it requests the permission directly with code 123.
 */
package com.taltatia.pintolisttwainlabs;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.download.ConditionCheckClickListener;
import app.download.PinDatabase;
import app.download.WebStoragePermissionDialogListener;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import snap.messenger.snapchat.R;

/**
 * Shows the "link" extra in a WebView and pins the shown page into PinToList.db (PinDatabase),
 * which PinnedActivity lists. The conditions popup shows until its checkbox is saved checked.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Opened in onCreate on the "conditions" file. Like the other public fields, it is reachable
     * by code that receives this activity, such as the listeners built here.
     */
    public SharedPreferences preferences;
    public Dialog popupDialog;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps loading inside this WebView instead of passing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
        findViewById(R.id.pin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinPage();
            }
        });

        preferences = getSharedPreferences("conditions", MODE_PRIVATE);
        // Comparing from the literal side tolerates the default: on first run the stored value is
        // the default "", so the popup shows.
        if (!"check".equals(preferences.getString("checkbox", ""))) {
            popupDialog = new Dialog(this);
            popupDialog.setContentView(R.layout.popup_conditions);
            // Without this, back or an outside touch could close the popup, so the OK button's
            // listener is the only way out.
            popupDialog.setCancelable(false);
            CheckBox checkBox = popupDialog.findViewById(R.id.checkbox);
            popupDialog.findViewById(R.id.ok).setOnClickListener(new ConditionCheckClickListener(this, checkBox));
            popupDialog.show();
        }

        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Android returns true here after the user has denied the permission once, so the
            // dialog explains why before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                builder.setPositiveButton(android.R.string.yes, new WebStoragePermissionDialogListener(this));
                builder.create().show();
            } else {
                // The answer comes back to the activity with request code 123.
                ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 123);
            }
        }
    }

    /** Row columns as PinnedActivity reads them: Link, Website, Date ("dd LLL yyyy"), Title, image. */
    public void pinPage() {
        // getUrl gives the page shown now, which may differ from the "link" extra after the user
        // has navigated.
        String link = webView.getUrl();
        ContentValues values = new ContentValues();
        values.put("Link", link);
        values.put("Website", Uri.parse(link).getHost());
        // LLL is the standalone month abbreviation in the device locale, between a two-digit day
        // and a four-digit year.
        values.put("Date", new SimpleDateFormat("dd LLL yyyy", Locale.getDefault()).format(new Date()));
        values.put("Title", webView.getTitle());
        Bitmap favicon = webView.getFavicon();
        // The favicon is null until the page has supplied one; the row is then saved without an
        // image column.
        if (favicon != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect.
            favicon.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            values.put("image", bytes.toByteArray());
        }
        PinDatabase pinDatabase = new PinDatabase(this);
        // The writable database must be assigned before the insert. The helper is closed right
        // after, so each pin opens and closes its own connection.
        pinDatabase.database = pinDatabase.helper.getWritableDatabase();
        pinDatabase.database.insert("MYPinnedDatabase", null, values);
        pinDatabase.helper.close();
        Toast.makeText(this, "Added to your List", Toast.LENGTH_SHORT).show();
    }
}
