/*
 * Lists purchasable packs from billing SkuDetails as radio-style cards, with one selected at a
 * time. One-time products show the store price next to a sale price computed locally from a
 * discount in Lite's loaded data. Other products show the introductory price with a percentage
 * derived from the regular price. Tapping a card or its radio button stores that position in
 * selectedPosition and redraws every row, so only the matching row stays checked.
 */
package com.norroro.social.network.allinone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.norroro.social.network.allinone.Lite;

import java.util.Currency;
import java.util.List;

import snap.messenger.snapchat.R;

public class PremiumPacksAdapter extends RecyclerView.Adapter {

    public List<SkuDetails> skuDetails;
    /**
     * Starts at the first item, so a pack is checked before any tap.
     */
    public int selectedPosition = 0;
    public Context context;


    public PremiumPacksAdapter(Context context, List<SkuDetails> skuDetails) {
        this.context = context;
        this.skuDetails = skuDetails;
    }

    @Override
    public int getItemCount() {
        return skuDetails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PremiumPacksAdapter.PackViewHolder packViewHolder = (PremiumPacksAdapter.PackViewHolder) holder;
        if (skuDetails.get(position).getType().equalsIgnoreCase("inapp")) {
            packViewHolder.mTvActualPrice.setText(skuDetails.get(position).getPrice());
            // Example: 9,990,000 micros gives 9.99, and a 40% discount gives 9.99 * 60 / 100 =
            // 5.994. That float is printed unrounded after the currency symbol, so it can show
            // more than two decimals.
            float price = (skuDetails.get(position).getPriceAmountMicros() / 1000000f);
            int offer = Lite.loadLiteData().getPremiumInfoSocial().getLifeTimePackInfo().getDiscount();
            float salePrice = price * (100 - offer) / 100;
            packViewHolder.mTvDiscountText.setText(offer + "% OFF");
            Currency currency = Currency.getInstance(skuDetails.get(position).getPriceCurrencyCode());
            packViewHolder.mTvDisplayPrice.setText(currency.getSymbol() + salePrice);
        } else {
            // For non-inapp items the introductory price fills the actual-price view and the
            // regular price fills the display-price view.
            packViewHolder.mTvActualPrice.setText(skuDetails.get(position).getIntroductoryPrice());
            float introductoryPriceMicros = skuDetails.get(position).getIntroductoryPriceAmountMicros();
            float priceMicros = skuDetails.get(position).getPriceAmountMicros();
            // Example: price 4,990,000 and intro 1,990,000 give 3,000,000 / 4,990,000 * 100 = 60.1,
            // shown as "60% OFF". A missing intro (0) shows 100%. A price of 0 makes NaN, which
            // casts to 0.
            packViewHolder.mTvDiscountText.setText((int) (((priceMicros - introductoryPriceMicros) / priceMicros) * 100) + "% OFF");
            packViewHolder.mTvDisplayPrice.setText(skuDetails.get(position).getPrice());
        }
        String title = skuDetails.get(position).getTitle();
        // split takes a regex, so "(" is first swapped for "###". Example: "Pro Pack (Extra)"
        // becomes "Pro Pack " with its trailing space kept, and a title without "(" stays whole.
        packViewHolder.mTVPackName.setText(title.replace("(", "###").split("###")[0]);
        // Every rebind recomputes this check, which is why the click handlers redraw all rows
        // rather than one.
        packViewHolder.mRbPack.setChecked(selectedPosition == position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pack_card, parent, false);
        return new PremiumPacksAdapter.PackViewHolder(view);
    }

    /**
     * A non-static inner class, so its listeners can write the adapter's selectedPosition and call
     * notifyDataSetChanged.
     */
    public class PackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rbPack)
        public RadioButton mRbPack;
        @BindView(R.id.tvDisplayPrice)
        public TextView mTvDisplayPrice;
        @BindView(R.id.tvDiscountText)
        public TextView mTvDiscountText;
        @BindView(R.id.tvActualPrice)
        public TextView mTvActualPrice;
        @BindView(R.id.tvPackName)
        public TextView mTVPackName;

        public PackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a layout is pending, and
                    // then no row matches.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            // The radio button handles its own clicks, so it needs the same listener as the card.
            mRbPack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
