/*
 * Robolectric tests for PremiumActivity, opened from the home screen's upgrade button, with
 * billing driven through TestBilling on Lite.billingClient. Ownership is read back from the
 * "isPurchased" flag in the "lite-shared-pref" preferences. setUp clears the three notifier
 * singletons and lets billing connect before a test opens a screen. giveSkus must run before
 * open() for the pack list to fill, because its product ids come from the premium metadata loaded
 * in setUp.
 */
package snap.messenger.snapchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.events.ActionNotifier;
import app.events.DataNotifier;
import app.events.ValueNotifier;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.TestBilling;
import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.Waits;
import com.norroro.social.network.allinone.models.PremiumMetaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import snap.messenger.snapchat.R;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    private Context app;
    private PremiumMetaData premium;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppWebviewTest.enableClicks();
        // A new process: no premium screen of an earlier test still observes the billing answers.
        DataNotifier.instance = null;
        ActionNotifier.instance = null;
        ValueNotifier.instance = null;
        shadowOf(Looper.getMainLooper()).idle(); // billing connects
        // The metadata supplies the SKU ids used in the SKU and purchase JSON, so the screen can
        // match the billing answers to its packs.
        premium = Lite.loadLiteData().getPremiumInfoSocial();
    }

    private void giveSkus() throws Exception {
        // The subscription has a $4.99 price and a $1.99 introductory price. That gives the 60%
        // figure checked later: (4.99 − 1.99) / 4.99 = 0.601.
        TestBilling.addSkuDetails(Lite.billingClient, new SkuDetails("{\"productId\":\"" + premium.getSubPackInfo().getSkuId()
                + "\",\"type\":\"subs\",\"title\":\"Monthly (Lite)\",\"price\":\"$4.99\",\"price_amount_micros\":4990000,"
                + "\"price_currency_code\":\"USD\",\"introductoryPrice\":\"$1.99\",\"introductoryPriceAmountMicros\":1990000}"));
        // The lifetime item is a one-time product with no introductory price, so it shows its full
        // $9.99.
        TestBilling.addSkuDetails(Lite.billingClient, new SkuDetails("{\"productId\":\"" + premium.getLifeTimePackInfo().getSkuId()
                + "\",\"type\":\"inapp\",\"title\":\"Lifetime (Lite)\",\"price\":\"$9.99\",\"price_amount_micros\":9990000,"
                + "\"price_currency_code\":\"USD\"}"));
    }

    /** Opened from the home screen's upgrade button. */
    private PremiumActivity open() {
        MainActivity home = HomeScreenTest.startHome().get();
        home.findViewById(R.id.btnVC).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        // Idling after setup lets the screen's billing queries answer before the test reads the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private boolean isPurchased() {
        // Mode 0 is private mode, and a flag that was never written reads as false.
        return app.getSharedPreferences("lite-shared-pref", 0).getBoolean("isPurchased", false);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPacksAndCancelledPurchaseKeepsScreen() throws Exception {
        // The flag is seeded true so that the later assertFalse shows that opening the screen with
        // nothing owned rewrote it to false.
        app.getSharedPreferences("lite-shared-pref", 0).edit().putBoolean("isPurchased", true).commit();
        giveSkus();
        PremiumActivity activity = open();

        assertEquals("Premium Membership", activity.getSupportActionBar().getTitle());
        assertFalse(isPurchased());
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        RecyclerView packs = activity.findViewById(R.id.rvPacks);
        // There is one row per SKU, subscription first.
        assertEquals(2, packs.getChildCount());
        View sub = packs.getChildAt(0), lifetime = packs.getChildAt(1);
        // The title "Monthly (Lite)" shows as "Monthly " with a trailing space, and the test
        // depends on that exact text.
        assertEquals("Monthly ", text(sub, R.id.tvPackName));
        // The subscription row shows the introductory price, not the regular one.
        assertEquals("$1.99", text(sub, R.id.tvActualPrice));
        assertEquals("60% OFF", text(sub, R.id.tvDiscountText));
        assertEquals("Lifetime ", text(lifetime, R.id.tvPackName));
        assertEquals("$9.99", text(lifetime, R.id.tvActualPrice));
        assertEquals(premium.getLifeTimePackInfo().getDiscount() + "% OFF", text(lifetime, R.id.tvDiscountText));
        assertEquals("$4.995", text(lifetime, R.id.tvDisplayPrice)); // $9.99 at 50% off
        // The first pack is preselected.
        assertTrue(((RadioButton) sub.findViewById(R.id.rbPack)).isChecked());

        lifetime.performClick();
        // The click re-binds the adapter on the looper, so the rows are fetched again before their
        // radio buttons are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) packs.getChildAt(1).findViewById(R.id.rbPack)).isChecked());
        assertFalse(((RadioButton) packs.getChildAt(0).findViewById(R.id.rbPack)).isChecked());

        activity.findViewById(R.id.btnPremiumUpgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The upgrade click stores the chosen pack as text under "pack_details"; the selected
        // lifetime id must appear in it.
        String stored = app.getSharedPreferences("lite-shared-pref", 0).getString("pack_details", "");
        assertTrue(stored, stored.contains(premium.getLifeTimePackInfo().getSkuId()));
        assertFalse(isPurchased());
        assertFalse(activity.isFinishing());
        // With no flow purchase set, nothing is bought: no flag, no restart and the screen stays
        // open.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void purchaseFromFlowIsAcknowledgedAndRestartsHome() throws Exception {
        giveSkus();
        PremiumActivity activity = open();
        // The purchase is returned from the billing flow with acknowledged false, so the screen
        // has to acknowledge it.
        TestBilling.setFlowPurchase(Lite.billingClient, new Purchase("{\"productId\":\"" + premium.getSubPackInfo().getSkuId()
                + "\",\"purchaseState\":0,\"purchaseToken\":\"tok-1\",\"acknowledged\":false}", "sig"));

        activity.findViewById(R.id.btnPremiumUpgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(isPurchased());
        // The acknowledgement is observed through the analytics event it logs.
        assertTrue(FirebaseAnalytics.getInstance(app).eventNames.contains("PURCHASE_ACK"));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly these two, so that home starts in a new task with the old back
        // stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(activity.isFinishing());

        // The home screen that it starts finds the purchase owned: the premium badge, and no banners.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The badge's drawable is checked by the resource it was created from.
        assertEquals(R.drawable.ic_premium_badge, shadowOf(((ImageView) restarted.findViewById(R.id.btnVC)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, restarted.findViewById(R.id.llFUAsBannerAd).getVisibility());
        assertEquals(View.GONE, restarted.findViewById(R.id.bottomBannerLayout).getVisibility());
    }

    @Test
    public void existingPurchaseShowsPremiumView() throws Exception {
        // The purchase is owned before the screen opens and no SKUs are given, so the screen
        // learns of ownership from its purchase query alone.
        TestBilling.grantPurchase(Lite.billingClient, "inapp", new Purchase("{\"productId\":\"" + premium.getLifeTimePackInfo().getSkuId()
                + "\",\"purchaseState\":0,\"purchaseToken\":\"tok-2\"}", "sig"));
        PremiumActivity activity = open();

        // An owned purchase swaps the two layouts shown for the non-owner case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upGradeLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.premiumLayout).getVisibility());
        assertTrue(isPurchased());
    }

    @Test
    public void noPackDetailsLeavesEmptyListAndBuyDoesNothing() {
        PremiumActivity activity = open();

        RecyclerView packs = activity.findViewById(R.id.rvPacks);
        // Without giveSkus there are no SKU details, so the adapter stays empty.
        assertEquals(0, packs.getAdapter().getItemCount());
        activity.findViewById(R.id.btnPremiumUpgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty default means the click stored no pack, since none is selected.
        assertEquals("", app.getSharedPreferences("lite-shared-pref", 0).getString("pack_details", ""));
        assertFalse(activity.isFinishing());
    }

    private Dialog openAlreadyPurchased(PremiumActivity activity) throws InterruptedException {
        activity.findViewById(R.id.tvAlreadyPurchased).performClick();
        // shown from a worker thread through the main handler
        Waits.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The latest dialog is the one that has just been waited for.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void alreadyPurchasedDialogClosesAndContactsSupport() throws Exception {
        PremiumActivity activity = open();

        Dialog dialog = openAlreadyPurchased(activity);
        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());

        // Each click builds a new dialog, so the second one is fetched again after the first was
        // closed.
        dialog = openAlreadyPurchased(activity);
        dialog.findViewById(R.id.tvContactSupport).performClick();
        assertFalse(dialog.isShowing());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The support address is checked only as a prefix of the mailto data.
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:feedback@mail.example"));
    }
}
