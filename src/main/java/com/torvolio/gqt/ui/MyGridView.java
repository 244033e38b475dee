package com.torvolio.gqt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**覆盖onMeasure方法，为了 不拽出Gridview的滚动条*/
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds. With AT_MOST the
		// grid measures all rows and shows at full height inside a scroll view.
		int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
							MeasureSpec.AT_MOST);
		
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

}
