/*
 * Opens WebViewActivity for the pinned link at this row's position when clicked, passing the link
 * and the source tag "Pinned" as extras.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.taltatia.pintolisttwainlabs.LinkAdapter;
import com.taltatia.pintolisttwainlabs.WebViewActivity;

public class PinnedLinkClickListener implements View.OnClickListener {
    public final int position;
    public final LinkAdapter adapter;

    public PinnedLinkClickListener(LinkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(adapter.context, WebViewActivity.class);
        // The item is read at click time, so the stored position must still index the adapter's
        // current list.
        intent.putExtra("link", adapter.items.get(position).link);
        intent.putExtra("FROM_ACTIVITY", "Pinned");
        adapter.context.startActivity(intent);
    }
}
