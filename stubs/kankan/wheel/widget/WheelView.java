/*
 * Stand-in for the kankan wheel library's WheelView (a wheel picker widget, not rebuilt): shows
 * the current item of its adapter; a tap on the upper half steps to the previous item, a tap on
 * the lower half to the next one. Usable from layout XML.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends FrameLayout {

    private WheelViewAdapter adapter;
    private int currentItem;
    private View itemView;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets what the wheel shows and goes to item 0.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        itemView = null;
        showCurrent();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Goes to item index, clamped to the adapter's items.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Out-of-range indexes are clamped to the first or last item. The kankan WheelView ignores
        // them unless the wheel is cyclic, and on a change it notifies its changing listeners,
        // which this stub has none of.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        showCurrent();
    }

    private void showCurrent() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            removeAllViews();
            itemView = null;
            return;
        }
        View view = adapter.getItem(currentItem, itemView, this);
        if (view != itemView) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            itemView = view;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // No drag or fling scrolling is done; a tap at item 0 stays on item 0 through the
            // clamp in setCurrentItem.
            setCurrentItem(event.getY() < getHeight() / 2f ? currentItem - 1 : currentItem + 1);
        }
        return true;
    }
}
