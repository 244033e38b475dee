package com.torvolio.gqt.fragment;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.ViewPagerPic;

import java.util.List;

/**
 * Loads the first picture of an advert slot (the picture type given to execute) and shows it in
 * the screen's advert image; with none, the image is hidden.
 */
public class AdvTask extends ServerTask<String, ViewPagerPic> {

    static final String IMAGE_BASE_URL = "http://test.media-host.example/static/";

    private final ImageView image;
    private final DisplayImageOptions options;
    private final SimpleImageLoadingListener listener;

    AdvTask(RemarkFragment fragment) {
        this(fragment.advImage, fragment.displayOptions, fragment.imageListener);
    }

    protected AdvTask(ImageView image, DisplayImageOptions options, SimpleImageLoadingListener listener) {
        this.image = image;
        this.options = options;
        this.listener = listener;
    }

    @Override
    protected ViewPagerPic load(String[] params) {
        List<ViewPagerPic> pics = ApiServices.getsViewPagerImgService()
                .getPics(Integer.parseInt(params[0])).getViewPagerPics();
        return pics == null || pics.isEmpty() ? null : pics.get(0);
    }

    @Override
    protected void done(ViewPagerPic result) {
        if (result == null) {
            image.setVisibility(ImageView.GONE);
        } else {
            ImageLoader.getInstance().displayImage(IMAGE_BASE_URL + result.getCover(), image, options, listener);
        }
    }

    @Override
    protected void failed(String message) {
        image.setVisibility(ImageView.GONE);
    }
}
