/*
 * Changes only the height measurement: the width spec reaches ListView unchanged, and all three
 * constructors delegate, so XML attributes and styles apply as usual.
 */
package com.torvolio.gqt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that takes the full height of all its rows, so it can sit inside a ScrollView,
 * which gives its children an unbounded height. It does not scroll by itself.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes ListView measure and add up every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size inside the 30 bits a MeasureSpec holds for size, since
        // Integer.MAX_VALUE itself would spill into the two mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
