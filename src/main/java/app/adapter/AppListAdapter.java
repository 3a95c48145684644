/*
 * Binds a list of ModelApp entries to rows inflated from rv_app, showing each name and icon and
 * attaching an AppClickListener. Launcher items without an icon URL take their icon from the
 * installed package through PackageManager. Every other item loads its icon URL through Glide,
 * with a placeholder and full disk caching. The row count can be capped by itemLimit, and
 * AppClickListener reads the public context field to launch apps.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.norroro.social.network.allinone.models.ModelApp;
import com.norroro.social.network.allinone.utils.ItemType;

import java.util.List;

import snap.messenger.snapchat.R;

public class AppListAdapter extends RecyclerView.Adapter {

    public Context context;

    public PackageManager packageManager;

    public List<ModelApp> apps;
    /**
     * Maximum number of rows to show; -1, zero or any value above the list size means the whole
     * list is shown.
     */
    public int itemLimit = -1;
    public AppListAdapter(List<ModelApp> apps, Context context) {
        this.apps = apps;
        this.context = context;
        // Fetched once so each bind can look up installed-app icons without asking the context
        // again.
        this.packageManager = context.getPackageManager();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_app,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        // Positions only run up to getItemCount, so with a cap only the first itemLimit entries
        // are ever bound.
        ModelApp app = apps.get(position);

        holder.nameView.setText(app.getAppName());

        // Shared by both Glide branches: the placeholder shows while loading, and ALL caches both
        // the source image and the resized result on disk.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.app_placeholder_v2).diskCacheStrategy(DiskCacheStrategy.ALL);

        // For launcher items with a null or empty icon URL, getAppUrl is passed to
        // getApplicationIcon as a package name; launcher items with an icon URL, and all other
        // types, go through Glide.
        if(app.getItemType().equals(ItemType.LAUNCHER)){
            if(app.getAppIconUrl()==null || app.getAppIconUrl().isEmpty()) {
                // A load still pending for the row's earlier item must not replace this icon.
                Glide.with(context).clear(holder.iconView);
                try {
                    Drawable icon = packageManager.getApplicationIcon(app.getAppUrl());
                    holder.iconView.setImageDrawable(icon);
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package is not installed, the row shows the same placeholder Glide
                    // uses rather than keeping a recycled row's icon.
                    holder.iconView.setImageDrawable(context.getDrawable(R.drawable.app_placeholder_v2));
                    e.printStackTrace();
                }
            }
            else{
                // Starting a request into the ImageView replaces any Glide request still attached
                // to that recycled view.
                RequestBuilder<Drawable> imageRequest = Glide.with(context ).asDrawable();
                imageRequest.load(app.getAppIconUrl());
                imageRequest.apply(options).into(holder.iconView);
            }
        }
        else {
            RequestBuilder<Drawable> imageRequest = Glide.with(context ).asDrawable();
            imageRequest.load(app.getAppIconUrl());
            imageRequest.apply(options).into(holder.iconView);
        }

        // A new listener is made on each bind, so a recycled row opens the app now bound to it and
        // not a previous one.
        holder.rootView.setOnClickListener(new AppClickListener(this, app));
    }

    @Override
    public int getItemCount() {
        if(apps == null){
            return 0;
        }
        else{
            // Example: with itemLimit 8 and 20 apps the count is 8; with itemLimit 8 and 5 apps it
            // is 5; with itemLimit -1 it is 20.
            if(itemLimit > 0 && itemLimit <= apps.size()){
                return itemLimit;
            }
            else
                return apps.size();
        }
    }

    /**
     * Looks up the name, icon and clickable root views once per inflated row so each bind can
     * reuse them.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;
        public LinearLayout rootView;
        public AppViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvAppName);
            iconView = itemView.findViewById(R.id.ivAppIcon);
            rootView = itemView.findViewById(R.id.app);
        }



    }
}
