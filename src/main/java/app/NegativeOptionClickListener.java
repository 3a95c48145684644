/*
 * The three layouts are captured at construction, so this listener must be created after the
 * dialog's views exist. A click hides the main view and the positive section before showing the
 * negative one.
 */
package app;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Switches the rate-us dialog to its negative section.
 */
public class NegativeOptionClickListener implements View.OnClickListener {
    public final LinearLayout mainView;
    public final LinearLayout negativeSection;
    public final LinearLayout positiveSection;

    public NegativeOptionClickListener(LinearLayout mainView, LinearLayout negativeSection, LinearLayout positiveSection) {
        this.mainView = mainView;
        this.negativeSection = negativeSection;
        this.positiveSection = positiveSection;
    }

    @Override
    public void onClick(View v) {
        mainView.setVisibility(View.GONE);
        positiveSection.setVisibility(View.GONE);
        negativeSection.setVisibility(View.VISIBLE);
    }
}
