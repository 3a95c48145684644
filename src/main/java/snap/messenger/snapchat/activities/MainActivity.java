/*
 * Builds the home screen of an app launcher. It loads a locally stored catalogue of app entries
 * and merges each one with its saved usage data. It then sorts them into social, game and launcher
 * sections of at most eight tiles each, and fills a frequently-used grid from the local item
 * database. onCreate does all of this in one pass, and order matters: appIds and banners are
 * filled there before loadFrequentlyUsedApps and the carousel read them. A Firebase listener
 * triggers a catalogue refresh when the remote version is newer, Play Core checks for app updates,
 * and Play Billing decides whether MoPub banner and interstitial ads are set up. The activity also
 * observes a shared EventHolder and removes its listeners and ads in onDestroy.
 */
package snap.messenger.snapchat.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppListAdapter;
import app.adapter.MixedListAdapter;
import app.data.ItemCache;
import app.events.EventHolder;
import app.ui.listeners.AppUpdateSuccessListener;
import app.ui.listeners.AppUsageComparator;
import app.ui.listeners.AppUsageCountOrder;
import app.ui.listeners.AppUsageCountSorter;
import app.ui.listeners.MainActivityBannerAdListener;
import app.ui.listeners.MainActivityBottomBannerAdListener;
import app.ui.listeners.MainActivityCallback;
import app.ui.listeners.PrivateBrowserFocusListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.play.core.tasks.Task;
import com.norroro.social.network.allinone.utils.AppUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.synnapps.carouselview.ImageListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.activities.PinnedRecordListActivity;
import com.norroro.social.network.allinone.models.Banner;
import com.norroro.social.network.allinone.models.Item;
import com.norroro.social.network.allinone.models.LiteData;
import com.norroro.social.network.allinone.models.ModelApp;
import com.norroro.social.network.allinone.utils.ItemType;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.synnapps.carouselview.CarouselView;
import com.dornerel.mapobed.PrivateActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.stream.Collectors;

import snap.messenger.snapchat.R;

public class MainActivity extends AppCompatActivity implements Observer {
    /**
     * Request code that onActivityResult matches to recognise the result of the in-app update
     * flow. Whatever starts that flow must pass this same value, or the install listener is never
     * registered.
     */
    private static final int UPDATE_REQUEST_CODE = 1234;

    /**
     * Set to this in onCreate so anonymous listeners, adapters and Glide can use the activity as a
     * Context.
     */
    public Context context;

    @BindView(R.id.banner_home_1)
    public MoPubView moPubView_Banner1;

    @BindView(R.id.banner_home_2)
    public MoPubView moPubView_Banner2;

    /**
     * Replaced by loadInterstitialAd after every dismissal and shown from onBackPressed when it
     * has finished loading.
     */
    public MoPubInterstitial interstitialAd;

    @BindView(R.id.rvFrequentlyUsedApps)
    public RecyclerView mRvFrequentlyUsedApps;

    @BindView(R.id.rvLauncher)
    public RecyclerView mRvLauncher;

    @BindView(R.id.rvGames)
    public RecyclerView mRvGames;

    public RecyclerView websiteRecyclerView;
    public WebView webView;
    public ImageView menuIcon;

    @BindView(R.id.carouselView)
    public CarouselView carouselView;

    @BindView(R.id.btnVC)
    public ImageView btnUpgrade;

    @BindView(R.id.pBrowser)
    public SearchView searchView;

    @BindView(R.id.llFUAsBannerAd)
    public LinearLayout llFUAsBannerAd;

    @BindView(R.id.bottomBannerLayout)
    public LinearLayout llBottomBannerAd;

    @BindView(R.id.mainLayout)
    public LinearLayout llMainLayout;


    @BindView(R.id.tvTitleFUAs)
    public TextView mTvTitleFUAs;

    @BindView(R.id.tvTitleLauncherApps)
    public TextView mTvTitleLauncherApps;

    @BindView(R.id.tvTitleSocialApps)
    public TextView mTvTitleSocialApps;

    @BindView(R.id.llLauncherApps)
    public View launcherView;

    @BindView(R.id.llSocialApps)
    public View llSocialApps;

    @BindView(R.id.llGames)
    public View gamesView;

    @BindView(R.id.tvTitleGames)
    public TextView mTVTitleGames;

