/*
 * Shows one list in which app entries of two model types, Item and ModelApp, are mixed with native
 * ad objects. getItemViewType maps each element to 0 for app rows, 1 for a Google native ad and 2
 * for a Facebook native ad. onCreateViewHolder uses the ad_unified layout only for type 1 and
 * rv_app otherwise, and onBindViewHolder fills types 0 and 1. App rows get a name, an icon and a
 * click handler that updates usage, logs an "AppOpen" event and launches by the item type's
 * ordinal. The caller owns the items list, which every method reads by position.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.UnifiedAdViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.models.Item;
import com.norroro.social.network.allinone.models.ModelApp;
import com.norroro.social.network.allinone.utils.ItemType;

import java.util.Date;
import java.util.List;

import snap.messenger.snapchat.R;

public class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Elements may be Item, ModelApp or ad objects; an element of any other class gets an rv_app
     * row with nothing bound to it.
     */
    public List<Object> items;

    public PackageManager packageManager;

    public MixedListAdapter(List<Object> items, Context context){
        this.items=items;
        this.context=context;
        // Cached so each bind can resolve installed-package icons without fetching the manager
        // again.
        this.packageManager=context.getPackageManager();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in the order Google ad, Facebook ad, then default, so any object that is
        // neither ad class maps to 0.
        Object object = items.get(position);
        if(object instanceof com.google.android.gms.ads.formats.UnifiedNativeAd){
            return 1;
        }
        else {
            if(object instanceof com.facebook.ads.NativeAd){
                return 2;
            }
            else{
                return 0;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 0 and 2 share the rv_app holder; only type 1 inflates ad_unified and wraps it in
        // UnifiedAdViewHolder.
        if(viewType != 1){
            return new MixedListAdapter.ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_app,viewGroup,false));
        }
        else
        {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified,viewGroup,false);
            return new UnifiedAdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The type is worked out again from the current element to choose which binding to run.
        if(getItemViewType(position)==0){

            // This cast holds because getItemViewType returns 0 only for non-ad elements, and
            // onCreateViewHolder gives those an ItemViewHolder.
            MixedListAdapter.ItemViewHolder holder = (MixedListAdapter.ItemViewHolder) viewHolder;

            // Item and ModelApp have the same display fields but separate paths: an Item click
            // updates the database inline, while a ModelApp click goes through
            // Lite.recordAppUsage.
            if(items.get(position) instanceof Item) {

                Item app = (Item) items.get(position);
                // Final copy captured by the anonymous click handler below.
                final Item listItem = app;
                holder.nameView.setText(app.getAppName());

                // The placeholder shows while Glide loads; ALL caches both source and resized
                // images on disk.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.app_placeholder_v2).diskCacheStrategy(DiskCacheStrategy.ALL);
                // A launcher item with no icon URL uses getAppUrl as a package name for the system
                // icon; every other case loads the URL through Glide.
                if(app.getItemType().equals(ItemType.LAUNCHER)){
                    if(app.getAppIconUrl()==null || app.getAppIconUrl().isEmpty()) {
                        try {
                            Drawable icon = packageManager.getApplicationIcon(app.getAppUrl());
                            holder.iconView.setImageDrawable(icon);
                        } catch (PackageManager.NameNotFoundException e) {
                            // If the package is not installed, the placeholder is shown so the
                            // recycled row does not keep an old icon.
                            holder.iconView.setImageDrawable(context.getDrawable(R.drawable.app_placeholder_v2));
                            e.printStackTrace();
                        }
                    }
                    else{
                        RequestBuilder<Drawable> imageRequest = Glide.with(context ).asDrawable();
                        imageRequest.load(app.getAppIconUrl());
                        imageRequest.apply(options).into(holder.iconView);
                    }
                }
                else {
                    // Starting a Glide request into the view replaces any request still bound to
                    // it from an earlier item.
                    RequestBuilder<Drawable> imageRequest = Glide.with(context ).asDrawable();
                    imageRequest.load(app.getAppIconUrl());
                    imageRequest.apply(options).into(holder.iconView);
                }

                // A new handler is made on each bind so it captures the item currently shown in
                // this row.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        {
                            Item app = listItem;
                            // Increase usage count first
                            try {
                                // If no row is stored under this id, a new Item is built from the
                                // listed item's fields plus the current time and 0; the count is
                                // then incremented and the last-used time is set again.
                                Item storedItem = Lite.database.itemDao().getItemById(app.getId());
                                if(storedItem == null){
                                    storedItem = new Item(app.getId(),app.getAppName(),app.getAppUrl(),app.getAppIconUrl(),app.getExecutableJavaScript(),app.getBackgroundColor(),app.getItemType(),app.getIsBannerAdEnabled(),app.isActive(),new Date().getTime(),0,app.getLandscape());
                                }
                                storedItem.setUsageCount(storedItem.getUsageCount() + 1);
                                storedItem.setLastUsedTimeStamp(new Date().getTime());
                                // The stored row takes the listed item's current background colour
                                // in place of its saved one.
                                storedItem.setBackgroundColor(app.getBackgroundColor());
                                // A failure in the lookup, the constructor or the save is caught
                                // and ignored, so the app still opens below.
                                Lite.saveItem(storedItem);
                            }catch (Throwable throwable){

                            }

                        }
                        // Logging happens after the usage update and before the launch, so a tap
                        // is logged even if the launch fails.
                        Lite.logAppEvent("AppOpen", "OnClick", listItem.getAppName());
                        // branches by ItemType ordinal
                        switch (listItem.getItemType().ordinal()) {
                            case 0: {
                                Lite.openApp(MixedListAdapter.this.context, listItem.getAppUrl(), "fua_adapter");
                                Lite.showRateUsDialog(MixedListAdapter.this.context);
                                break;
                            }
                            case 2: {
                                Bundle bundle = new Bundle();
                                bundle.putString("executableJavaScript", listItem.getExecutableJavaScript());
                                bundle.putString("isBannerAdEnabled", listItem.getIsBannerAdEnabled());
                                bundle.putString("progressBarIcon", listItem.getAppIconUrl());
                                bundle.putString("backgroundColor", listItem.getBackgroundColor());
                                bundle.putString("itemType",listItem.getItemType().toString());
                                Lite.openWebView(listItem.getAppUrl(), MixedListAdapter.this.context, bundle);
                                Lite.showRateUsDialog(MixedListAdapter.this.context);
                                break;
                            }
                            case 1: {
                                Bundle bundle = new Bundle();
                                bundle.putString("executableJavaScript", listItem.getExecutableJavaScript());
                                bundle.putString("isBannerAdEnabled", listItem.getIsBannerAdEnabled());
                                bundle.putString("itemType",listItem.getItemType().toString());
                                bundle.putString("progressBarIcon", listItem.getAppIconUrl());
                                bundle.putString("backgroundColor", listItem.getBackgroundColor());
                                // Landscape is the only int extra; the other values are strings.
                                bundle.putInt("landscape",listItem.getLandscape());
                                Lite.openWebView(listItem.getAppUrl(), MixedListAdapter.this.context, bundle);
                                Lite.showRateUsDialog(MixedListAdapter.this.context);
                                break;
                            }
                        }
                    }
                });

            }
            else if(items.get(position) instanceof ModelApp){

                // Final so the click handler can capture it; this path relies on
                // Lite.recordAppUsage instead of writing to the database directly.
                final ModelApp modelApp = (ModelApp) items.get(position);
                holder.nameView.setText(modelApp.getAppName());

                // This path uses app_placeholder while loading but app_placeholder_v2 when the
                // package lookup fails.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.app_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL);

                if(modelApp.getItemType().equals(ItemType.LAUNCHER)){
                    if(modelApp.getAppIconUrl()==null || modelApp.getAppIconUrl().isEmpty()) {
                        try {
                            // getAppUrl is treated as a package name; NameNotFoundException means
                            // that package is not installed.
                            Drawable icon = packageManager.getApplicationIcon(modelApp.getAppUrl());
                            holder.iconView.setImageDrawable(icon);
                        } catch (PackageManager.NameNotFoundException e) {
                            holder.iconView.setImageDrawable(context.getDrawable(R.drawable.app_placeholder_v2));
                            e.printStackTrace();
                        }
                    }
                    else{
                        RequestBuilder<Drawable> imageRequest = Glide.with(context ).asDrawable();
                        imageRequest.load(modelApp.getAppIconUrl());
                        imageRequest.apply(options).into(holder.iconView);
                    }
                }
                else {
                    RequestBuilder<Drawable> imageRequest =
                            Glide.with(context ).asDrawable();
                    imageRequest.load(modelApp.getAppIconUrl());
                    imageRequest.apply(options).into(holder.iconView);
                }

                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Usage is recorded before the launch, so it is counted even if opening
                        // fails.
                        Lite.recordAppUsage(modelApp);
                        Lite.logAppEvent("AppOpen", "OnClick", modelApp.getAppName());
                        // branches by ItemType ordinal
                        switch (modelApp.getItemType().ordinal()) {
                            case 0: {
                                Lite.openApp(MixedListAdapter.this.context, modelApp.getAppUrl(), "fua_adapter");
                                Lite.showRateUsDialog(MixedListAdapter.this.context);
                                break;
                            }
                            case 2: {
                                Bundle bundle = new Bundle();
                                bundle.putString("executableJavaScript", modelApp.getExecutableJavaScript());
                                bundle.putString("isBannerAdEnabled", modelApp.getIsBannerAdEnabled());
                                bundle.putString("progressBarIcon", modelApp.getAppIconUrl());
                                bundle.putString("backgroundColor", modelApp.getBackgroundColor());
                                bundle.putString("itemType",modelApp.getItemType().toString());
                                Lite.openWebView(modelApp.getAppUrl(), MixedListAdapter.this.context, bundle);

                                Lite.showRateUsDialog(MixedListAdapter.this.context);
                                break;
                            }
                            case 1: {
                                Bundle bundle = new Bundle();
                                bundle.putString("executableJavaScript", modelApp.getExecutableJavaScript());
                                bundle.putString("isBannerAdEnabled", modelApp.getIsBannerAdEnabled());
                                bundle.putString("itemType",modelApp.getItemType().toString());
                                bundle.putString("progressBarIcon", modelApp.getAppIconUrl());
                                bundle.putString("backgroundColor", modelApp.getBackgroundColor());
                                bundle.putInt("landscape",modelApp.getLandscape());
                                Lite.openWebView(modelApp.getAppUrl(), MixedListAdapter.this.context, bundle);
                                Lite.showRateUsDialog(MixedListAdapter.this.context);
                                break;
                            }
                        }
                    }
                });

            }

        }
        else if(getItemViewType(position)==1){

            // For ad rows, the element is cast to the nativead NativeAd type and bound into the
            // NativeAdView from the ad_unified layout.
            com.google.android.gms.ads.nativead.NativeAd ad = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
            NativeAdView adView = viewHolder.itemView.findViewById(R.id.ad_view);

            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());

            // A missing icon makes the view INVISIBLE, so its space stays in the layout; otherwise
            // it is made visible again, because the holder may have been recycled from an ad
            // without an icon.
            if(ad.getIcon()==null){
                adView.getIconView().setVisibility(View.INVISIBLE);
            }
            else{
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // setNativeAd comes after the asset views are filled, so the ad is registered against
            // the finished view.
            adView.setNativeAd(ad);

        }
    }

    @Override
    public int getItemCount() {
        // size() is called directly with no null check, so items must not be null.
        return items.size();
    }

    /**
     * Caches the name, icon and clickable root views of an rv_app row; the Item and ModelApp paths
     * in onBindViewHolder both fill it.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;
        public LinearLayout rootView;
        public ItemViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvAppName);
            iconView = itemView.findViewById(R.id.ivAppIcon);
            rootView = itemView.findViewById(R.id.app);
        }



    }
}
