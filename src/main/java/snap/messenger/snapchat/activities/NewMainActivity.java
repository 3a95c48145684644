/*
 * Hosts the main tabbed screen with a navigation drawer. It forwards an incoming link or url extra
 * to a web page screen and runs interstitial ads, gated by a mode read live from Firebase Realtime
 * Database. onCreate sets up the listeners, the ad load, the pager and an in-app update check.
 * onResume and onBackPressed are the two places an interstitial is shown, and only when
 * interstitialMode is 1 and an ad object is present. onActivityResult registers an install
 * listener for a downloaded update, and onDestroy removes the database listener and any install
 * listener.
 */
package snap.messenger.snapchat.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.adapter.TabPagerAdapter;
import app.ui.listeners.NewMainInterstitialLoadCallback;
import app.ui.listeners.NewMainUpdateSuccessListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.activities.BaseActivity;
import com.norroro.social.network.allinone.views.CustomViewPager;

import java.util.ArrayList;

import snap.messenger.snapchat.R;

public class NewMainActivity extends BaseActivity {

    public TabPagerAdapter pagerAdapter;

    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;

    @BindView(R.id.ivOfferWall)
    public ImageView ivOfferWall;

    public WebView webView;
    public ImageView menuIcon;
    public DrawerLayout drawerLayout;
    public InterstitialAd interstitialAd;
    /**
     * Starts at 1 so ads may show before the database answers; onDataChange then replaces it with
     * the stored number, and a stored 0, for example, turns off both ad paths.
     */
    public int interstitialMode = 1;
    /**
     * Set when a url extra is forwarded to another screen, so the first onResume after the user
     * returns shows one interstitial.
     */
    public boolean showAdOnResume = false;
    /**
     * True for 3 seconds after a first back press; a second press within that window exits.
     */
    public boolean exitPending = false;

    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;
    public Context context;
    public DatabaseReference adConfigReference;
    public ValueEventListener adConfigListener;

    @Override
    public void onBackPressed() {
        // Example: a press at t=0 sets exitPending and shows the toast, and a press at t=2s finds
        // it true and exits. A press at t=4s instead starts the window again, because the handler
        // reset the flag at t=3s.
        if(exitPending){
            super.onBackPressed();
            if(interstitialMode == 1){
                if(interstitialAd != null) {
                    interstitialAd.show(this);
                }
            }
            return;
        }
        exitPending = true;
        Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs there and needs no locking
        // against onBackPressed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 3000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);

        context = this;

        ButterKnife.bind(this, getWindow().getDecorView());

        webView = findViewById(R.id.myWebView);

        // Catch the intent
        if(getIntent().getData() != null)
        {
            // A link that opened the activity takes precedence over a url extra; it goes to
            // Lite.openWebView with item type OTHERS.
            String data = getIntent().getData().toString();
            if(data != null)
            {
                Bundle extras = new Bundle();
                extras.putString("itemType", "OTHERS");
                Lite.openWebView(data, context, extras);
            }
        }else if(getIntent().hasExtra("url")){
            try {
                // The target class is found by name under this app's package, so a renamed or
                // moved NewsWebview fails only at run time. The catch below logs that failure and
                // leaves showAdOnResume false.
                Class targetClass = Class.forName(getPackageName() + ".activities.NewsWebview"); // load the class
                Intent intent = new Intent(getApplicationContext(), targetClass);
                intent.putExtra("url", getIntent().getStringExtra("url"));
                intent.putExtra("isBannerAdEnabled", "TRUE");
                intent.putExtra("itemType", "OTHERS");
                showAdOnResume = true;
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Get interstitial mode from firebase database
        adConfigReference = FirebaseDatabase.getInstance().getReference("adconfigs/google");

        // The listener fires with the current value and again on each change, so interstitialMode
        // follows the database while the activity lives.
        adConfigListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try{
                    if (dataSnapshot.getValue() != null){
                        // The value is read through toString, so a non-numeric entry makes
                        // parseInt throw, and the catch leaves the previous mode in place.
                        interstitialMode = Integer.parseInt(dataSnapshot.getValue().toString());
                    }
                }catch (Exception e){
                    Log.i("grk", e.getMessage());
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // onDestroy removes this same listener object, which is why it is kept in a field.
        adConfigReference.addValueEventListener(adConfigListener);

        // Keep this data synced
        adConfigReference.keepSynced(true);

        // Set up Drawer
        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing null shows each menu icon in its own colors instead of a uniform tint.
        navigationView.setItemIconTintList(null);

        navigationView.getMenu();

        // Set-up Navigation View

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Every branch logs an event through Lite.logEventType before starting its
                        // action, and an unmatched id just closes the drawer.
                        switch (menuItem.getItemId()){

                            case R.id.share_app:
                                Lite.logEventType("ShareNav", "OnClick");
                                // ACTION_SEND with a text type lets the user pick any app that
                                // accepts shared text.
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT,
                                        "Download Lite - the best social and messenger app! Now just one app for all your social networks, messenger apps and games. Click to download now http://link.example/download");
                                NewMainActivity.this.startActivity(shareIntent);
                                break;

                            case R.id.rate_us:
                                Lite.logEventType("RateUs", "OnClick");
                                NewMainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.norroro.social.network.allinone")));
                                break;

                            case R.id.help_feedback:
                                Lite.logEventType("HelpFeedback", "OnClick");
                                Intent sendEmailIntent = new Intent(Intent.ACTION_VIEW);
                                sendEmailIntent.setData(Uri.parse("mailto:support@mail.example?&subject=Lite Messenger - Help and Feedback"));
                                startActivity(sendEmailIntent);
                                break;

                            case R.id.about_us:
                                Lite.logEventType("AboutUs", "OnClick");
                                // The about and privacy pages open inside the app through
                                // Lite.openWebView with item type OTHERS, the same way as an
                                // incoming link.
                                Bundle extras = new Bundle();
                                extras.putString("itemType", "OTHERS");
                                Lite.openWebView("https://site.example/home", NewMainActivity.this.context, extras);
                                break;

                            case R.id.privacy_policy:
                                Lite.logEventType("PrivacyPolicy", "OnClick");
                                Bundle privacyPolicyExtras = new Bundle();
                                privacyPolicyExtras.putString("itemType", "OTHERS");
                                Lite.openWebView("https://site.example/privacy-policy", NewMainActivity.this.context, privacyPolicyExtras);
                                break;
                        }

                        // Returning true marks the item as handled once the drawer closes.
                        drawerLayout.closeDrawers();
                        return true;
                    }
                });

