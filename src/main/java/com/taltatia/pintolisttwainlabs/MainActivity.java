/*
 * Acts as the home screen. On creation it checks the storage-write permission, either explaining
 * why it is needed or asking for it, and only when the permission is already held does it make
 * sure a LiteDownloader folder exists under the external storage root. Four buttons each open
 * WebViewActivity with a fixed start URL in the "link" extra and "Main" in "FROM_ACTIVITY". The
 * action-bar menu opens AllDownloader or PinnedActivity, and its two items are kept in static
 * fields.
 */
package com.taltatia.pintolisttwainlabs;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import app.download.MainStoragePermissionDialogListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import snap.messenger.snapchat.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Filled in onCreateOptionsMenu, so they stay null until the options menu exists; being
     * static, they hold the items of whichever instance inflated its menu last.
     */
    public static MenuItem bookmarkItem,downloadItem;

    public Button facebookButton, instagramButton,twitterButton,youtubeButton;

    /**
     * Set false whenever onCreate had to ask for the permission, even if the user then grants it,
     * so it is true only when the permission was held at launch.
     */
    public boolean storageGranted;

    /**
     * Start pages passed in the "link" extra; the fourth button uses an inline literal instead of
     * a field.
     */
    public String facebookUrl = "https://www.facebook.com",
            instagramUrl = "https://www.instagram.com/",
            twitterUrl = "https://twitter.com/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_main);



        // Three outcomes: already granted goes straight to folder setup; a previously denied
        // permission shows a dialog whose yes button is handled by
        // MainStoragePermissionDialogListener; otherwise the system prompt is raised with request
        // code 123, which any result handler must match.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {

                //show alert dialog

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                builder.setPositiveButton(android.R.string.yes, new MainStoragePermissionDialogListener(this));
                builder.create().show();

            } else {

                // No explanation needed; request the permission
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{WRITE_EXTERNAL_STORAGE},
                        123);
            }
            storageGranted = false;
        }
        else
        {
            storageGranted = true;
        }

        if(storageGranted) {
            // The folder is created only when permission was held at launch, so on a first run it
            // is not made until a later onCreate.
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiteDownloader/";
            File folder = new File(dir);

            boolean success = true;

            // mkdir creates only the last path element, which suffices because the storage root
            // already exists; success stays true when the folder was already there, so the log
            // fires for both existing and newly made folders.
            if (!folder.exists()) {
                success = folder.mkdir();
            }
            if (success) {
                Log.d("Folder", "Already Created");
            }
        }

        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setTitle(getString(R.string.app_name));

        facebookButton = findViewById(R.id.fb);
        instagramButton = findViewById(R.id.insta);
        youtubeButton = findViewById(R.id.yt);
        // This button field is bound to the view with id wiki, so the field name and layout id
        // differ.
        twitterButton=findViewById(R.id.wiki);

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Every button sends the same two extras and differs only in the link value; the
                 // order of the putExtra calls does not matter.
                 Intent intent = new Intent(MainActivity.this,WebViewActivity.class);
                intent.putExtra("link",facebookUrl);
                intent.putExtra("FROM_ACTIVITY","Main");
                startActivity(intent);
            }
        });


        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebViewActivity.class);
                intent.putExtra("FROM_ACTIVITY","Main");
                intent.putExtra("link",instagramUrl);
                startActivity(intent);
            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebViewActivity.class);
                intent.putExtra("FROM_ACTIVITY","Main");
                intent.putExtra("link",twitterUrl);
                startActivity(intent);
            }
        });


        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebViewActivity.class);
                intent.putExtra("FROM_ACTIVITY","Main");
                intent.putExtra("link","https://www.youtube.com/");
                startActivity(intent);
            }
        });



    }




    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {



        final MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.actionbar,menu);
        bookmarkItem = menu.findItem(R.id.bookmark);
        downloadItem=menu.findItem(R.id.dwnload);

        downloadItem.setVisible(true);

        downloadItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returning true marks the click as consumed, so the activity's own item-selected
                // handling is not run for it.
                startActivity(new Intent(MainActivity.this,AllDownloader.class));
                return true;
            }
        });

        bookmarkItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(MainActivity.this,PinnedActivity.class));
                return true;
            }
        });


        // Returning true lets the inflated menu be displayed.
        return true;
    }



}
