/*
 * Lets a ViewPager show each OnboardPage as its own inflated view. instantiateItem builds and
 * attaches a page's view and returns that same view as its key. isViewFromObject matches keys by
 * identity, and destroyItem detaches the view it gets back.
 */
package app.onboard.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import snap.messenger.snapchat.R;

/**
 * Shows each onboarding page (image above text) in the onboarding ViewPager.
 */
public class OnboardPagerAdapter extends PagerAdapter {
    public List<OnboardPage> pages;
    public Context context;

    public OnboardPagerAdapter(List<OnboardPage> pages, Context context) {
        this.pages = pages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so the view can be filled first and then added once, below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_onboard_page, container, false);
        ((ImageView) view.findViewById(R.id.onboardImage)).setImageResource(pages.get(position).imageRes);
        ((TextView) view.findViewById(R.id.onboardText)).setText(pages.get(position).text);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view itself, so identity is the whole test.
        return view == object;
    }
}
