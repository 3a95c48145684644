/*
 * Robolectric tests of the home screen, from the first launch through to each kind of tile. A
 * catalogue JSON is written to the app's data file the way a fetched one is stored. startHome then
 * starts SplashActivity and follows the intent it starts to MainActivity. The tests check the
 * grids and their sort order, tile clicks, the see-all screen, drawer items, the banner carousel,
 * ad slots for free and premium users, an incoming link, observer cleanup and double-back exit.
 * storeCatalogue, startHome and grantLifetimePack are static so the web view tests can start the
 * home screen or make the user premium. setUp stores a catalogue without banners before every
 * test.
 */
package snap.messenger.snapchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norroro.social.network.allinone.utils.AppUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestBilling;
import com.google.android.material.navigation.NavigationView;
import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.activities.SplashActivity;
import com.norroro.social.network.allinone.models.ModelApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import snap.messenger.snapchat.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private Context context;

    /** A catalogue stored as the app stores a fetched one: messengers, 10 social sites, games, banners. */
    static String catalogue(String banners) {
        // Three messenger items (ids 1 to 3, only id 3 flagged for not-installed handling), ten
        // OTHERS items (21 to 30, only 25 marked frequent) and three games (41 to 43).
        List<String> items = new ArrayList<>();
        items.add(item(1, "Chat One", "com.example.chatone", "LAUNCHER", false, false));
        items.add(item(2, "Chat Two", "com.example.chattwo", "LAUNCHER", false, false));
        items.add(item(3, "Chat Three", "com.example.chatthree", "LAUNCHER", true, false));
        for (int id = 21; id <= 30; id++) {
            items.add(item(id, "Site " + id, "https://site" + id + ".example/", "OTHERS", false, id == 25));
        }
        for (int id = 41; id <= 43; id++) {
            items.add(item(id, "Game " + id, "https://games.example/" + id, "GAME", false, false));
        }
        // The banners text is spliced raw into the array, so an empty string gives an empty array.
        // Several banners must be passed already joined with commas.
        return "{\"version\":3,\"banners\":[" + banners + "],\"items\":[" + String.join(",", items) + "]}";
    }

    private static String item(int id, String name, String url, String type, boolean nonInstalled, boolean frequent) {
        // Built by plain concatenation with no escaping, so names and URLs must not contain quotes
        // or backslashes. landscape is 1 only for GAME items, and every item is active with the
        // banner flag "TRUE".
        return "{\"id\":" + id + ",\"appName\":\"" + name + "\",\"appUrl\":\"" + url + "\",\"appIconUrl\":\"\","
                + "\"backgroundColor\":\"#3B5998\",\"executableJavaScript\":\"\",\"itemType\":\"" + type + "\","
                + "\"isBannerAdEnabled\":\"TRUE\",\"landscape\":" + (type.equals("GAME") ? 1 : 0) + ",\"active\":true,"
                + "\"nonInstalledLauncherHandling\":" + nonInstalled + ",\"inFrequentlyUsedCategory\":" + frequent + "}";
    }

    public static void storeCatalogue(Context context, String banners) {
        // The file name is read from the app's resources, so the home screen reads the same file
        // this writes.
        AppUtils.writeFile(context, catalogue(banners), context.getString(R.string.data_file_name));
    }

    /** Starts the app as Android does (SplashActivity) and follows it to the home screen. */
    public static ActivityController<MainActivity> startHome() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling runs the splash screen's posted work, which is what starts the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        // Fails early if the splash screen routed anywhere other than the home screen.
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        // A second idle lets the home screen's own posted work finish before the caller asserts.
        // The purchase check that makes a user premium is part of that work.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The user owns the lifetime pack: the test's own call to the billing stand-in, which the home screen's purchase check finds. */
    public static void grantLifetimePack() throws org.json.JSONException {
        // Must be called before startHome, because the purchase is only seen when the home screen
        // runs its purchase check.
        TestBilling.grantPurchase(Lite.billingClient, "inapp", new Purchase("{\"productId\":\"lifetime_pack\",\"purchaseState\":0}", ""));
    }

    static String tile(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // this would then throw a NullPointerException.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvAppName)).getText().toString();
    }

    /** Installs the messenger "Chat One" with a launcher activity. */
    private ComponentName installChatOne() throws Exception {
        // A bare package makes the app count as installed.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.chatone";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(context.getPackageManager()).installPackage(installed);
        ComponentName launcher = new ComponentName("com.example.chatone", "com.example.chatone.Main");
        // The MAIN/LAUNCHER filter lets the package manager resolve a launch intent for the
        // package to this component, which the launcher tile test compares against.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    @Before
    public void setUp() {
        context = Lite.appContext;
        // Every test starts from the same catalogue with no banners; tests that need banners
        // overwrite it.
        storeCatalogue(context, "");
        // The rate-us dialog was just shown, so tile taps here start no dialog thread that could
        // post into a later test (RateUsDialogTest covers the dialog).
        AppUtils.putLongPref(context, "rate_us_shown_date", System.currentTimeMillis());
    }

    @Test
    public void homeShowsTheCatalogueGridsSortedByUsage() throws Exception {
        installChatOne();
        // Usage is recorded through the app's own call, before the home screen starts, so the
        // sorted grids already reflect it.
        for (ModelApp app : Lite.loadLiteData().getItems()) {
            if (app.getId() == 43) {
                Lite.recordAppUsage(app); // used once, the others never
            }
        }

        MainActivity home = startHome().get();

        RecyclerView messengers = home.findViewById(R.id.rvLauncher);
        // Chat One counts as installed, and Chat Three has the not-installed handling flag, so two
        // of the three messengers are shown.
        assertEquals(2, messengers.getAdapter().getItemCount()); // Chat Two is neither installed nor handled
        RecyclerView social = home.findViewById(R.id.rvWebsite);
        // Only 8 of the 10 OTHERS items show on the home screen. The see-all screen shows all 10.
        assertEquals(8, social.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) social.getLayoutManager()).getSpanCount());
        RecyclerView games = home.findViewById(R.id.rvGames);
        // Game 43 has one use and 41 and 42 have none, so it sorts first.
        assertEquals("Game 43", tile(games, 0));
        // the first run stores the items marked for the frequently-used section
        RecyclerView frequent = home.findViewById(R.id.rvFrequentlyUsedApps);
        assertEquals("Site 25", tile(frequent, 0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvTitleFUAs).getVisibility());
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("v1.0.4", ((TextView) nav.getHeaderView(0).findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void launcherTileRecordsUsageAndOpensTheAppOrItsStorePage() throws Exception {
        ComponentName launcher = installChatOne();
        MainActivity home = startHome().get();
        RecyclerView messengers = home.findViewById(R.id.rvLauncher);

        // Position 0 is the installed Chat One, so the click should start its launcher activity.
        messengers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(launcher, shadowOf(home).getNextStartedActivity().getComponent());
        // Position 1 is Chat Three, which is not installed, so the click should open its store
        // page with a referrer query.
        messengers.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.example.chatthree&referrer=utm_source%3Dsnap_messenger%26utm_medium%3Dfua_adapter",
                store.getDataString());
        // Only the Chat Three click is checked for usage: a single click raises its count from 0
        // to 1.
        assertEquals(1, Lite.database.itemDao().getItemById(3).getUsageCount());
    }

    @Test
    public void gameAndSocialTilesOpenTheInAppWebViewWithTheItemsLook() {
        MainActivity home = startHome().get();
        ((RecyclerView) home.findViewById(R.id.rvGames)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(AppWebview.class.getName(), game.getComponent().getClassName());
        assertEquals("https://games.example/41", game.getStringExtra("url"));
        assertEquals("GAME", game.getStringExtra("itemType"));
        assertEquals(1, game.getIntExtra("landscape", 0));
        assertEquals("#3B5998", game.getStringExtra("backgroundColor"));

        ((RecyclerView) home.findViewById(R.id.rvFrequentlyUsedApps)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent site = shadowOf(home).getNextStartedActivity();
        assertEquals(AppWebview.class.getName(), site.getComponent().getClassName());
        assertEquals("https://site25.example/", site.getStringExtra("url"));
        assertEquals("OTHERS", site.getStringExtra("itemType"));
        // Opening a web tile also records one use of the item.
        assertEquals(1, Lite.database.itemDao().getItemById(25).getUsageCount());
    }

    @Test
    public void seeAllOpensTheWholeSectionWithItsTitle() {
        MainActivity home = startHome().get();
        home.findViewById(R.id.tvViewAllSocialApps).performClick();
        // The click's work may be posted, so the looper is idled before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        assertEquals("OTHERS", seeAll.getStringExtra("type"));

        // The see-all intent is started for real here, to check what the section screen shows.
        ActivityController<AllAppsActivity> controller = Robolectric.buildActivity(AllAppsActivity.class, seeAll).setup();
        AllAppsActivity allApps = controller.get();
        assertEquals("Social Apps", allApps.getSupportActionBar().getTitle());
        RecyclerView grid = allApps.findViewById(R.id.rvApps);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, allApps.findViewById(R.id.allAppsBannerAd).getVisibility());
        // The up button, delivered as android.R.id.home, should finish the screen.
        shadowOf(allApps).clickMenuItem(android.R.id.home);
        assertTrue(allApps.isFinishing());
    }

    @Test
    public void drawerItemsOpenPagesMailStorePageAndShareSheet() {
        MainActivity home = startHome().get();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The drawer is opened first, as a user would, before its items are triggered.
        home.findViewById(R.id.ivMenuIcon).performClick();
        // Each menu action is followed by popping its intent, so every assert sees only that
        // item's intent.
        nav.getMenu().performIdentifierAction(R.id.about_us, 0);
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(AppWebview.class.getName(), about.getComponent().getClassName());
        assertEquals("https://app-site.example/home", about.getStringExtra("url"));
        nav.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        assertEquals("https://app-site.example/privacy-policy", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        nav.getMenu().performIdentifierAction(R.id.help_feedback, 0);
        assertEquals("mailto:feedback@mail.example?&subject=Snap Messenger - Help and Feedback",
                shadowOf(home).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals("https://play.google.com/store/apps/details?id=snap.messenger.snapchat",
                shadowOf(home).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.share_app, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the ending is checked, so the share text may carry any wording before the store
        // link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=snap.messenger.snapchat"));
    }

    private static String banner(String action, String destination, boolean premium, String excluding) {
        // excluding is spliced raw, so callers pass a JSON array text or "null". The campaign in
        // metaDetails is expected to come back as an extra on the intent a tap starts.
        return "{\"bannerDestination\":\"" + destination + "\",\"bannerTitle\":\"t\",\"imageUrl\":\"\",\"bannerAction\":\"" + action + "\","
                + "\"metaDetails\":{\"campaign\":\"spring\"},\"visibleToPremiumMembers\":" + premium
                + ",\"excludingCountries\":" + excluding + "}";
    }

    @Test
    public void bannerCarouselKeepsTheBannersForThisUserAndActsOnATap() {
        // The SIM country is the value the banner exclusion lists are compared with.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        // With a "us" SIM, the first banner (excluding only "in") and the third (no exclusions)
        // stay, and the second is dropped. Both visibleToPremiumMembers values appear in the kept
        // pair, so a free user sees both kinds.
        storeCatalogue(context, banner("SHARE", "Try Lite", false, "[\"in\"]") + ","
                + banner("ANDROID_APP", "com.example.other", true, "[\"us\"]") + ","
                + banner("ACTIVITY_LAUNCH", "https://games.example/41", true, "null").replace("\"spring\"}", "\"spring\",\"landscape\":\"1\"}"));

        MainActivity home = startHome().get();
        View carousel = home.findViewById(R.id.carouselView);
        assertEquals(View.VISIBLE, carousel.getVisibility());
        ViewPager pager = (ViewPager) ((ViewGroup) carousel).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount()); // the banner for "us" SIMs is left out
        pager.getChildAt(0).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try Lite", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("spring", share.getStringExtra("campaign"));
        // Switching pages without animation lays out the second page at once, so its child can be
        // clicked.
        pager.setCurrentItem(1, false);
        pager.getChildAt(1).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(AppWebview.class.getName(), page.getComponent().getClassName());
        assertEquals("https://games.example/41", page.getStringExtra("url"));
        assertEquals("spring", page.getStringExtra("campaign"));
        // create() alone is enough here, because the orientation is expected to be requested
        // during creation.
        AppWebview web = Robolectric.buildActivity(AppWebview.class, page).create().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
    }

    @Test
    public void premiumUsersSeeOnlyPremiumBannersAndNoAds() throws Exception {
        storeCatalogue(context, banner("SHARE", "Try Lite", false, "null") + ","
                + banner("ANDROID_APP", "com.example.premium", true, "null"));
        // The purchase is granted before the home screen starts, so the carousel is built for a
        // premium user.
        grantLifetimePack();

        MainActivity home = startHome().get();
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.carouselView)).getChildAt(0);
        // Of the two banners, only the one with visibleToPremiumMembers true is kept for a premium
        // user.
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example.premium"));
        assertEquals(View.GONE, home.findViewById(R.id.llFUAsBannerAd).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.bottomBannerLayout).getVisibility());
        // No interstitial ad object is expected to be created for a premium user.
        assertNull(home.interstitialAd);
    }

    @Test
    public void freeUsersGetBannerSlots() {
        MainActivity home = startHome().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.llFUAsBannerAd).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomBannerLayout).getVisibility());
    }

    @Test
    public void aLinkHandedToTheAppOpensOnceInTheWebView() {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://site.example/story"));
        // Targeting the app's own package makes the resolve below test the app's manifest, not
        // some other handler.
        link.setPackage(context.getPackageName());
        // The home screen must be the activity that accepts such a link.
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(AppWebview.class.getName(), page.getComponent().getClassName());
        assertEquals("https://site.example/story", page.getStringExtra("url"));
        // A null second intent shows the link was passed on once only during setup, not again at a
        // later lifecycle step.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aClosedHomeScreenIsNoLongerObserved() {
        ActivityController<MainActivity> home = startHome();
        // Counted after the home screen has started, so the drop below comes from destroying this
        // screen alone.
        int observers = app.events.EventHolder.instance.countObservers();
        home.pause().stop().destroy();
        assertEquals(observers - 1, app.events.EventHolder.instance.countObservers());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        MainActivity home = startHome().get();
        home.onBackPressed();
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Four seconds passes the three-second window, so the next back only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.onBackPressed();
        assertFalse(home.isFinishing()); // the window had closed: warned again
        home.onBackPressed();
        // This back comes within the window opened by the one before it, so the screen finishes.
        assertTrue(home.isFinishing());
    }
}
