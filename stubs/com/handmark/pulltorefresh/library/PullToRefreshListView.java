/*
 * Stand-in for the handmark Android-PullToRefresh library's PullToRefreshListView (a list widget
 * library, not rebuilt): a pull-to-refresh wrapper around a real android.widget.ListView, usable
 * from layout XML. As in the library, the loading layouts live inside the list as a header and a
 * footer view, so list positions start at 1 for the first adapter row.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * getRefreshableView() is the ListView (id android.R.id.list); the XML attributes of this view
 * (divider, selector, ...) are applied to it too. The header and footer are not selectable, so
 * taps on them reach no OnItemClickListener.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = attrs != null ? new ListView(context, attrs) : new ListView(context);
        listView.setId(android.R.id.list);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        listView.addHeaderView(headerLayout.frame, null, false);
        listView.addFooterView(footerLayout.frame, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        return adapter == null || adapter.isEmpty() || !listView.canScrollList(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        return adapter == null || adapter.isEmpty() || !listView.canScrollList(1);
    }

    @Override
    protected void updateLoadingLayout(boolean fromStart, int height, State state) {
        if (state == State.RESET) {
            headerLayout.show(0, state);
            footerLayout.show(0, state);
            return;
        }
        (fromStart ? headerLayout : footerLayout).show(height, state);
        if (!fromStart) {
            // Keeps the growing footer in sight at the bottom of the list.
            ListView listView = getRefreshableView();
            listView.setSelection(listView.getCount() - 1);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /**
     * Shows emptyView in place of the list while the adapter is empty. The view is moved into
     * this widget (over the list) if it is elsewhere; null removes the empty view.
     */
    public void setEmptyView(View emptyView) {
        FrameLayout wrapper = getRefreshableViewWrapper();
        if (emptyView != null && emptyView.getParent() != wrapper) {
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            wrapper.addView(emptyView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        getRefreshableView().setEmptyView(emptyView);
    }

    /**
     * A spinner and a label. frame is what the list holds; its content is gone (height 0) until
     * a pull, then as tall as the pull, with the row aligned to the list's edge.
     */
    private static final class LoadingLayout {
        final FrameLayout frame;
        private final FrameLayout content;
        private final ProgressBar progress;
        private final TextView label;
        private final boolean start;

        LoadingLayout(Context context, boolean start) {
            this.start = start;
            float density = context.getResources().getDisplayMetrics().density;
            frame = new FrameLayout(context);
            frame.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            content = new FrameLayout(context);
            content.setVisibility(View.GONE);
            frame.addView(content, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 0));

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(View.GONE);
            row.addView(progress);
            label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(Math.round(8 * density), 0, 0, 0);
            row.addView(label);
            content.addView(row, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, Math.round(60 * density),
                    (start ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL));
        }

        void show(int height, State state) {
            if (height <= 0) {
                content.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                return;
            }
            content.getLayoutParams().height = height;
            content.setVisibility(View.VISIBLE);
            content.requestLayout();
            progress.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
            label.setText(text(state));
        }

        private String text(State state) {
            // These labels are fixed Chinese strings in this stub, whereas the library takes its
            // pull, release and refreshing labels from string resources that can be localised or
            // replaced.
            switch (state) {
            case RELEASE_TO_REFRESH:
                return start ? "松开刷新" : "松开加载更多";
            case REFRESHING:
                return start ? "正在刷新…" : "正在加载…";
            default:
                return start ? "下拉刷新" : "上拉加载更多";
            }
        }
    }
}
