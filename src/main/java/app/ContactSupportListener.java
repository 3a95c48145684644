package app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norroro.social.network.allinone.Lite;

/**
 * Opens a support mail, as the home screen's help item does, and closes the dialog.
 */
public class ContactSupportListener implements View.OnClickListener {

    public final Context context;

    public ContactSupportListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mailto:feedback@mail.example?&subject=Snap Messenger - Help and Feedback"));
        context.startActivity(intent);
        Lite.rateUsDialog.dismiss();
    }
}