        menuIcon = findViewById(R.id.ivMenuIcon);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        // Load InterstitialAd
        InterstitialAd.load(
                this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new NewMainInterstitialLoadCallback(NewMainActivity.this));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        ArrayList<TabPagerAdapter.TabItem> tabList = new ArrayList<>();

        pagerAdapter.tabs = tabList;
        pagerAdapter.notifyDataSetChanged();

        // setPagingEnabled is a method of CustomViewPager; setOffscreenPageLimit(3) keeps up to
        // three pages on each side of the current one alive.
        viewPager.setPagingEnabled(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);

        // Create the update manager
        appUpdateManager = AppUpdateManagerFactory.create(context);

        // Request the app update info
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Handle the app update info on the main thread
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new NewMainUpdateSuccessListener(NewMainActivity.this));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag before showing limits this to one ad per forwarded url, even if the
        // activity resumes again.
        if(showAdOnResume){
            showAdOnResume = false;

            if(interstitialMode == 1){
                if(interstitialAd != null) {
                    interstitialAd.show(this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal the database would keep calling a listener that references this
        // destroyed activity.
        adConfigReference.removeEventListener(adConfigListener);
        if (installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    // Handle the result of the update flow
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 1234 are handled; others stop after the superclass call
        // above.
        if (requestCode == 1234) {

            // A cancelled or failed update flow registers nothing.
            if (resultCode == Activity.RESULT_OK) {

                Toast.makeText(context, "On Update Result",Toast.LENGTH_SHORT).show();
                // Create a listener to track request state updates.
                installStateListener = new InstallStateUpdatedListener() {
                    @Override
                    public void onStateUpdate(InstallState installState) {

                        // Install the update once it has been downloaded
                        if (installState.installStatus() == InstallStatus.DOWNLOADED) {

                            // completeUpdate installs the downloaded update, and the listener then
                            // unregisters itself so a later state change cannot trigger it again.
                            Toast.makeText(context, "On Update Downloaded",Toast.LENGTH_SHORT).show();
                            appUpdateManager.completeUpdate();

                            // Unregister the listener.
                            appUpdateManager.unregisterListener(installStateListener);
                        }
                    }
                };

                // Register the listener.
                appUpdateManager.registerListener(installStateListener);
            }
        }
    }
}
