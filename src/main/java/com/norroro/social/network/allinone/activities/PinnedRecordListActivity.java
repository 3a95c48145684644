/*
 * Shows the pinned records stored in the local database as a vertical list, or an empty-state
 * message when there are none. onCreate binds the views, sets up the toolbar, may schedule an ad
 * component, and builds a bottom sheet whose share and delete rows are kept in static fields. It
 * then loads the records and attaches the adapter, with the adapter and list also held in static
 * fields. onDestroy cancels pending handler work and tears down the banner view, and the Up arrow
 * simply acts as Back.
 */
package com.norroro.social.network.allinone.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LinkAdapter2;
import app.splash.listeners.AdComponent;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.models.PinToListRecord;
import com.mopub.mobileads.MoPubView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import snap.messenger.snapchat.R;

public class PinnedRecordListActivity extends AppCompatActivity {

    /**
     * Static and reassigned in each onCreate, so it always refers to the view of the most recently
     * created instance.
     */
    public static RelativeLayout emptyView;

    @BindView(R.id.adView)
    public LinearLayout adView;
    @BindView(R.id.banner_ad_view)
    public MoPubView moPubView;

    public List<PinToListRecord> records = new ArrayList<>();
    /**
     * Like emptyView, these statics are overwritten by every onCreate and point at the latest
     * instance's adapter, list, sheet and sheet rows.
     */
    public static LinkAdapter2 adapter;
    public static RecyclerView recyclerView;
    public static BottomSheetDialog bottomSheet;
    public RecyclerView.LayoutManager layoutManager;
    public Handler handler = new Handler();
    public static LinearLayout shareLayout, deleteLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinned_record_list);

        // Fills adView and moPubView through the generated binding, which requires both ids to
        // exist, so this must come after setContentView.
        ButterKnife.bind(this, getWindow().getDecorView());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        emptyView = findViewById(R.id.emptymsg);

        // Hidden by default and shown only when Lite reports no purchase; the AdComponent then
        // runs 5000 ms later on this activity's handler.
        adView.setVisibility(View.GONE);
        if (!Lite.isPurchased()) {
            adView.setVisibility(View.VISIBLE);
            handler.postDelayed(new AdComponent(this), 5000);
        }

        View view = getLayoutInflater().inflate(R.layout.bottomsheet, null);

        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(view);

        shareLayout = bottomSheet.findViewById(R.id.share);
        deleteLayout = bottomSheet.findViewById(R.id.delete);


        bottomSheet.hide();
        recyclerView =  findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The query runs synchronously on the main thread; a null or empty result shows the empty
        // message below.
        records = Lite.database.pinToListDao().getAllRecords();
        adapter = new LinkAdapter2(this, records);
        if (records != null && records.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed AdComponent if it has not run yet, so it does not fire after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        moPubView.destroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
