/*
 * Opens WebViewActivity for the link at this row's position when the row is clicked, passing the
 * link and the source tag "Pinned" as extras.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.taltatia.pintolisttwainlabs.LinkAdapter;
import com.taltatia.pintolisttwainlabs.WebViewActivity;

public class LinkClickListener implements View.OnClickListener {
    public final int position;
    public final LinkAdapter adapter;

    public LinkClickListener(LinkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(adapter.context, WebViewActivity.class);
        // The item is looked up at click time, so the stored position must still be valid for the
        // adapter's current list.
        intent.putExtra("link", adapter.items.get(position).link);
        intent.putExtra("FROM_ACTIVITY", "Pinned");
        adapter.context.startActivity(intent);
    }
}
