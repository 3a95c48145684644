/*
 * Mirrors NegativeOptionClickListener with the sections swapped: the main view and the negative
 * section are hidden and the positive one is shown. Unlike the negative choice, this click also
 * writes a preference.
 */
package app;

import android.view.View;
import android.widget.LinearLayout;

import com.norroro.social.network.allinone.utils.AppUtils;

import com.norroro.social.network.allinone.Lite;

/**
 * Switches the rate-us dialog to its positive section and remembers the choice, which widens the
 * dialog's retry window.
 */
public class PositiveOptionClickListener implements View.OnClickListener {
    public final LinearLayout mainView;
    public final LinearLayout negativeSection;
    public final LinearLayout positiveSection;

    public PositiveOptionClickListener(LinearLayout mainView, LinearLayout negativeSection, LinearLayout positiveSection) {
        this.mainView = mainView;
        this.negativeSection = negativeSection;
        this.positiveSection = positiveSection;
    }

    @Override
    public void onClick(View v) {
        mainView.setVisibility(View.GONE);
        negativeSection.setVisibility(View.GONE);
        positiveSection.setVisibility(View.VISIBLE);
        // The preference last_positive_section_clicked is written as true through AppUtils, and
        // this listener never resets it.
        AppUtils.putBooleanPref(Lite.appContext, "last_positive_section_clicked", true);
    }
}