    /**
     * Catalogue entries from the stored data; onCreate copies stored usage counts and timestamps
     * onto each before sorting them into sections.
     */
    public List<ModelApp> apps;
    public ProgressBar progressBar;
    public boolean resumed = false;
    /**
     * Adapter over launcherItems. It is created only when at least one launcher entry survives the
     * filtering in onCreate, so it stays null otherwise.
     */
    public MixedListAdapter launcherAdapter;

    public DrawerLayout drawerLayout;
    public MixedListAdapter frequentlyUsedAdapter;
    /**
     * Backing list for frequentlyUsedAdapter; loadFrequentlyUsedApps clears and refills this same
     * list object rather than replacing it.
     */
    public List<Object> frequentlyUsedItems = new ArrayList<>();
    /**
     * Ids of every active entry placed into a section in onCreate. loadFrequentlyUsedApps
     * refreshes only stored items whose id is listed here, so this must be filled before that
     * call.
     */
    public List<Integer> appIds = new ArrayList<>();
    public List<Object> launcherItems = new ArrayList<>();
    /**
     * Static, so its value is shared across instances and outlives the activity. It is seeded from
     * the stored isPurchased preference and set to true whenever the billing queries return a
     * purchase.
     */
    public static boolean premiumPurchased = false;
    public AppUpdateManager appUpdateManager;
    /**
     * Created only after a successful update result. It is kept in a field so it can unregister
     * itself after completing the update, and so onDestroy can unregister it.
     */
    public InstallStateUpdatedListener installStateListener;
    /**
     * Copied from Lite.billingClient in onCreate. restorePurchases dereferences it without a
     * check, so it must be non-null whenever that method runs.
     */
    public BillingClient billingClient = null;
    /**
     * Starts empty, so the carousel's initial page count is zero. onCreate replaces it with the
     * filtered list, and bannerImageLoader reads this field each time it binds a page, so it picks
     * up the replacement.
     */
    public List<Banner> banners = new ArrayList<>();
    /**
     * Firebase location holding the remote catalogue version. It is kept together with
     * versionListener so onDestroy can detach the listener.
     */
    public DatabaseReference versionReference;
    public ValueEventListener versionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        // Binds the annotated views and click handlers against the decor view. It must come after
        // setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this, getWindow().getDecorView());

        webView = findViewById(R.id.myWebView);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // The version label sits in the navigation drawer's first header view.
        TextView tvVersion = navigationView.getHeaderView(0).findViewById(R.id.tvVersion);
        tvVersion.setText("v1.0.4");

        // The singleton is created lazily by whichever caller reaches here first. Registering as
        // an Observer means the singleton holds a reference to this activity until deleteObserver
        // runs in onDestroy.
        if (EventHolder.instance == null) {
            EventHolder.instance = new EventHolder();
        }
        EventHolder.instance.addObserver(this);
        // The carousel starts hidden with zero pages because banners is still empty here. It is
        // shown later only if banners remain after filtering.
        carouselView.setVisibility(View.GONE);
        carouselView.setPageCount(banners.size());
        carouselView.setImageListener(bannerImageLoader);
        carouselView.setIndicatorVisibility(View.VISIBLE);
        carouselView.setImageClickListener(new MainActivityCallback(this));

