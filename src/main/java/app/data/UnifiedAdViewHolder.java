package app.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import snap.messenger.snapchat.R;

/**
 * Holder of an ad_unified row: registers the advertiser and icon views on its NativeAdView, which
 * MixedListAdapter fills.
 */
public class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
    public UnifiedAdViewHolder(View itemView) {
        super(itemView);
        NativeAdView adView = itemView.findViewById(R.id.ad_view);
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
    }
}
