/*
 * Feeds a ViewPager with one freshly built ImageView per page, since PagerAdapter does not recycle
 * views. instantiateItem builds and adds a page, and destroyItem removes it. isViewFromObject
 * matches them because the key returned is the view itself. Pages come from a list set through
 * setmPagerList and held by reference. After that list changes size, the caller must call
 * notifyDataSetChanged, as ViewPager requires when the count changes.
 */
package com.torvolio.gqt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.AdvActivity;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.utils.ImageTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel of the home and list screens. Each page is one picture's cover, loaded from the
 * static picture host. A page whose picture carries a link opens it in AdvActivity when tapped.
 */
public class MyPagerAdapter extends PagerAdapter {
    /** Same base the home screen uses for ViewPagerPic covers. */
    private static final String IMAGE_BASE_URL = "http://test.sports-images.example/static//";

    private Context mContext;
    private List<ViewPagerPic> mPagerList = new ArrayList<ViewPagerPic>();

    public MyPagerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself, not a copy, so the callers' autoplay task and this adapter
     * count the same pages. A null list counts as empty.
     */
    public void setmPagerList(List<ViewPagerPic> list) {
        mPagerList = list;
    }

    @Override
    public int getCount() {
        return mPagerList == null ? 0 : mPagerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_XY stretches the cover to fill the page whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Declared final so the click listener can capture it; a null entry is allowed and yields
        // a blank page that does not respond to taps.
        final ViewPagerPic pic = mPagerList.get(position);
        // A null picture or cover loads an empty URI, which leaves the loader's empty-URI image.
        String cover = pic == null || TextUtils.isEmpty(pic.getCover()) ? "" : IMAGE_BASE_URL + pic.getCover();
        ImageLoader.getInstance().displayImage(cover, imageView, MyApplication.getOptions(),
                ImageTools.getAnimateFirstDisplayListener());

        // Only pictures with a link are clickable; AdvActivity gets the same "name" and "url"
        // extras as the home screen's promo pictures send.
        if (pic != null && !TextUtils.isEmpty(pic.getImageurl())) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AdvActivity.class);
                    intent.putExtra("name", pic.getName());
                    intent.putExtra("url", pic.getImageurl());
                    mContext.startActivity(intent);
                }
            });
        }
        // The page must be added to the container here; the pager only keeps the returned key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem. Nothing is cached, so a page shown again is
        // rebuilt and its cover requested again.
        container.removeView((View) object);
    }
}