        // Clicking the search box opens the private browser screen instead of running a search.
        // The stored isPurchased flag is passed along so that screen knows the premium state.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lite.logEventType("PrivateBrowserClicked", "OnClick");
                Intent privateIntent = new Intent(context, PrivateActivity.class);
                privateIntent.putExtra("isPremium", AppUtils.getBooleanPref(context, "isPurchased", false));
                startActivity(privateIntent);
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new PrivateBrowserFocusListener(this));
        // Seeds the static flag from the stored preference before the billing check below can set
        // it.
        premiumPurchased = AppUtils.getBooleanPref(context, "isPurchased", false);
        // A launch with a data URI opens that URI in the in-app web view as an OTHERS item.
        // Otherwise a url extra opens the news web view; with neither, no extra screen opens.
        if (getIntent().getData() != null) {
            String url = getIntent().getData().toString();
            if (url != null) {
                Bundle bundle = new Bundle();
                bundle.putString("itemType", "OTHERS");
                Lite.openWebView(url, context, bundle);
            }
        } else if (getIntent().hasExtra("url")) {
            try {
                // The news screen class is resolved by name under this app's package at runtime.
                // If no such class exists, the ClassNotFoundException is only logged and the home
                // screen stays.
                Class<?> classImpl = Class.forName(getPackageName() + ".activities.NewsWebview");
                Intent webviewintent = new Intent(getApplicationContext(), classImpl);

                webviewintent.putExtra("url", getIntent().getStringExtra("url"));
                webviewintent.putExtra("isBannerAdEnabled", "TRUE");
                webviewintent.putExtra("itemType", "OTHERS");

                startActivity(webviewintent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView.setItemIconTintList(null);
        navigationView.getMenu();
        // Every drawer item except my_list logs its own event before acting. After any selection
        // the drawer closes, and returning true marks the item as handled.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.about_us: {
                                Lite.logEventType("AboutUs", "OnClick");
                                Bundle bundle = new Bundle();
                                bundle.putString("itemType", "OTHERS");
                                Lite.openWebView("https://app-site.example/home", context, bundle);
                                break;
                            }
                            case R.id.help_feedback: {
                                Lite.logEventType("HelpFeedback", "OnClick");
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The subject is appended as a query parameter of the mailto URI,
                                // so a mail app opens a prefilled message.
                                intent.setData(Uri.parse("mailto:" + "feedback@mail.example" + "?&subject=" + "Snap Messenger - Help and Feedback"));
                                startActivity(intent);
                                break;
                            }
                            case R.id.rate_us: {
                                Lite.logEventType("RateUs", "OnClick");
                                Activity activity = MainActivity.this;
                                // The store listing is addressed by this app's package name, so
                                // the link follows whatever package the build uses.
                                String uri = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                                break;
                            }
                            case R.id.privacy_policy: {
                                Lite.logEventType("PrivacyPolicy", "OnClick");
                                Bundle bundle = new Bundle();
                                bundle.putString("itemType", "OTHERS");
                                Lite.openWebView("https://app-site.example/privacy-policy", context, bundle);
                                break;
                            }
                            case R.id.share_app: {
                                Lite.logEventType("ShareNav", "OnClick");
                                shareApp();
                                break;
                            }
                            case R.id.my_list: {
                                startActivity(new Intent(context, PinnedRecordListActivity.class));
                                break;
                            }

                        }
                        drawerLayout.closeDrawers();
                        return true;
                    }
                });

        menuIcon = findViewById(R.id.ivMenuIcon);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        websiteRecyclerView = findViewById(R.id.rvWebsite);
        // Each section grid uses four columns, keeps up to 25 off-screen item views cached, and
        // stays hidden until onCreate attaches an adapter with data.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        websiteRecyclerView.setLayoutManager(gridLayoutManager);
        websiteRecyclerView.setHasFixedSize(false);
        websiteRecyclerView.setItemViewCacheSize(25);
        websiteRecyclerView.setNestedScrollingEnabled(false);
        websiteRecyclerView.setDrawingCacheEnabled(true);
        websiteRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        websiteRecyclerView.setVisibility(View.GONE);

        GridLayoutManager gridLayoutManagerFUAs = new GridLayoutManager(context, 4);
        mRvFrequentlyUsedApps.setLayoutManager(gridLayoutManagerFUAs);
        mRvFrequentlyUsedApps.setHasFixedSize(false);
        mRvFrequentlyUsedApps.setItemViewCacheSize(25);
        mRvFrequentlyUsedApps.setDrawingCacheEnabled(true);
        mRvFrequentlyUsedApps.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRvFrequentlyUsedApps.setVisibility(View.GONE);

        GridLayoutManager gridLayoutManagerGames = new GridLayoutManager(context, 4);
        mRvGames.setLayoutManager(gridLayoutManagerGames);
        mRvGames.setHasFixedSize(false);
        mRvGames.setItemViewCacheSize(25);
        mRvGames.setDrawingCacheEnabled(true);
        mRvGames.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRvGames.setVisibility(View.GONE);

        GridLayoutManager gridLayoutManagerLauncher = new GridLayoutManager(context, 4);
        mRvLauncher.setLayoutManager(gridLayoutManagerLauncher);
        mRvLauncher.setHasFixedSize(false);
        mRvLauncher.setItemViewCacheSize(25);

        mRvLauncher.setDrawingCacheEnabled(true);
        mRvLauncher.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRvLauncher.setVisibility(View.GONE);

        progressBar = findViewById(R.id.pBar);
        // Shown while the loading below runs on the main thread, and hidden at the end of
        // onCreate.
        progressBar.setVisibility(View.VISIBLE);

        versionReference = FirebaseDatabase.getInstance().getReference("snapMessengerVersion");

        // addValueEventListener returns the listener it was given; that reference is kept so
        // onDestroy can remove it.
        versionListener = versionReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Firebase returns a whole number as a Long. A missing value therefore throws
                    // a NullPointerException and any other type throws a ClassCastException, and
                    // both are shown as a toast. Example: remote 7 against local version 6 calls
                    // Lite.fetchNewData, while 6 or lower does nothing.
                    Long newVersion = (Long) dataSnapshot.getValue();
                    LiteData localData = Lite.loadLiteData();
                    if (newVersion.intValue() > localData.getVersion()) {
                        Lite.fetchNewData();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Asks Firebase to keep this location's data synced in its local cache.
        versionReference.keepSynced(true);
        appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The update check finishes asynchronously. Its result is delivered on the main thread to
        // AppUpdateSuccessListener, which receives the activity.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AppUpdateSuccessListener(this));
        // Premium users get the premium badge on the upgrade button; setupBannerAds swaps in the
        // video-call icon for users who get ads.
        if (premiumPurchased) {
            btnUpgrade.setImageDrawable(context.getDrawable(R.drawable.ic_premium_badge));
        }


        billingClient = Lite.billingClient;

        // The shared client is used only if it exists and is already connected. Otherwise no
        // purchase check runs, and setupBannerAds is not called from onCreate.
        if (billingClient != null && billingClient.isReady()) {
            // One-time purchases are checked first. If none are returned, restorePurchases checks
            // subscriptions and sets up ads when no purchased one is found.
            List<Purchase> purchases = billingClient.queryPurchases("inapp").getPurchasesList();

            if (purchases == null || purchases.size() <= 0) {
                restorePurchases();
            } else {
                boolean purchased = false;
                for (Purchase purchase : purchases) {
                    premiumPurchased = true;
                    AppUtils.putBooleanPref(context, "isPurchased", true);
                    // 1 = purchased
                    if (purchase.getPurchaseState() == 1) {
                        purchased = true;
                        break;
                    }
                }
                // no completed in-app purchase: check subscriptions
                if (!purchased) {
                    restorePurchases();
                }
            }

        }
        // loadLiteData returns the data directly, so the catalogue is read on the main thread
        // during onCreate.
        LiteData localData = Lite.loadLiteData();
        apps = localData.getItems();

        List<ModelApp> gameApps = new ArrayList<>();
        List<ModelApp> launcherApps = new ArrayList<>();
        List<ModelApp> otherApps = new ArrayList<>();
        appIds = new ArrayList<>();

        // A null or empty top-twelve result marks a first launch. In that case the catalogue's
        // frequently-used entries are seeded into the database below.
        List<Item> localFavAppItems = Lite.database.itemDao().getTopTwelveItems();

        boolean isFirstTime;

        if (localFavAppItems == null || localFavAppItems.size() == 0) {
            isFirstTime = true;
        } else {
            isFirstTime = false;
        }

        if (apps != null && apps.size() > 0) {

            for (ModelApp modelApp : apps) {

                // Stored usage data is copied onto the entry before the active check, so inactive
                // entries are updated too but then skipped.
                Item localItemData = Lite.database.itemDao().getItemById(modelApp.getId());

                if (localItemData != null) {
                    modelApp.setLastUsedTimeStamp(localItemData.getLastUsedTimeStamp());
                    modelApp.setUsageCount(localItemData.getUsageCount());
                }

                if (!modelApp.isActive()) {
                    continue;
                }

                // Defaulting a missing type to OTHERS keeps a null value out of the enum switch
                // below, which would otherwise throw.
                if (modelApp.getItemType() == null) {
                    modelApp.setItemType(ItemType.OTHERS);
                }

                // Frequently-used entries are appended as new Items stamped with the current time
                // and a usage count of 0. They are written to the database only on first launch.
                if (modelApp.isInFrequentlyUsedCategory()) {
                    localFavAppItems.add(new Item(modelApp.getId(),
                            modelApp.getAppName(),
                            modelApp.getAppUrl(),
                            modelApp.getAppIconUrl(),
                            modelApp.getExecutableJavaScript(),
                            modelApp.getBackgroundColor(),
                            modelApp.getItemType(),
                            modelApp.getIsBannerAdEnabled(),
                            modelApp.isActive(),
                            new Date().getTime(),
                            0,
                            modelApp.getLandscape()));
                }

                // Each kept entry goes to one section list, and its id goes to appIds. A launcher
                // entry is kept when it is flagged for non-installed handling or when its app URL
                // names an installed package; any other launcher entry is left out of both.
                switch (modelApp.getItemType()) {
                    case OTHERS: {

                        otherApps.add(modelApp);
                        appIds.add(modelApp.getId());
                        break;
                    }
                    case GAME: {

                        gameApps.add(modelApp);
                        appIds.add(modelApp.getId());
                        break;
                    }
                    case LAUNCHER: {
                        if (modelApp.isNonInstalledLauncherHandling()) {
                            launcherApps.add(modelApp);
                            appIds.add(modelApp.getId());
                        } else if (Lite.isPackageInstalled(context, modelApp.getAppUrl())) {
                            launcherApps.add(modelApp);
                            appIds.add(modelApp.getId());
                        }
                        break;
                    }
                }
            }
            // On first launch all seeded items get one shared timestamp, taken once before the
            // batch insert. The frequently-used grid is then filled from the database.
            if (isFirstTime) {
                if (localFavAppItems != null && localFavAppItems.size() > 0) {
                    Date now = new Date();
                    for (int i = 0; i < localFavAppItems.size(); i++) {
                        localFavAppItems.get(i).setLastUsedTimeStamp(now.getTime());
                    }
                    Item[] favAppsArray = localFavAppItems.toArray(new Item[localFavAppItems.size()]);
                    Lite.database.itemDao().insertItems(favAppsArray);
                }
                loadFrequentlyUsedApps(null);
            }


        }


        // Each section follows the same pattern: sort the full list with its own comparator, store
        // it in ItemCache by type, and show at most eight tiles. Example: with 11 social entries,
        // all 11 are cached, but only the first 8 after sorting reach the adapter.
        if (otherApps.size() > 0) {
            Collections.sort(otherApps, AppUsageCountSorter.INSTANCE);
            ItemCache.itemsByType.put(ItemType.OTHERS, otherApps);
            List<ModelApp> visibleOtherApps;
            if (otherApps.size() > 8) {
                // subList returns a view backed by otherApps. The adapter and the cached list
                // therefore share elements, and the cached list must not change size while the
                // view is in use.
                visibleOtherApps = otherApps.subList(0, 8);
            } else {
                visibleOtherApps = otherApps;
            }

            AppListAdapter otherListAdapter = new AppListAdapter(visibleOtherApps, context);
            websiteRecyclerView.setAdapter(otherListAdapter);
            llSocialApps.setVisibility(View.VISIBLE);
            websiteRecyclerView.setVisibility(View.VISIBLE);
            mTvTitleSocialApps.setVisibility(View.VISIBLE);
        }

        if (gameApps.size() > 0) {
            Collections.sort(gameApps, AppUsageComparator.INSTANCE);
            ItemCache.itemsByType.put(ItemType.GAME, gameApps);
            List<ModelApp> visibleGameApps;
            if (gameApps.size() > 8) {
                visibleGameApps = gameApps.subList(0, 8);
            } else {
                visibleGameApps = gameApps;
            }
            AppListAdapter gameListAdapter = new AppListAdapter(visibleGameApps, context);
            mRvGames.setAdapter(gameListAdapter);
            gamesView.setVisibility(View.VISIBLE);
            mRvGames.setVisibility(View.VISIBLE);
            mTVTitleGames.setVisibility(View.VISIBLE);
        }

        if (launcherApps.size() > 0) {
            Collections.sort(launcherApps, AppUsageCountOrder.INSTANCE);
            ItemCache.itemsByType.put(ItemType.LAUNCHER, launcherApps);
            launcherView.setVisibility(View.VISIBLE);
            List<ModelApp> visibleLauncherApps;
            if (launcherApps.size() > 8) {
                visibleLauncherApps = launcherApps.subList(0, 8);
            } else {
                visibleLauncherApps = launcherApps;
            }
            // Copied into a new List of Object for MixedListAdapter. The copy also detaches the
            // launcher tiles from the cached, sorted list.
            launcherItems = new ArrayList<>(visibleLauncherApps);

            launcherAdapter = new MixedListAdapter(launcherItems, context);

            mRvLauncher.setAdapter(launcherAdapter);
            mRvLauncher.setVisibility(View.VISIBLE);
            mTvTitleLauncherApps.setVisibility(View.VISIBLE);

            // Banners are loaded and shown only inside the launcher branch, so with no launcher
            // entries the carousel stays hidden.
            localData = Lite.loadLiteData();
            if (localData != null) {
                banners = localData.getBanners();
            } else {
                banners = null;
            }

            if (banners != null) {
                // Premium users keep only banners marked visible to premium members. Streams need
                // API 24, so older versions run the same filter as a loop, and any exception there
                // leaves the list unfiltered.
                if (Lite.isPurchased()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        banners = banners.stream().filter(Banner::isVisibleToPremiumMembers).collect(Collectors.toList());
                    } else {
                        try {
                            List<Banner> filteredBannersToPremiumMembers = new ArrayList<>();
                            for (Banner banner : banners) {
                                if (banner.isVisibleToPremiumMembers()) {
                                    filteredBannersToPremiumMembers.add(banner);
                                }
                            }
                            banners = filteredBannersToPremiumMembers;
                        } catch (Exception ignored) {
                        }
                    }


                }

                // Filters on the lowercased SIM country code. When an excluding list is present it
                // decides alone and drops matching banners; otherwise an including list keeps only
                // matching ones; a banner with neither list is kept. Example: code US becomes us,
                // and a banner excluding us is removed even if it also lists including countries.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    banners = banners.stream().filter(banner -> {
                        boolean shouldAllowBanner = true;
                        if (banner.getExcludingCountries() != null) {
                            shouldAllowBanner = !banner.getExcludingCountries().contains(Lite.getSimCountryCode().toLowerCase());
                        } else if (banner.getIncludingCountries() != null) {
                            shouldAllowBanner = banner.getIncludingCountries().contains(Lite.getSimCountryCode().toLowerCase());
                        }
                        return shouldAllowBanner;
                    }).collect(Collectors.toList());
                } else {
                    // Pre-API-24 version of the same country filter. Any exception leaves banners
                    // as it was before this step.
                    try {
                        List<Banner> filteredBannersToUnwantedCountry = new ArrayList<>();
                        for (Banner banner : banners) {
                            boolean shouldAllowBanner = true;
                            if (banner.getExcludingCountries() != null) {
                                shouldAllowBanner = !banner.getExcludingCountries().contains(Lite.getSimCountryCode().toLowerCase());
                            } else if (banner.getIncludingCountries() != null) {
                                shouldAllowBanner = banner.getIncludingCountries().contains(Lite.getSimCountryCode().toLowerCase());
                            }
                            if (shouldAllowBanner) {
                                filteredBannersToUnwantedCountry.add(banner);
                            }
                        }
                        banners = filteredBannersToUnwantedCountry;
                    } catch (Exception ignored) {
                    }
                }
            }


            // The page count is set again because the carousel was configured with zero pages, and
            // invalidate redraws it with the new count.
            if (banners != null && banners.size() > 0) {
                carouselView.setVisibility(View.VISIBLE);
                carouselView.setPageCount(banners.size());
                carouselView.invalidate();
            }

        }

        // Fills the frequently-used grid on every launch; on a first launch this is the second
        // call, after the seeding above.
        loadFrequentlyUsedApps(null);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the update request registers the install-state listener.
        // Once the download finishes, the listener installs the update with completeUpdate and
        // unregisters itself, so it acts once.
        if (requestCode == UPDATE_REQUEST_CODE && resultCode == RESULT_OK) {
            Toast.makeText(context, "On Update Result", Toast.LENGTH_SHORT).show();
            installStateListener = new InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState installState) {
                    if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                        Toast.makeText(context, "On Update Downloaded", Toast.LENGTH_SHORT).show();
                        appUpdateManager.completeUpdate();
                        appUpdateManager.unregisterListener(installStateListener);
                    }
                }
            };
            appUpdateManager.registerListener(installStateListener);
        }
    }


    /**
     * Initialized as a field so it already exists when onCreate hands it to the carousel. Glide
     * loads each banner image with a placeholder, and DiskCacheStrategy.ALL caches both the
     * original and the transformed image data.
     */
    public ImageListener bannerImageLoader = new ImageListener() {
        @Override
        public void setImageForPosition(final int position, final ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // The page count can be set before banners is replaced or filtered, so an out-of-range
            // position is skipped and that page keeps no image.
            if (banners != null && banners.size() > 0 && banners.size() > position) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.banner_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .asDrawable();

                requestBuilder.load(banners.get(position).getImageUrl());
                requestBuilder.apply(requestOptions)
                        .into(imageView);
            }
        }
    };

    /**
     * Sends the share text, with a store link built from this package name, as plain text to an
     * app that handles ACTION_SEND.
     */
    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String shareBodyText = "Download Lite - the best social and messenger app! Now just one app for all your social networks, messenger apps and games. Click to download now " + "https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(sendIntent);
    }

    /**
     * Switches the screen to its ad-supported form: it changes the upgrade icon, shows both banner
     * containers, starts an interstitial load and loads two MoPub banners.
     */
    public void setupBannerAds() {
        RequestOptions requestOptionsWithBitmapTransformation = new RequestOptions().fitCenter();
        requestOptionsWithBitmapTransformation.placeholder(R.drawable.banner_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL);


        // Converts 100 dp to pixels, adding 0.5 before truncation to round to the nearest pixel.
        // Density 2.0 gives 200.5, which becomes 200; density 2.625 gives 263. The padding keeps
        // the bottom of the main layout clear for the banner.
        int dpAsPixels = (int) (100 * getResources().getDisplayMetrics().density + 0.5f);

        btnUpgrade.setImageDrawable(context.getDrawable(R.drawable.ic_button_video_call));
        llMainLayout.setPadding(0, 0, 0, dpAsPixels);
        llFUAsBannerAd.setVisibility(View.VISIBLE);
        llBottomBannerAd.setVisibility(View.VISIBLE);

        loadInterstitialAd();

        llBottomBannerAd.setVisibility(View.VISIBLE);
        llFUAsBannerAd.setVisibility(View.VISIBLE);

        // Each banner has its own listener class that receives the activity. Ad unit ids come from
        // string resources, and both banners use the HEIGHT_50 size.
        moPubView_Banner1.setBannerAdListener(new MainActivityBannerAdListener(this));
        moPubView_Banner2.setBannerAdListener(new MainActivityBottomBannerAdListener(this));
        moPubView_Banner1.setAdUnitId(getString(R.string.mo_pub_banner_ad_1));
        moPubView_Banner2.setAdUnitId(getString(R.string.mo_pub_banner_ad_2));
        moPubView_Banner1.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView_Banner2.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView_Banner1.loadAd();
        moPubView_Banner2.loadAd();
    }

    /**
     * Creates a fresh interstitial and starts loading it. Dismissing it calls this method again,
     * so after each showing a new ad is requested for the next exit; load results are only logged.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new MoPubInterstitial(this, getString(R.string.mo_pub_interstitial_ad_1));
        interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.i("grk", "MoPub Interstitial Loaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.i("grk", "MoPub Interstitial " + errorCode.getIntCode());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                loadInterstitialAd();
            }
        });
        interstitialAd.load();
    }

    // shows the banner ads unless a purchased subscription is found
    public final void restorePurchases() {
        // onCreate calls this only after checking that billingClient is non-null and ready. The
        // first subscription in purchased state ends the method without ads; in every other case,
        // including an empty list, setupBannerAds runs.
        List<Purchase> subs = billingClient.queryPurchases("subs").getPurchasesList();
        if (subs == null || subs.size() <= 0) {
            setupBannerAds();
        } else {
            for (Purchase purchase : subs) {
                AppUtils.putBooleanPref(context, "isPurchased", true);
                premiumPurchased = true;
                if (purchase.getPurchaseState() == 1) {
                    return;
                }
            }
            setupBannerAds();
        }
    }

    /**
     * Rebuilds the frequently-used grid from the database's top items. Launcher items whose
     * package is no longer installed are deleted from the database and collected. They are removed
     * from the list only after the loop, because removing during the for-each would throw
     * ConcurrentModificationException. Any Throwable is caught and ignored.
     */
    public final void loadFrequentlyUsedApps(List<Item> otherApps) {

        try {
            List<Item> localFavAppItems = Lite.database.itemDao().getTopItems();
            List<Item> removeItems = new ArrayList<>();
            // With no stored items, the grid and its title keep their current visibility.
            if (localFavAppItems != null && localFavAppItems.size() > 0) {
                for (Item item : localFavAppItems) {

                    if (item.getItemType().equals(ItemType.LAUNCHER) && !Lite.isPackageInstalled(context, item.getAppUrl())) {
                        Lite.database.itemDao().deleteItem(item);
                        removeItems.add(item);
                    }

                    // Only items whose id onCreate placed in a section are passed to
                    // Lite.updateItem, so items no longer in the catalogue are shown without that
                    // refresh.
                    if (appIds.contains(item.getId())) {
                        Lite.updateItem(item);
                    }
                }
                localFavAppItems.removeAll(removeItems);


                // The backing list is cleared and refilled in place, then a new adapter over it is
                // attached.
                frequentlyUsedItems.clear();
                frequentlyUsedItems.addAll(localFavAppItems);
                frequentlyUsedAdapter = new MixedListAdapter(frequentlyUsedItems, context);

                mRvFrequentlyUsedApps.setAdapter(frequentlyUsedAdapter);
                mRvFrequentlyUsedApps.setVisibility(View.VISIBLE);
                mTvTitleFUAs.setVisibility(View.VISIBLE);

            }
        } catch (Throwable t) {

        }
    }


    /**
     * Set by the first back press and cleared by a 3000 ms timer; a back press while it is true
     * exits the screen.
     */
    public boolean backPressedOnce = false;

    /**
     * Opens the premium screen, resolved by class name under this app's package at runtime. If
     * that class is missing, the exception is only logged.
     */
    @OnClick(R.id.btnVC)
    public void handleUpgradeClick() {

        try {
            Lite.logEventType("BTN_UPGRADE", "OnClick");
            Class<?> premiumActivityClass = Class.forName(context.getPackageName() + ".activities.PremiumActivity");
            Intent intent = new Intent(MainActivity.this, premiumActivityClass);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each see-all handler logs its section, then opens AllAppsActivity with the section's
     * ItemType name and a display title as extras.
     */
    @OnClick(R.id.tvViewAllGames)
    public void handleViewAllGames() {
        Lite.logAppEvent("SeeAll", "OnClick", "Games");
        Intent intent = new Intent(context, AllAppsActivity.class);
        intent.putExtra("type", ItemType.GAME.toString());
        intent.putExtra("category", "Games");
        startActivity(intent);
    }

    @OnClick(R.id.tvViewAllLauncherApps)
    public void handleViewAllLauncher() {
        Lite.logAppEvent("SeeAll", "OnClick", "Launcher");
        Intent intent = new Intent(context, AllAppsActivity.class);
        intent.putExtra("type", ItemType.LAUNCHER.toString());
        intent.putExtra("category", "Messenger Apps");
        startActivity(intent);
    }

    @OnClick(R.id.tvViewAllSocialApps)
    public void handleViewAllSocialApps() {
        Lite.logAppEvent("SeeAll", "OnClick", "Social");
        Intent intent = new Intent(context, AllAppsActivity.class);
        intent.putExtra("type", ItemType.OTHERS.toString());
        intent.putExtra("category", "Social Apps");

        startActivity(intent);
    }


    /**
     * Example: a press at 0 s shows the toast; a second press at 2 s finishes the activity through
     * super and then shows the interstitial if it is ready; a second press at 4 s counts as a new
     * first press.
     */
    @Override
    public void onBackPressed() {

        if (backPressedOnce) {
            super.onBackPressed();
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.show();
            }
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();
        // The no-argument Handler uses the looper of the calling thread, which is the main thread
        // in onBackPressed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 3000);
    }

    /**
     * Undoes the registrations made in onCreate and onActivityResult and destroys the ad views.
     * Removing the observer matters because the shared EventHolder would otherwise keep
     * referencing this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHolder.instance.deleteObserver(this);
        versionReference.removeEventListener(versionListener);
        // The install listener exists only if a successful update result arrived.
        if (installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        if (moPubView_Banner1 != null) {
            moPubView_Banner1.destroy();
        }
        if (moPubView_Banner2 != null) {
            moPubView_Banner2.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = false;
    }

    /**
     * Responds only to notifications from EventHolder, showing its string form in a toast.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EventHolder) {
            Toast.makeText(context, "Users Received" + o.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
