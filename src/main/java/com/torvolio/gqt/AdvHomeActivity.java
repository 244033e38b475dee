/*
 * Acts as a launch screen that hands off to PromptActivity on a first run, or else shows one
 * advert image for a fixed delay before opening MainActivity. After the layout is bound,
 * initViewPager asks the picture service for entries of type 8 and loads the first entry's cover
 * into imgAdv. It falls back to a bundled drawable when the load fails or yields no bitmap. The
 * delayed switch to MainActivity runs whether or not the image request has finished, and the
 * request callbacks report errors as toasts.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.modeltype.ViewPagerPicType;
import com.torvolio.gqt.services.ViewPagerImgService;
import com.torvolio.gqt.utils.NetworkUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdvHomeActivity extends BaseActivity {
    @InjectView(R.id.picture_view)
    ImageView imgAdv;

    private ViewPagerImgService viewPagerImgService;
    /**
     * This category is sent to getPics, and the shown code never changes it.
     */
    private int type = 8;
    /**
     * Holds the cover path of the first returned picture. It starts empty and is replaced in the
     * success callback, possibly with null.
     */
    private String url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first run shows the intro instead; its last page records that and opens MainActivity.
        if (getSharedPreferences("isFirstRunning", MODE_PRIVATE).getBoolean("item", true)) {
            startActivity(new Intent(this, PromptActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_adv_home);
        ButterKnife.inject(this);
        addActivity(this);

        viewPagerImgService = ApiServices.getsViewPagerImgService();
        initViewPager();
        // The Handler is created on the main thread in onCreate, so this runnable runs there 3000
        // ms later, starts MainActivity and finishes this screen.
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run() {
                Intent mainIntent = new Intent(AdvHomeActivity.this,MainActivity.class);
                startActivity(mainIntent);
                finish();
            }

        }, 3000);
    }

    private void initViewPager(){
        // With no network the request is skipped entirely, so imgAdv keeps whatever the layout
        // gives it until the timer fires.
        if (!NetworkUtils.checkNetworkAvailable(this)) {
            Toast.makeText(this, "亲，您的网络不给力~",
                    Toast.LENGTH_SHORT).show();
        } else {
            viewPagerImgService.getPics(type, new ViewPagerPicCallBack<ViewPagerPicType>(null) {
                @Override
                public void success(ViewPagerPicType data, Response response) {
                    // A false result only shows the server's message. A true result with a null or
                    // empty list leaves imgAdv untouched, and only the first entry is ever used.
                    if (!data.isResult()) {
                        Toast.makeText(MainActivity.getInstance(), data.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        List<ViewPagerPic> viewPagerPics = data.getViewPagerPics();
                        if(viewPagerPics!=null&&viewPagerPics.size()>0){
                            url = viewPagerPics.get(0).getCover();

                            ImageLoader imageLoader = ImageLoader.getInstance();
                            if(url!=null){
                                // The cover path is appended to a fixed base address to form the
                                // image URI; the display options come from MyApplication.
                                imageLoader.displayImage("http://test.app-host.example/static/"+url, imgAdv,MyApplication.getOptions(), new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        imgAdv.setImageDrawable(getResources().getDrawable(R.drawable.adv_home_defult));
                                    }

                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        // A completed load with a null bitmap is treated like a
                                        // failure and shows the default drawable.
                                        if (loadedImage != null) {
                                            imgAdv.setImageBitmap(loadedImage);
                                        } else {
                                            imgAdv.setImageDrawable(getResources().getDrawable(R.drawable.adv_home_defult));
                                        }
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });
                            }else{
                                // A null cover path skips loading and shows the default drawable
                                // straight away.
                                imgAdv.setImageDrawable(getResources().getDrawable(R.drawable.adv_home_defult));
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    String msg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                    Toast.makeText(MainActivity.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
