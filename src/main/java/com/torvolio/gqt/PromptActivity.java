/*
 * Shows a four-page welcome pager with a dot indicator. Tapping the last page opens MainActivity,
 * records in shared preferences that the first run is over, and closes this screen. onCreate binds
 * the views, and onStart builds a fresh adapter and styles the indicator each time the activity
 * becomes visible. The adapter decodes each page's drawable on demand and keeps it in a
 * weak-reference cache keyed by position, so a bitmap that is still reachable is not decoded
 * again.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseFragmentActivity;

import com.viewpagerindicator.CirclePageIndicator;

import java.lang.ref.WeakReference;

public class PromptActivity extends BaseFragmentActivity {

	@InjectView(R.id.view_page)
	ViewPager mViewPager;
	
	@InjectView(R.id.viewpager_indicator)
	CirclePageIndicator indicator;
	
	private WelcomePageAdapter adapter;
	
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prompt);
		// This must run after setContentView, because the views it looks up exist only once the
		// layout is inflated. mViewPager and indicator stay null until then.
		ButterKnife.inject(this);	
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        
        // A new adapter is built on every onStart, so returning to this screen rebuilds every
        // page. Bitmaps cached by the previous adapter are not reused.
        adapter = new WelcomePageAdapter();
        mViewPager.setAdapter(adapter);

        // density converts dp to pixels: a radius of 4 * density is 4 px at density 1.0 and 12 px
        // at 3.0.
        final float density = getResources().getDisplayMetrics().density;

        indicator.setBackgroundColor(getResources().getColor(R.color.transparent));
        indicator.setRadius(4 * density);
        indicator.setPageColor(getResources().getColor(R.color.white));
        indicator.setFillColor(Color.GRAY);
        indicator.setStrokeColor(getResources().getColor(R.color.white));
        // The indicator is attached only after the pager has its adapter, because it takes the
        // page count from that adapter.
        indicator.setViewPager(mViewPager);                
    }	
	
	/**
	 * Each page is a LinearLayout holding one full-size ImageView. The layout object itself is the
	 * page key, which is why isViewFromObject compares identity.
	 */
	public class WelcomePageAdapter extends PagerAdapter{
		/**
		 * cache loaded bitmaps with weak references to avoid OOM exceptions
		 */
		private SparseArray<WeakReference<Bitmap>> bitmapCache = new SparseArray<WeakReference<Bitmap>>(5);

		@Override
		public int getCount() {
			// This count must match the cases in loadBitmap. A fifth page would get a null bitmap
			// and show nothing.
			return 4; // 此处为开机启动之后的四个页面
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LinearLayout layout = new LinearLayout(container.getContext());
			ImageView iv = new ImageView(container.getContext());
			// A LinearLayout that was just created has no layout params yet, so this always builds
			// MATCH_PARENT params. The params are LinearLayout params because the image is added
			// to a LinearLayout.
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			if (null == params) {
				params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			WeakReference<Bitmap> bitmapReference = bitmapCache.get(position);
			// Both checks are needed because a cached reference can remain after its bitmap has
			// been collected.
			if (null != bitmapReference && null != bitmapReference.get()) {
				iv.setImageBitmap(bitmapReference.get());
			} else {
				Bitmap bitmap = loadBitmap(position);
				// If loadBitmap returns null, the ImageView stays empty and nothing is cached for
				// that position.
				if (bitmap != null) {
					iv.setImageBitmap(bitmap);
					bitmapCache.put(position, new WeakReference<Bitmap>(bitmap));
				}
			}
			layout.addView(iv);

			// 此处为开始试用对应的页面，表明这是最后一页
			if (position == getCount() - 1) {
				// The listener is set on the layout, which fills the whole page, so a tap anywhere
				// on the last page (position 3) triggers it.
				layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PromptActivity.this,
								MainActivity.class);
						startActivity(intent);
						// The flag is written under key "item" in the "isFirstRunning" preferences
						// before finish closes the screen.
						setIsFirstRunning(false);
						finish();
					}
				});
			}
			// The pager expects instantiateItem to add the view to the container itself; the
			// returned object is the key later passed to destroyItem.
			container.addView(layout);
			return layout;
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * loading bitmap for the given page position
		 * 
		 * @param position page index
		 * @return bitmap, or null for an unknown position
		 */
		private Bitmap loadBitmap(int position) {
			Bitmap resultBitmap = null;
			switch (position) {
			case 0:
				resultBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.nux_welcome_1);
				break;
			case 1:
				resultBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.nux_welcome_2);
				break;
			case 2:
				resultBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.nux_welcome_3);
				break;
			case 3:
				resultBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.nux_welcome_4);
				break;
			}
			return resultBitmap;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the layout releases the page. Its bitmap stays cached only while something
			// else still references it.
			container.removeView((View) object);
		}		
	}
	
	public void setIsFirstRunning(boolean isFirst) {

		// commit writes the value to storage synchronously on the calling thread before it
		// returns.
		SharedPreferences isFirstRunningItem = getSharedPreferences(
				"isFirstRunning", MODE_PRIVATE);
		SharedPreferences.Editor editor = isFirstRunningItem.edit();
		editor.putBoolean("item", isFirst);
		editor.commit();

	}	
}
