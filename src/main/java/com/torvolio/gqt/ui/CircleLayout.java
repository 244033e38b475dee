/*
 * Arranges CircleImageView children evenly on a circle around its centre and lets the user turn
 * them by dragging. onLayout sets the size fields, radius and child indices that rotateBy, onDraw
 * and animateToChild rely on, so a layout pass must come first. A drag runs from onTouchEvent
 * through angleAt into rotateBy, which moves the children and selects the one nearest targetAngle;
 * on release animateToChild posts a SpinRunnable toward that child. onDraw draws an optional
 * background image scaled to the circle.
 */
package com.torvolio.gqt.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torvolio.gqt.Styleables;

public class CircleLayout extends ViewGroup {

	
	RotationListener rotationListener = null;
	SelectionListener selectionListener = null;
	StopListener stopListener = null;
    
	int selectedIndex = -1;
	View focusedView = null;
	/**
	 * Index of the child last found within half a step of targetAngle; onTouchEvent turns to it on
	 * release.
	 */
	int selectedPosition = 0;
	
	private int maxChildWidth = 0;
	private int maxChildHeight = 0;
	
	int itemWidth = 0;
	int itemHeight = 0;
	
	private int radius = 0;
	int width;
	int height;
	
	private double lastAngle;
	/** Set to false while the user is touching the layout */
	boolean settled = true;
	
	/** The layout's rotation angle, which specifies the position of all subviews. */
	float rotationAngle = 90f;
	/**
	 * Angle at which a child counts as selected. Layout angles grow clockwise on screen because y
	 * points down, so the default 90 is straight below the centre.
	 */
	float targetAngle = 90f;	
	boolean autoRotate = true;
	boolean rotatable = true;
	private GestureDetector gestureDetector = 
			new GestureDetector(getContext(), new GestureListener(this, (byte) 0));

	/** Which quadrants were touched since the last ACTION_DOWN, indexed by quadrant (1-4) */
	boolean[] touchedQuadrants = new boolean[5];
	
	private Bitmap sourceBitmap;
	private Bitmap scaledImage;
	private Matrix scaleMatrix;
	
