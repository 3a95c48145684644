/*
 * Supplies a view pager with fragments taken from a public tab list that starts empty and is
 * filled by callers; the page count and each page's fragment are read straight from that list.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<TabItem> tabs;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.tabs = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie within the tab list; the entry's fragment is returned as stored, even
        // if null.
        return tabs.get(position).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Objects.requireNonNull(tabs.get(position));
        // Tab entries carry no title
        throw null;
    }

    public static class TabItem {
        public Fragment fragment;
    }


}
