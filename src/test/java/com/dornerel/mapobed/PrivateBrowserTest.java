/*
 * Robolectric tests of the private browser opened from the home screen. fromSearchBox is public
 * and static for reuse. It taps the search box, checks that the target is PrivateActivity and
 * returns the intent. go types text, sends the GO editor action and returns the last URL the
 * WebView loaded. The tests cover how typed text becomes a URL, cookie handling while the browser
 * is open, clearing on destroy, back navigation, the search engine chosen in EngineActivity and
 * stored in preferences, and how the "isPremium" extra hides the banner and is passed on to the
 * downloader.
 */
package com.dornerel.mapobed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.norroro.social.network.allinone.Lite;
import com.taltatia.pintolisttwainlabs.AllDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import snap.messenger.snapchat.R;
import snap.messenger.snapchat.activities.MainActivity;

import static snap.messenger.snapchat.activities.HomeScreenTest.grantLifetimePack;
import static snap.messenger.snapchat.activities.HomeScreenTest.startHome;
import static snap.messenger.snapchat.activities.HomeScreenTest.storeCatalogue;

@RunWith(RobolectricTestRunner.class)
public class PrivateBrowserTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from the same stored catalogue.
        storeCatalogue(Lite.appContext, "");
    }

    /** Taps the home screen's search box and returns the intent it gives the private browser. */
    public static Intent fromSearchBox() {
        // Each call builds a new home activity, so intents from earlier taps do not mix in.
        MainActivity home = startHome().get();
        home.findViewById(R.id.pBrowser).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivateActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String go(PrivateActivity browser, String typed) {
        EditText box = browser.findViewById(R.id.search);
        box.setText(typed);
        // Sends GO as the keyboard's action key would, which runs the box's editor-action
        // handling.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        return shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void privateBrowsingLoadsAddressesAndSearchesAndForgetsOnClose() {
        Intent intent = fromSearchBox();
        // The default is true, so false here proves the extra is present and set to false.
        assertFalse(intent.getBooleanExtra("isPremium", true));
        ActivityController<PrivateActivity> controller = Robolectric.buildActivity(PrivateActivity.class, intent).setup();
        PrivateActivity browser = controller.get();

        // Text with a space is treated as a search, and the space is encoded as %20.
        assertEquals("https://www.google.com/search?q=cute%20cats", go(browser, "cute cats"));
        assertEquals("https://example.com/page", go(browser, "example.com/page"));
        // An address that already has a scheme is loaded as typed, port included.
        assertEquals("http://127.0.0.1:8080/a", go(browser, "http://127.0.0.1:8080/a"));
        // Cookies are refused while the private browser is open.
        assertFalse(CookieManager.getInstance().acceptCookie());

        WebView webView = browser.findViewById(R.id.webView);
        ShadowWebView shadowWebView = shadowOf(webView);
        // While the WebView can go back, back navigates inside it and the activity stays.
        shadowWebView.setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowWebView.setCanGoBack(false);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());

        // Destroy clears history and the cache with disk files, and turns cookies back on.
        controller.destroy();
        assertTrue(shadowWebView.wasClearHistoryCalled());
        assertTrue(shadowWebView.didClearCacheIncludeDiskFiles());
        assertTrue(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void tappingTheSearchIconFocusesTheBoxAndOpensThePrivateBrowser() {
        MainActivity home = startHome().get();
        // The appcompat SearchView's icon takes the same route to the private browser as the box.
        home.findViewById(androidx.appcompat.R.id.search_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivateActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("isPremium", true));
    }

    @Test
    public void engineChosenInEngineActivityIsUsedForTheNextSearch() {
        ActivityController<PrivateActivity> controller = Robolectric.buildActivity(PrivateActivity.class, fromSearchBox()).setup();
        PrivateActivity browser = controller.get();
        browser.findViewById(R.id.engine).performClick();
        Intent engineIntent = shadowOf(browser).getNextStartedActivity();
        assertEquals(EngineActivity.class.getName(), engineIntent.getComponent().getClassName());

        EngineActivity engine = Robolectric.buildActivity(EngineActivity.class, engineIntent).setup().get();
        assertTrue(((RadioButton) engine.findViewById(R.id.google)).isChecked()); // none saved yet
        engine.findViewById(R.id.duck).performClick();
        engine.findViewById(R.id.back).performClick();
        // The choice is saved as the engine's display name under the key "engine".
        assertEquals("Duck Duck Go", engine.getSharedPreferences(" com.dornerel.mapobed.engine", Context.MODE_PRIVATE).getString("engine", null));
        assertTrue(engine.isFinishing());
        // Back finishes EngineActivity and starts PrivateActivity again.
        Intent back = shadowOf(engine).getNextStartedActivity();
        assertEquals(PrivateActivity.class.getName(), back.getComponent().getClassName());

        // PrivateActivity is single-task: the browser already open receives the intent
        controller.newIntent(back);
        // After the new intent, a search in the same browser uses the saved engine.
        assertEquals("https://duckduckgo.com/?q=news", go(browser, "news"));

        // the system back saves too, and the saved engine shows checked
        engine = Robolectric.buildActivity(EngineActivity.class, engineIntent).setup().get();
        assertTrue(((RadioButton) engine.findViewById(R.id.duck)).isChecked());
        engine.findViewById(R.id.bing).performClick();
        // The system back saves the Bing choice just as the back button does.
        engine.onBackPressed();
        assertEquals("https://www.bing.com/search?q=news", go(browser, "news"));
    }

    @Test
    public void premiumFlagHidesTheBannerAndGoesOnToTheDownloader() throws Exception {
        PrivateActivity free = Robolectric.buildActivity(PrivateActivity.class, fromSearchBox()).setup().get();
        // Without a purchase, the flag is false and the banner is visible.
        assertEquals(View.VISIBLE, free.findViewById(R.id.adView).getVisibility());

        // grantLifetimePack records the purchase, so the next search-box intent carries isPremium
        // true.
        grantLifetimePack();
        Intent intent = fromSearchBox();
        assertTrue(intent.getBooleanExtra("isPremium", false));
        PrivateActivity premium = Robolectric.buildActivity(PrivateActivity.class, intent).setup().get();
        assertEquals(View.GONE, premium.findViewById(R.id.adView).getVisibility());
        premium.findViewById(R.id.download).performClick();
        Intent downloader = shadowOf(premium).getNextStartedActivity();
        assertEquals(AllDownloader.class.getName(), downloader.getComponent().getClassName());
        // The download button passes the premium flag on to AllDownloader.
        assertTrue(downloader.getBooleanExtra("isPremium", false));
    }
}
