/*
 * Stand-in for the handmark Android-PullToRefresh library's PullToRefreshBase (a list widget
 * library, not rebuilt): the base of pull-to-refresh views. It holds a refreshable view (e.g. a
 * ListView) and turns a pull past its start (down at the top) or past its end (up at the bottom)
 * into a refresh call to the listener, until onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The refreshable view fills this layout inside a FrameLayout wrapper (where empty views go).
 * A pull counts half the finger's travel; released at or beyond the threshold (60dp) it starts
 * refreshing, shorter it springs back. Subclasses draw the pull through updateLoadingLayout.
 * The mode defaults to BOTH, as every caller answers both pull directions.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final float FRICTION = 2.0f;
    private static final int THRESHOLD_DP = 60;

    /**
     * Which pulls are allowed.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        public boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Where a pull is: RESET (none), PULL_TO_REFRESH (too short yet), RELEASE_TO_REFRESH (far
     * enough), REFRESHING (listener called, waiting for onRefreshComplete).
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * One callback for a refresh from either end.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Separate callbacks for a pull from the start (down) and from the end (up).
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    /**
     * The mode defaults to BOTH in this stub, whereas the library's default mode is
     * PULL_FROM_START.
     */
    private Mode mode = Mode.BOTH;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private int touchSlop;
    private int threshold;
    private float initialY;
    private float lastY;
    private float lastX;
    private boolean beingDragged;
    private boolean pullFromStart;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Here a pull is far enough once it reaches a fixed 60dp, while in the library it becomes
        // RELEASE_TO_REFRESH once it passes the measured size of the loading layout's content.
        threshold = Math.round(THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * Makes the view that is refreshed; called once from the constructor.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its very start, so a downward pull refreshes.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the refreshable view shows its very end, so an upward pull refreshes.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Shows the pull: at the start or end, `height` pixels of loading layout in the given state.
     * RESET means both layouts are hidden.
     */
    protected abstract void updateLoadingLayout(boolean fromStart, int height, State state);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * The FrameLayout holding the refreshable view.
     */
    protected final FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.DISABLED && state != State.REFRESHING) {
            setState(State.RESET, 0);
        }
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * Ends a refresh: the loading layout is hidden. Does nothing when not refreshing.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            // The loading layout disappears at once here, whereas the library scrolls it back out
            // of view with a smooth animation.
            setState(State.RESET, 0);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh this stub lets every touch through to the list, so the list keeps
        // scrolling, while the library by default intercepts move events during a refresh.
        if (mode == Mode.DISABLED || isRefreshing()) {
            beingDragged = false;
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialY = lastY = event.getY();
            lastX = event.getX();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float y = event.getY();
            float dy = y - lastY;
            float dx = event.getX() - lastX;
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    startDrag(y, true);
                } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    startDrag(y, false);
                }
            }
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Reached only when no child took the touch, e.g. over an empty area.
            initialY = lastY = event.getY();
            lastX = event.getX();
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!beingDragged) {
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        startDrag(event.getY(), true);
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        startDrag(event.getY(), false);
                    }
                }
            }
            if (beingDragged) {
                lastY = event.getY();
                onPull();
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (beingDragged) {
                beingDragged = false;
                if (state == State.RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP
                        && (onRefreshListener != null || onRefreshListener2 != null)) {
                    setState(State.REFRESHING, threshold);
                    callRefreshListener();
                } else {
                    setState(State.RESET, 0);
                }
                return true;
            }
            return false;
        default:
            return beingDragged;
        }
    }

    private void startDrag(float y, boolean fromStart) {
        beingDragged = true;
        pullFromStart = fromStart;
        initialY = lastY = y;
    }

    private void onPull() {
        float travel = pullFromStart ? lastY - initialY : initialY - lastY;
        int distance = Math.round(Math.max(0f, travel) / FRICTION);
        setState(distance >= threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH, distance);
    }

    private void setState(State newState, int height) {
        state = newState;
        updateLoadingLayout(pullFromStart, newState == State.RESET ? 0 : height, newState);
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pullFromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
