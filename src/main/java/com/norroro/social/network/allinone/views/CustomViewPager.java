/*
 * A ViewPager whose swiping starts switched off: both touch hooks pass events on to ViewPager only
 * while pagingEnabled is true. Otherwise they report the event as unhandled, so finger swipes
 * don't turn pages.
 */
package com.norroro.social.network.allinone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches free to reach the child views, such as buttons,
        // while swiping is off.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onTouchEvent(ev);
        }

        return false;
    }


    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

}
