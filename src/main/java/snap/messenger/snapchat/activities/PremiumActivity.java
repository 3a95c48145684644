/*
 * Runs the premium purchase screen using the shared billing client, but only when that client is
 * ready as the screen opens. It first checks in-app purchases, then subscriptions, and shows the
 * upgrade view if either has an item in the PURCHASED state. Otherwise it queries the lifetime
 * product and the subscription product. The two asynchronous results return through the static
 * ActionNotifier and DataNotifier observables to update, which counts them and fills the pack list
 * once both have arrived. The upgrade button starts the billing flow for the selected pack, and a
 * ValueNotifier event restarts the app at MainActivity.
 */
package snap.messenger.snapchat.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.norroro.social.network.allinone.utils.AppUtils;

import app.GiveFeedbackClickListener;
import app.CloseClickListener;
import app.RateUsDialogTask;
import app.events.ActionNotifier;
import app.events.DataNotifier;
import app.events.ValueNotifier;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.activities.BaseActivity;
import com.norroro.social.network.allinone.adapters.PremiumPacksAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import snap.messenger.snapchat.R;

public class PremiumActivity extends BaseActivity implements Observer {

    public PremiumPacksAdapter packsAdapter;
    public com.android.billingclient.api.BillingClient billingClient = null;

    /**
     * Set by update: subscription details arrive through DataNotifier and in-app details through
     * ActionNotifier; onSkuDetailsLoaded needs both before it builds the list.
     */
    public List<SkuDetails> subSkuDetails;
    public List<SkuDetails> inAppSkuDetails;

    @BindView(R.id.btnPremiumUpgrade)
    public Button btnPremiumUpgrade;

    @BindView(R.id.rvPacks)
    public RecyclerView mRvPacks;

    @BindView(R.id.tvPurchasedPackName)
    public TextView mTVPurchasedPackName;

    @BindView(R.id.tvPaidActualPrice)
    public TextView mTVPaidActualPrice;

    @BindView(R.id.pb)
    public ProgressBar pb;

    /**
     * The annotation names only tvDescription; the binding class separately assigns
     * mTVAlreadyPurchased from tvAlreadyPurchased, whose click runs handleAlreadyPurchased.
     */
    @BindView(R.id.tvDescription)
    public  TextView  mTVDescription, mTVAlreadyPurchased;

    @BindView(R.id.premiumLayout)
    public View mRlPremium;

    @BindView(R.id.upGradeLayout)
    public View mRlUpgrade;

    public Context context;

    /**
     * Counts SKU results received, one per product type. It is not reset here, so a third result
     * is stored in its field but does not rebuild the list, since the count is then 3, not 2.
     */
    public int loadedSourceCount = 0;

    /**
     * synchronized so that an increment is not lost if the two results are delivered on different
     * threads; the first call returns early and the second shows the list.
     */
    public final synchronized void onSkuDetailsLoaded() {
        loadedSourceCount++;
        if (loadedSourceCount != 2) {
            return;
        }
        pb.setVisibility(View.GONE);
        mRlPremium.setVisibility(View.VISIBLE);
        mRlUpgrade.setVisibility(View.GONE);
        pb.setVisibility(View.GONE);
        btnPremiumUpgrade.setVisibility(View.VISIBLE);


        // Subscription packs come first and in-app packs after them, so adapter positions follow
        // that order.
        ArrayList<SkuDetails> skuDetails = new ArrayList<>();
        skuDetails.addAll(subSkuDetails);
        skuDetails.addAll(inAppSkuDetails);
        mRvPacks.setVisibility(View.VISIBLE);
        packsAdapter = new PremiumPacksAdapter(context, skuDetails);
        mRvPacks.setAdapter(packsAdapter);

    }

    /**
     * Replaces the pack chooser with the upgrade layout; it is called when a purchased item is
     * found.
     */
    public final void showUpgradeView() {
        mRlPremium.setVisibility(View.GONE);
        mRlUpgrade.setVisibility(View.VISIBLE);

    }

