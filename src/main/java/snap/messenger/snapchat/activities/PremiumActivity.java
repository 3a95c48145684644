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

import b.d.a.a.g_2;
import b.d.a.a.j_2;
import b.d.a.a.k_2;
import b.k.d.e0.n.f_2;

import app.ContactSupportListener;
import app.DialogCloseListener;
import app.DialogDismissRunnable;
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
    public b.d.a.a.c_2 billingClient = null;

    public List<SkuDetails> subSkuDetails;
    public List<SkuDetails> inAppSkuDetails;

    @BindView
    public Button btnPremiumUpgrade;

    @BindView
    public RecyclerView mRvPacks;

    @BindView
    public TextView mTVPurchasedPackName;

    @BindView
    public TextView mTVPaidActualPrice;

    @BindView
    public ProgressBar pb;

    @BindView
    public  TextView  mTVDescription, mTVAlreadyPurchased;

    @BindView
    public View mRlPremium;

    @BindView
    public View mRlUpgrade;

    public Context context;

    public int loadedSourceCount = 0;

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


        ArrayList<SkuDetails> skuDetails = new ArrayList<>();
        skuDetails.addAll(subSkuDetails);
        skuDetails.addAll(inAppSkuDetails);
        mRvPacks.setVisibility(View.VISIBLE);
        packsAdapter = new PremiumPacksAdapter(context, skuDetails);
        mRvPacks.setAdapter(packsAdapter);

    }

    public final void showUpgradeView() {
        mRlPremium.setVisibility(View.GONE);
        mRlUpgrade.setVisibility(View.VISIBLE);

    }

    public final void querySkuDetails() {

        f_2.h0(context, "isPurchased", false);

        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(Lite.loadLiteData().getPremiumInfoSocial().getLifeTimePackInfo().getSkuId());

        j_2 params = new j_2();
        params.a = "inapp";
        params.b = new ArrayList<>(skuList);
        billingClient.f(params, new k_2() {
            @Override
            public void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {
                if (ActionNotifier.instance == null) {
                    ActionNotifier.instance = new ActionNotifier();
                }
                ActionNotifier.instance.publish(skuDetailsList);
            }
        });

        ArrayList<String> subSkuId = new ArrayList<>();
        subSkuId.add(Lite.loadLiteData().getPremiumInfoSocial().getSubPackInfo().getSkuId());

        params = new j_2();
        params.a = "subs";
        params.b = new ArrayList<>(subSkuId);
        billingClient.f(params, new k_2() {

            @Override
            public void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {
                if (DataNotifier.instance == null) {
                    DataNotifier.instance = new DataNotifier();
                }
                DataNotifier.instance.publish(skuDetailsList);
            }
        });
    }

    public final void checkExistingPurchases() {

        List<Purchase> purchases = billingClient.e("subs").a;

        if (purchases == null || purchases.size() <= 0) {
            querySkuDetails();
        } else {
            for (Purchase purchase : purchases) {
                if(purchase.a() == Purchase.PurchaseState.PURCHASED) {
                    f_2.h0(context, "isPurchased", true);
                    showUpgradeView();
                    return;
                }
            }
            querySkuDetails();
        }
    }

    private void dismissDialoge() {
        Handler handler = new Handler();
        Thread mProgressThread = new Thread(new DialogDismissRunnable(handler, context));
        mProgressThread.start();
    }

    @OnClick
    public void handleAlreadyPurchased() {
        Context context = this.context;
        d.b.c.d_2.a builder = new d.b.c.d_2.a(context);

        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.already_purchased, null);
        TextView btnClose = (TextView) view.findViewById(R.id.tvClose);
        TextView btnContactSupport = (TextView) view.findViewById(R.id.tvContactSupport);

        btnClose.setOnClickListener(new DialogCloseListener());

        btnContactSupport.setOnClickListener(new ContactSupportListener(context));
        builder.a.i = true;
        builder.a.m = view;
        Lite.rateUsDialog = builder.a();
        dismissDialoge();
    }

    @Override
    public boolean B() {
        onBackPressed();
        return true;
    }

    @OnClick
    public void handleButtonClick() {
        try {
            SkuDetails skuDetails = packsAdapter.skuDetailsList.get(packsAdapter.selectedPosition);
            b.d.a.a.f_2.a builder = new b.d.a.a.f_2.a(null);
            ArrayList<SkuDetails> skuDetailsArrayList = new ArrayList<>();
            skuDetailsArrayList.add(skuDetails);
            builder.a = skuDetailsArrayList;

            b.d.a.a.f_2 flowParams = builder.a();


            Bundle bundle = new Bundle();
            bundle.putString("packSku", skuDetails.c());
            Lite.logEventWithBundle("BTN_GET_PREMIUM", "OnClick", bundle);

            String packDetails = new b.k.e.k_2().h(skuDetails);
            SharedPreferences.Editor editor = context.getSharedPreferences("lite-shared-pref", 0).edit();
            editor.putString("pack_details", packDetails);
            editor.commit();

            billingClient.c(this, flowParams);
        }catch (Exception e){}

    }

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

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        C(toolbar);
        x().t("Premium Membership");
        x().n(true);
        x().o(true);

        LinearLayoutManager llm = new LinearLayoutManager(1, false);
        mRvPacks.setLayoutManager(llm);

        boolean isPurchased = f_2.t(context, "isPurchased", false);

        //Billing client
        billingClient = Lite.billingClient;
        if (billingClient.b()) {
            List<Purchase> purchases = billingClient.e("inapp").a;
            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    if(purchase.a() == Purchase.PurchaseState.PURCHASED) {
                        f_2.h0(context, "isPurchased", true);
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

    public void update(Observable obj, Object arg) {

        if (obj instanceof DataNotifier) {
            subSkuDetails = (List<SkuDetails>) arg;
            onSkuDetailsLoaded();
        } else if (obj instanceof ActionNotifier) {
            inAppSkuDetails = (List<SkuDetails>) arg;
            onSkuDetailsLoaded();
        } else if (obj instanceof ValueNotifier) {
            try {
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
