/*
 * Binds the seven layout views that OneYuanHomeActivity uses onto its package-visible fields, and
 * can clear them again. inject looks up each id through the Finder, throws IllegalStateException
 * at the first view that is missing, and casts each found view to its field's type. reset sets the
 * same seven fields back to null.
 */
package com.torvolio.gqt;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.viewpagerindicator.CirclePageIndicator;

public class OneYuanHomeActivity$$ViewInjector {

    /**
     * The lookups run one after another, so if a later view is missing, the fields already
     * assigned stay set when the exception leaves. The source is handed to the Finder unchanged,
     * so the Finder decides how to search it.
     */
    public static void inject (ButterKnife.Finder finder, OneYuanHomeActivity target, Object source) {

        // One local is reused for every lookup. Each null check runs before its cast, so a missing
        // view raises the exception here instead of leaving a null field to fail later.
        View view;
        view = finder.findById(source, R.id.viewpager);
        if (view == null)
            throw new IllegalStateException("Required view with id '2131492881' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");

        // The cast throws ClassCastException if the view under this id is not a ViewPager. The
        // same holds for each later cast and its field type.
        target.mViewPager = ((ViewPager) view);
        view = finder.findById(source, R.id.listview);
        if (view == null)
            throw new IllegalStateException("Required view with id '2131492921' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
        target.mPullToRefreshListView = ((PullToRefreshListView) view);

        view = finder.findById(source, R.id.top_title_view);
        if (view == null)
            throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        target.mTopTitle = ((TextView) view);
        view = finder.findById(source, R.id.viewpager_indicator);
        if (view == null)
            throw new IllegalStateException("Required view with id '2131492880' for field 'mPagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
        target.mPagerIndicator = ((CirclePageIndicator) view);
        view = finder.findById(source, R.id.top_left_btn);
        if (view == null)
            throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
        target.mLeftBtn = ((ImageView) view);
        view = finder.findById(source, R.id.viewpager_defult);
        if (view == null)
            throw new IllegalStateException("Required view with id '2131493192' for field 'imgDefult' was not found. If this view is optional add '@Optional' annotation.");
        target.imgDefult = ((ImageView) view);
        view = finder.findById(source, R.id.user_location);
        if (view == null)
            throw new IllegalStateException("Required view with id '2131492894' for field 'tvUserLocation' was not found. If this view is optional add '@Optional' annotation.");
        target.tvUserLocation = ((TextView) view);
    }

    /**
     * No lookup happens here, so this works even on a target that was never injected. Afterwards,
     * any use of these fields before a new inject would see null.
     */
    public static void reset (OneYuanHomeActivity target) {
        target.mViewPager = null;
        target.mPullToRefreshListView = null;
        target.mTopTitle = null;
        target.mPagerIndicator = null;
        target.mLeftBtn = null;
        target.imgDefult = null;
        target.tvUserLocation = null;
    }
}