    /**
     * Reached only after both purchase checks found nothing purchased, so it first stores
     * isPurchased as false. It then starts two independent queries, in-app for the lifetime pack
     * id and subs for the subscription id, which may finish in either order.
     */
    public final void querySkuDetails() {

        AppUtils.putBooleanPref(context, "isPurchased", false);

        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(Lite.loadLiteData().getPremiumInfoSocial().getLifeTimePackInfo().getSkuId());

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setType("inapp");
        params.setSkusList(new ArrayList<>(skuList));
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (ActionNotifier.instance == null) {
                    ActionNotifier.instance = new ActionNotifier();
                }
                // In-app results travel through ActionNotifier, which update assigns to
                // inAppSkuDetails.
                ActionNotifier.instance.publish(skuDetailsList);
            }
        });

        ArrayList<String> subSkuId = new ArrayList<>();
        subSkuId.add(Lite.loadLiteData().getPremiumInfoSocial().getSubPackInfo().getSkuId());

        params = SkuDetailsParams.newBuilder();
        params.setType("subs");
        params.setSkusList(new ArrayList<>(subSkuId));
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {

            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (DataNotifier.instance == null) {
                    DataNotifier.instance = new DataNotifier();
                }
                // Subscription results travel through DataNotifier, which update assigns to
                // subSkuDetails.
                DataNotifier.instance.publish(skuDetailsList);
            }
        });
    }

    /**
     * Second stage of the purchase check, reached only when no in-app purchase is PURCHASED: the
     * first purchased subscription marks the user as purchased and stops, while an empty list or
     * one with only other states falls through to querySkuDetails.
     */
    public final void checkExistingPurchases() {

        List<Purchase> purchases = billingClient.queryPurchases("subs").getPurchasesList();

        if (purchases == null || purchases.size() <= 0) {
            querySkuDetails();
        } else {
            for (Purchase purchase : purchases) {
                if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    AppUtils.putBooleanPref(context, "isPurchased", true);
                    showUpgradeView();
                    return;
                }
            }
            querySkuDetails();
        }
    }

    /**
     * The Handler is created on the calling thread and passed to RateUsDialogTask, which runs on a
     * new thread.
     */
    private void showAlreadyPurchasedDialog() {
        Handler handler = new Handler();
        new Thread(new RateUsDialogTask(handler, context)).start();
    }

    /**
     * Builds the help dialog from the already_purchased layout, with the close and contact
     * listeners attached first, and stores it in Lite.rateUsDialog instead of showing it here;
     * showAlreadyPurchasedDialog then starts the task.
     */
    @OnClick(R.id.tvAlreadyPurchased)
    public void handleAlreadyPurchased() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        // context is this activity, so the cast to Activity holds.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.already_purchased, null);
        TextView btnClose = view.findViewById(R.id.tvClose);
        TextView btnContactSupport = view.findViewById(R.id.tvContactSupport);

        btnClose.setOnClickListener(new CloseClickListener());

        btnContactSupport.setOnClickListener(new GiveFeedbackClickListener(context));
        builder.setCancelable(true);
        builder.setView(view);
        Lite.rateUsDialog = builder.create();
        showAlreadyPurchasedDialog();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Buys the pack at the adapter's selectedPosition: it logs the pack's sku, then saves the pack
     * as Gson JSON under "pack_details" in "lite-shared-pref" before launching the billing flow.
     * Any exception, for example when packsAdapter is not built yet, is caught and the click does
     * nothing.
     */
    @OnClick(R.id.btnPremiumUpgrade)
    public void handleButtonClick() {
        try {
            SkuDetails skuDetails = packsAdapter.skuDetails.get(packsAdapter.selectedPosition);
            com.android.billingclient.api.BillingFlowParams.Builder builder = com.android.billingclient.api.BillingFlowParams.newBuilder();
            ArrayList<SkuDetails> skuDetailsArrayList = new ArrayList<>();
            skuDetailsArrayList.add(skuDetails);
            builder.setSkuDetails(skuDetailsArrayList.get(0));

            com.android.billingclient.api.BillingFlowParams flowParams = builder.build();


            Bundle bundle = new Bundle();
            bundle.putString("packSku", skuDetails.getSku());
            Lite.logEventWithBundle("BTN_GET_PREMIUM", "OnClick", bundle);

            String packDetails = new com.google.gson.Gson().toJson(skuDetails);
            SharedPreferences.Editor editor = context.getSharedPreferences("lite-shared-pref", 0).edit();
            editor.putString("pack_details", packDetails);
            // commit writes synchronously, so the entry is stored before launchBillingFlow runs.
            editor.commit();

            billingClient.launchBillingFlow(this, flowParams);
        }catch (Exception e){}

    }

    /**
     * Observers are added to all three static notifiers before any billing query is issued, so a
     * result cannot arrive before this activity observes it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        context = this;
        ButterKnife.bind(this, getWindow().getDecorView());

        //Observers
        if (DataNotifier.instance == null) {
            DataNotifier.instance = new DataNotifier();
        }
        DataNotifier.instance.addObserver(this);
        if (ActionNotifier.instance == null) {
            ActionNotifier.instance = new ActionNotifier();
        }
        ActionNotifier.instance.addObserver(this);
        if (ValueNotifier.instance == null) {
            ValueNotifier.instance = new ValueNotifier();
        }
        ValueNotifier.instance.addObserver(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Premium Membership");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvPacks.setLayoutManager(llm);

        boolean isPurchased = AppUtils.getBooleanPref(context, "isPurchased", false);

        //Billing client
        billingClient = Lite.billingClient;
        // When the shared client is not ready, nothing below runs and the screen keeps its initial
        // layout.
        if (billingClient.isReady()) {
            // A PURCHASED in-app item marks the user as purchased and returns before subscriptions
            // are checked; every other outcome goes on to checkExistingPurchases.
            List<Purchase> purchases = billingClient.queryPurchases("inapp").getPurchasesList();
            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        AppUtils.putBooleanPref(context, "isPurchased", true);
                        showUpgradeView();
                        return;
                    }
                }
                checkExistingPurchases();
            } else {
                checkExistingPurchases();
            }
        }
    }

    /**
     * Which notifier fired decides how arg is read: DataNotifier carries subscription details and
     * ActionNotifier carries in-app details, each counted by onSkuDetailsLoaded, while
     * ValueNotifier restarts at the main screen.
     */
    public void update(Observable obj, Object arg) {

        if (obj instanceof DataNotifier) {
            subSkuDetails = (List<SkuDetails>) arg;
            onSkuDetailsLoaded();
        } else if (obj instanceof ActionNotifier) {
            inAppSkuDetails = (List<SkuDetails>) arg;
            onSkuDetailsLoaded();
        } else if (obj instanceof ValueNotifier) {
            try {
                // The class name is built from the app package, so a package "x.y" gives
                // "x.y.activities.MainActivity"; CLEAR_TASK with NEW_TASK drops the existing task
                // so only the new screen remains, and a missing class is only logged.
                Class clazz = Class.forName(context.getPackageName() + ".activities.MainActivity");
                Intent i = new Intent(context, clazz);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

}