	public CircleLayout(Context context) {
		this(context, null);
	}
	public CircleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.CIRCLE_LAYOUT_ATTRS);
			// Attribute slots: 0 background image, 1 starting angle, 2 autoRotate, 3 rotatable;
			// turning rotatable off also turns autoRotate off.
			rotationAngle = typedArray.getInt(1, 90);
			targetAngle = rotationAngle;
			autoRotate = typedArray.getBoolean(2, true);
			rotatable = typedArray.getBoolean(3, true);
			if (!rotatable) {
				autoRotate = false;
			}
			if (this.sourceBitmap == null) {
				int loadId = typedArray.getResourceId(0, -1);
				if (loadId != -1) {
					this.sourceBitmap = BitmapFactory.decodeResource(getResources(), loadId);
				}
			}
			typedArray.recycle();
			if (scaleMatrix == null) {
				scaleMatrix = new Matrix();
			} else {
				scaleMatrix.reset();
			}
			// A ViewGroup skips onDraw by default; this turns it on so the background is drawn.
			// When attrs is null the constructor leaves it off.
			setWillNotDraw(false);
		}
	}
	
	/**
	 * @return The index of the child containing the given point, or -1.
	 */
	static int pointToPosition(CircleLayout layout, float x, float y) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child.getLeft() < x && child.getRight() > x && child.getTop() < y
					&& child.getBottom() > y) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * @return The number of children that are not GONE, which share the circle.
	 */
	private int visibleChildCount() {
		int visible = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getVisibility() != GONE) {
				visible++;
			}
		}
		return visible;
	}
	
	/**
	 * Set the rotation by the onTouch method.
	 * */
	final void rotateBy(float delta) {
		int count = getChildCount();
		// The visible children share the full circle: with 7 of them step is 51.43. With none
		// step is infinite and the loop places nothing.
		float step = 360f / visibleChildCount();
		// With 4 visible children (step 90), rotationAngle 350 plus delta 20 wraps to 10, and the
		// children go to 10, 100, 190 and 280.
		rotationAngle += delta;
		if (rotationAngle > 360) {
			rotationAngle -= 360;
		} else if (rotationAngle < 0) {
			rotationAngle += 360;
		}
		for (int i = 0; i < count; ++i) {			
			if (rotationAngle > 360) {
				rotationAngle -= 360;
			} else if (rotationAngle < 0) {
				rotationAngle += 360;
			}
			CircleImageView childView = (CircleImageView) getChildAt(i);
			if (childView.getVisibility() == GONE)	continue;
			int left = Math.round((float) (width / 2 - itemWidth / 2 + radius * Math.cos(Math.toRadians(rotationAngle)))); 
			int top  = Math.round((float) (height / 2 - itemHeight / 2 + radius * Math.sin(Math.toRadians(rotationAngle))));
			childView.setAngle(rotationAngle); //set the rotation angle of the childView.
			// Select the child that has reached the target angle
			if (Math.abs(rotationAngle - targetAngle) < step / 2f) {
				if (this.selectedPosition != childView.getIndex()) {
					this.selectedPosition = childView.getIndex();
					if (this.selectionListener != null && this.autoRotate) {
						this.selectionListener.onItemSelected(childView, this.selectedPosition,
								childView.getId(), childView.getLabel());
					}
				}
			}
			childView.layout(left, top, left + itemWidth, top + itemHeight);
			// Only visible children reach this, so after the loop rotationAngle equals its
			// starting value modulo 360, ready for the next delta.
			rotationAngle += step;
		}
	}

	final void animateToChild(CircleImageView childView, boolean skipAnimation) {
		if (!autoRotate || childView == null) {
			return;
		}
		// Takes the shorter way round: target 90 and a child at 60 give 30 with sign +1; a child
		// at 120 gives -30, wrapped to 330, then 30 with sign -1.
		float degreeToGo = this.targetAngle - childView.getAngle();
		if (degreeToGo < 0f) {
			degreeToGo += 360f;
		}
		int sign = 1;
		if (degreeToGo > 180f) {
			degreeToGo = 360f - degreeToGo;
			sign = -1;
		}
		float currentRotation = 0f;
		float angle = 1f;
		float fps = 75f;
		// Finds the value handed to SpinRunnable: angle grows 6.66% per round and each round
		// covers angle / 75 degrees. For 30 degrees this takes 78 rounds and leaves angle near
		// 153.
		while (currentRotation < degreeToGo) {
			currentRotation += angle / fps;
			angle *= 1.0666f;
		}
		post(new SpinRunnable(this, sign * angle, !skipAnimation));
	}
	
	/**
	 * Calculate the angle at a given point.
	 * */
	private double angleAt(double x, double y) {
		// Moves the origin to the centre and flips y to point up, then maps asin onto 0 to 360 by
		// quadrant: a point above the centre gives 90, left of it 180, below it 270.
		double xm = x - width / 2.0;
		double ym = height - y - height / 2.0;
		switch (quadrantOf(xm, ym)) {
		case 1:
			return Math.asin(ym / Math.hypot(xm, ym)) * 180.0 / Math.PI;
		case 2:
		case 3: return 180.0 - (Math.asin(ym / Math.hypot(xm, ym)) * 180.0 / Math.PI);
		case 4:return 360.0 + Math.asin(ym / Math.hypot(xm, ym)) * 180.0 / Math.PI;
		default:return 0.0;
		}
	}
	/**
	 * @return The quadrant (1-4) of a given point.
	 */
	static int quadrantOf(double x, double y) {
		// Points on an axis go to the side with the non-negative coordinate: (0, 0) is 1 and (-3,
		// 0) is 2.
		if (x >= 0) {
			return y >= 0 ? 1 : 4;//根据坐标系分成4分
		}
		return y >= 0 ? 2 : 3;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		height = getHeight();
		width = getWidth();
		
		float dx = 0f;
		float dy = 0f;
		if (sourceBitmap != null )
		{
			if (scaledImage == null) {
				scaleMatrix = new Matrix();
				// Built once and kept: scaled to a square of side (radius + itemWidth / 4) * 2. In
				// a 900 by 1200 view, radius 300 and itemWidth 200 give 700, so dx is 100 and dy
				// 250.
				float scaleX = (float) ((radius + itemWidth / 4) * 2) / sourceBitmap.getWidth();
				float scaleY = (float) ((radius + itemWidth / 4) * 2) / sourceBitmap.getHeight();
				scaleMatrix.postScale(scaleX, scaleY);
				scaledImage = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), scaleMatrix, false);
			}
			if (scaledImage != null) {
				dx = (width - scaledImage.getWidth()) / 2;
				dy = (height - scaledImage.getHeight()) / 2;
				canvas.rotate(0f, width / 2, height / 2);			
				canvas.drawBitmap(scaledImage, dx, dy, null);
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		width = r - l;
		height = b - t;
		int count = getChildCount();
		// The radius is a third of the shorter side and each item is radius / 1.5: a 900 by 1200
		// layout gives radius 300 and 200 px items.
		radius = width <= height ? width / 3 : height / 3;
		itemWidth = (int) (radius / 1.5);
		itemHeight = (int) (radius / 1.5);
		// Only visible children advance the angle, so they share the full circle. With none the
		// step is infinite and the loop places nothing.
		float step = 360f / visibleChildCount();
		for (int i = 0; i < count; ++i) {
			CircleImageView subView = (CircleImageView) getChildAt(i);
			if (subView.getVisibility() == GONE) {
				continue;
			}
			if (rotationAngle > 360) {
				rotationAngle -= 360;
			} else if (rotationAngle < 0) {
				rotationAngle += 360;
			}
			subView.setAngle(rotationAngle);
			// The index counts GONE children too, so it matches the getChildAt(selectedPosition)
			// lookup in onTouchEvent.
			subView.setIndex(i);
			int left = Math.round((float) (width / 2 - itemWidth / 2 + radius * Math.cos(Math.toRadians(rotationAngle)))); 
			int top  = Math.round((float) (height / 2 - itemHeight / 2 + radius * Math.sin(Math.toRadians(rotationAngle))));
			subView.layout(left, top, left + itemWidth, top + itemHeight);
			rotationAngle += step;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.maxChildWidth = 0;
		this.maxChildHeight = 0;
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		// The first pass finds the largest child, with both limits taken from the width; the
		// second forces every visible child to that size, which this layout then requests through
		// resolveSize.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.AT_MOST);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.AT_MOST);
		int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			View subView = getChildAt(i);
			if (subView.getVisibility() == GONE)	continue;
			subView.measure(childWidthSpec, childHeightSpec);
			this.maxChildWidth = Math.max(this.maxChildWidth, subView.getMeasuredWidth());
			this.maxChildHeight = Math.max(this.maxChildHeight, subView.getMeasuredHeight());
		}
		childWidthSpec = MeasureSpec.makeMeasureSpec(this.maxChildWidth, MeasureSpec.EXACTLY);
		childHeightSpec = MeasureSpec.makeMeasureSpec(this.maxChildHeight, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; ++i) {
			View subView = getChildAt(i);
			if (subView.getVisibility() == GONE)	continue;
			subView.measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(resolveSize(this.maxChildWidth, widthMeasureSpec),
				resolveSize(this.maxChildHeight, heightMeasureSpec));
	}
		
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		if (rotatable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				for (int i = 0; i < touchedQuadrants.length; i++) {
					touchedQuadrants[i] = false;
				}
				settled = false;
				lastAngle = angleAt(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				double angle = angleAt(event.getX(), event.getY());
				// angleAt counts counter-clockwise on screen while layout angles run clockwise, so
				// lastAngle - angle makes the children follow the finger.
				rotateBy((float) (lastAngle - angle));
				lastAngle = angle;
				break;
			case MotionEvent.ACTION_UP:
				settled = true;
				// selectedPosition starts at 0. Without such a child there is nothing to turn to.
				animateToChild((CircleImageView) getChildAt(selectedPosition), false);
				break;
			}
		}
		// Uses the same centred, y-up coordinates as angleAt. Every event, even when not
		// rotatable, marks its quadrant and reaches the gesture detector; returning true keeps the
		// rest of the gesture coming here.
		touchedQuadrants[quadrantOf(event.getX() - width / 2, height - event.getY() - height / 2)] = true;
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
