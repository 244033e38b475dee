/*
 * Stand-in for jingchen's PullToRefreshLayout (a pull-to-refresh widget, not rebuilt): a
 * RelativeLayout, usable from layout XML, that holds a content view and, optionally, a header
 * above it and a footer below it. Pulling the content down at its top calls onRefresh, pulling
 * it up at its bottom calls onLoadMore; refreshFinish / loadmoreFinish put it back.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Children from XML: one child is the content; with two, header then content; with three,
 * header, content, footer. The header sits just above the content and the footer just below, so
 * both are out of sight until a pull moves the content. A pull counts half the finger's travel;
 * released at or beyond the header's (footer's) height, or 60dp without one, the listener is
 * called and the content stays moved until the matching finish call. The content is "at its top"
 * when it cannot scroll up (View.canScrollVertically(-1)), "at its bottom" likewise.
 */
public class PullToRefreshLayout extends RelativeLayout {

    private static final String TAG = "PullToRefreshLayout";
    private static final float FRICTION = 2.0f;

    /** Result for refreshFinish / loadmoreFinish: the refresh worked. */
    public static final int SUCCEED = 0;
    /** Result for refreshFinish / loadmoreFinish: the refresh failed. */
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int PULLING = 1;
    private static final int REFRESHING = 2;
    private static final int LOADING = 3;

    /**
     * Told when a pull down (refresh) or pull up (load more) is released far enough.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private int state = INIT;
    /** Content offset: positive when pulled down, negative when pulled up. */
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean pullDown;
    private int touchSlop;
    private int defaultThreshold;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultThreshold = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a refresh started by a pull down; result is SUCCEED or FAIL.
     */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            // Here the result is only logged and the content jumps straight back to its place; the
            // library's widget instead shows the success or failure in its header and slides back
            // after a short delay.
            Log.d(TAG, "refresh finished: " + (refreshResult == SUCCEED ? "succeed" : "fail"));
            reset();
        }
    }

    /**
     * Ends a load started by a pull up; result is SUCCEED or FAIL.
     */
    public void loadmoreFinish(int refreshResult) {
        if (state == LOADING) {
            // As with refreshFinish, the result is only logged and the content jumps back at once,
            // where the library's widget shows the result in its footer before sliding back.
            Log.d(TAG, "load more finished: " + (refreshResult == SUCCEED ? "succeed" : "fail"));
            reset();
        }
    }

    private View header() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private View content() {
        int count = getChildCount();
        if (count == 0) {
            return null;
        }
        return count == 1 ? getChildAt(0) : getChildAt(1);
    }

    private View footer() {
        return getChildCount() >= 3 ? getChildAt(2) : null;
    }

    private int threshold(boolean down) {
        View edge = down ? header() : footer();
        int h = edge != null ? edge.getMeasuredHeight() : 0;
        return h > 0 ? h : defaultThreshold;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || state == REFRESHING || state == LOADING) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = lastY = event.getY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float y = event.getY();
            if (!dragging) {
                float dy = y - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    startDrag(y, true, event);
                } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    startDrag(y, false, event);
                }
            }
            if (dragging) {
                lastY = y;
                float travel = pullDown ? lastY - downY : downY - lastY;
                int distance = Math.round(Math.max(0f, travel) / FRICTION);
                setOffset(pullDown ? distance : -distance);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                release(event.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            }
            break;
        default:
            if (dragging) {
                return true;
            }
            break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void startDrag(float y, boolean down, MotionEvent event) {
        dragging = true;
        pullDown = down;
        downY = y;
        state = PULLING;
        // The children stop handling this gesture (e.g. a list stops scrolling or pressing).
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void release(boolean up) {
        int distance = Math.abs(offset);
        int threshold = threshold(pullDown);
        if (up && distance >= threshold && listener != null) {
            state = pullDown ? REFRESHING : LOADING;
            setOffset(pullDown ? threshold : -threshold);
            if (pullDown) {
                listener.onRefresh(this);
            } else {
                listener.onLoadMore(this);
            }
        } else {
            reset();
        }
    }

    private void reset() {
        state = INIT;
        setOffset(0);
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View content = content();
        if (content == null) {
            return;
        }
        int top = getPaddingTop() + offset;
        content.layout(content.getLeft(), top, content.getRight(), top + content.getMeasuredHeight());
        View header = header();
        if (header != null) {
            header.layout(header.getLeft(), top - header.getMeasuredHeight(), header.getRight(), top);
        }
        View footer = footer();
        if (footer != null) {
            int bottom = top + content.getMeasuredHeight();
            footer.layout(footer.getLeft(), bottom, footer.getRight(),
                    bottom + footer.getMeasuredHeight());
        }
    }
}
