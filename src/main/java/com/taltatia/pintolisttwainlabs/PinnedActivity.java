/*
 * Shows the saved pins from the local SQLite database PinToList.db as a vertical list. onCreate
 * first checks sqlite_master for the MYPinnedDatabase table, then reads every row, newest ID
 * first, into pinnedLinks, turning each stored date into Today, Yesterday or the raw date. A row
 * count then decides whether the empty message shows. The adapter wraps the same list before
 * loading and is attached only after the database is closed. A bottom sheet with share and delete
 * rows is built hidden, and its views are kept in static fields along with the list, adapter and
 * empty view.
 */
package com.taltatia.pintolisttwainlabs;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.PinnedEntry;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.gms.ads.AdRequest;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import snap.messenger.snapchat.R;

public class PinnedActivity extends AppCompatActivity {

    public static RecyclerView recyclerView;
    public static LinkAdapter adapter;
    public static BottomSheetDialog bottomSheet;
    public static RelativeLayout emptyMessageLayout;
    /**
     * Static and overwritten for each row, so after loading it holds the value computed for the
     * last row read.
     */
    public static int elapsedDays;

    public RecyclerView.LayoutManager layoutManager;
    public static LinearLayout shareLayout,deleteLayout;

    /**
     * The adapter is given this exact list, so entries added before setAdapter appear without any
     * extra notification.
     */
    public final List<PinnedEntry> pinnedLinks = new ArrayList<>();
    /**
     * Today's date in the same dd LLL yyyy form the rows store, so both sides are parsed with one
     * pattern.
     */
    public String todayDate;


    public boolean tableExists = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinned);


        emptyMessageLayout=findViewById(R.id.emptymsg);

        new AdRequest.Builder().build();


        View view = getLayoutInflater().inflate(R.layout.
                bottomsheet,null);
        bottomSheet=new BottomSheetDialog(PinnedActivity.this);
        bottomSheet.setContentView(view);

        shareLayout=bottomSheet.findViewById(R.id.share);
        deleteLayout=bottomSheet.findViewById(R.id.delete);

        // The sheet is only prepared here and starts hidden.
        bottomSheet.hide();

        // LLL is the standalone short month name in the default locale; a stored date that fails
        // to parse under the current locale falls to the catch below and is labelled Today.
        todayDate = new SimpleDateFormat("dd LLL yyyy",
                Locale.getDefault()).format(new Date());

        recyclerView=findViewById(R.id.recyclerview);
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);

        recyclerView.setLayoutManager(layoutManager);

        adapter=new LinkAdapter(this,pinnedLinks);

        // MODE_PRIVATE keeps the file app-private, and the database is created empty if absent,
        // which is why the table's presence is checked before querying it.
        SQLiteDatabase myDatabase = openOrCreateDatabase("PinToList.db",
                MODE_PRIVATE, null);

        // Asking sqlite_master avoids the error a SELECT on a missing table would raise; DISTINCT
        // yields at most one row, so any count above zero means the table exists.
        Cursor cursor = myDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'MYPinnedDatabase'", null);

        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    tableExists = true;
                }
            } finally {
                cursor.close();
            }
        }

        if (tableExists)
        {
            // Columns are read by position, so the table must keep id, link, website, date, title
            // and image in that order.
            Cursor resultSet= myDatabase.rawQuery("SELECT*FROM MYPinnedDatabase ORDER BY ID DESC",null);

            if (!resultSet.equals(null))
            {
                while (resultSet.moveToNext())
                {
                    String id=resultSet.getString(0);
                    String link=resultSet.getString(1);
                    String website=resultSet.getString(2);
                    String date=resultSet.getString(3);
                    String title=resultSet.getString(4);
                    byte[] image=resultSet.getBlob(5);

                    //for date

                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd LLL yyyy",Locale.getDefault());

                    try {
                        Date today = dateFormat.parse(todayDate);
                        Date pinnedDate = dateFormat.parse(date);
                        // Both dates parse to local midnight. Two days is 172,800,000 ms, which
                        // gives 2. Rounding counts a 23- or 25-hour DST day as one. A future
                        // date gives a negative value and shows the raw date.
                        long diff = today.getTime() - pinnedDate.getTime();
                        elapsedDays = (int) Math.round((double) diff / TimeUnit.DAYS.toMillis(1));

                    } catch (Exception e) {
                        e.printStackTrace();
                        // An unparsable date counts as zero days and is therefore shown as Today.
                        elapsedDays = 0;
                    }


                    PinnedEntry entry = new PinnedEntry();

                    entry.website = website;
                    entry.link = link;
                    entry.title = title;
                    entry.image = image;

                    // For example, a pin saved yesterday gives 1 and becomes Yesterday, while 5
                    // keeps the stored text.
                    if(elapsedDays==0)
                    {
                        entry.date = "Today";
                    }
                    else if(elapsedDays==1)
                    {
                        entry.date = "Yesterday";
                    }
                    else {
                        entry.date = date;
                    }

                    entry.id = id;

                    pinnedLinks.add(entry);

                }
                resultSet.close();
                // The empty message follows the table's own row count rather than the list size.
                Cursor countCursor = myDatabase.rawQuery(
                        "SELECT count(*) FROM MYPinnedDatabase",
                        null);
                countCursor.moveToFirst();

                int count = countCursor.getInt(0);
                countCursor.close();
                if(count>0) {
                    emptyMessageLayout.setVisibility(View.GONE);
                }
                else {
                    emptyMessageLayout.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                emptyMessageLayout.setVisibility(View.VISIBLE);
            }
        }
        else
            {
                emptyMessageLayout.setVisibility(View.VISIBLE);
        }
        // Closed only after every cursor has been read and closed; the adapter holds copied
        // values, not cursors.
        myDatabase.close();
        // Attached last so the first layout pass already sees the fully loaded list.
        recyclerView.setAdapter(adapter);

    }


}
