/*
 * ImageView child of CircleLayout that carries the angle and index the layout gives it while
 * placing it, plus a label read from the first attribute of Styleables.CIRCLE_IMAGE_VIEW_ATTRS and
 * passed on to selection listeners.
 */
package com.torvolio.gqt.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torvolio.gqt.Styleables;

/**
 * Element view, displayed on the CircleLayout.
 *
 */
public class CircleImageView extends ImageView {

	/**
	 * Degrees, set by CircleLayout each time it places this view; animateToChild reads it to find
	 * how far to turn.
	 */
	private float angle = 0f;
	private String label; 
	/**
	 * Position among all the layout's children, set in CircleLayout.onLayout.
	 */
	private int index = 0;
	
	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.CIRCLE_IMAGE_VIEW_ATTRS);
			label = typedArray.getString(0);
			typedArray.recycle();
		}
	}

	/**
	 * Returns the angle of this view.
	 */
	public final float getAngle() {
		return angle;
	}

	/**
	 * Sets the angle of this view.
	 */
	public final void setAngle(float angle) {
		this.angle = angle;
	}
	
	public final void setIndex(int index) {
		this.index = index;
	}
	
	/**@return the index in layout*/
	public final int getIndex() {
		return index;
	}
	
	public final String getLabel() {
		return label;
	}
}
