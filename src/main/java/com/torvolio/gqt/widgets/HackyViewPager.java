/*
 * Extends ViewPager and changes only touch interception; both constructors pass straight through,
 * so inflation from XML and creation in code work as for a plain ViewPager.
 */
package com.torvolio.gqt.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable pages. When a second finger lifts during a pinch, ViewPager can
 * throw "pointerIndex out of range" from onInterceptTouchEvent; this pager treats that event as
 * not intercepted instead of crashing.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only IllegalArgumentException is caught; any other exception still propagates, and
        // returning false passes the touch on to the page's own views.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
