/*
 * Shows a grid of seven customization cells above a picture pager filled from a remote service.
 * onCreate binds the views and fills the grid; initViews sets the title, starts the picture
 * request and wires the back button. The request result replaces mPagerList and attaches a fresh
 * MyPagerAdapter, or hides the pager in favour of a default image. playTask, posted on mHandler
 * (not declared here), advances the pager every PLAY_INTERVAL while the screen is visible:
 * onResume schedules it and onStop cancels it. A tapped cell opens CustomizationDetailActivity
 * with its position.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.CustomizationAdapter;
import com.torvolio.gqt.adapter.MyPagerAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.model.Customization;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.modeltype.ViewPagerPicType;
import com.torvolio.gqt.services.ViewPagerImgService;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CustomizationActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener {
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    @InjectView(R.id.gridview)
    GridView mGridView;
    @InjectView(R.id.viewpager_indicator)
    CirclePageIndicator mPagerIndicator;
    @InjectView(R.id.viewpager_defult)
    ImageView imgDefault;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;

    private CustomizationAdapter adapter;
    /**
     * Holds seven default-constructed items; the grid uses them only to produce seven cells, and a
     * cell's position is what the detail screen receives.
     */
    private ArrayList<Customization> customizations = new ArrayList<>();

    private ViewPagerImgService viewPagerImgService;
    /**
     * Passed unchanged as the first argument of getPics to choose the picture set.
     */
    private int type = 7;
    /**
     * Four seconds, used both for the first post in onResume and for each repost inside playTask.
     */
    private static final int PLAY_INTERVAL = 4000;

    /***
     * viewPager循环播放内容pic
     */
    private List<ViewPagerPic> mPagerList = new ArrayList<>();
    /**
     * Stays null until a non-empty picture list arrives; each successful load creates a new
     * adapter.
     */
    private MyPagerAdapter mPagerAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization);
        ButterKnife.inject(this);
        addActivity(this);
        viewPagerImgService = ApiServices.getsViewPagerImgService();
        for(int i=0;i<7;i++){
            Customization customization = new Customization();
            customizations.add(customization);
        }
        adapter = new CustomizationAdapter(this,customizations);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("企业定制");
        initViewPager();
        mLeftBtn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(CustomizationActivity.this,CustomizationDetailActivity.class);
        // Position is zero-based: the third cell sends 2, which the detail screen shows as its
        // third bank image.
        intent.putExtra("id",position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_left_btn:
                this.onBackPressed();
                // No break follows, so control falls into default, which only breaks.
                finish();
            default:
                break;
        }
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager(){
        viewPagerImgService.getPics(type,new ViewPagerPicCallBack<ViewPagerPicType>(null){
            @Override
            public void success(ViewPagerPicType viewPagerPicType, Response response) {
                // A reply flagged as unsuccessful shows its message as a toast, using
                // MainActivity's instance as the context, and leaves the pager as it was.
                if(!viewPagerPicType.isResult()){
                    Toast.makeText(MainActivity.getInstance(),viewPagerPicType.getMessage(),Toast.LENGTH_SHORT).show();
                }
                else{
                    List<ViewPagerPic> viewPagerPics = viewPagerPicType.getViewPagerPics();
                    // A null or empty list cancels any pending playback and swaps the pager and
                    // indicator for the default image.
                    if(viewPagerPics==null || viewPagerPics.size()<=0){
                        mHandler.removeCallbacks(playTask);
                        mViewPager.setVisibility(View.GONE);
                        mPagerIndicator.setVisibility(View.GONE);
                        imgDefault.setVisibility(View.VISIBLE);
                    }else{
                        // The contents are replaced in place, so playTask, which reads this same
                        // list object, sees the new pictures.
                        mPagerList.clear();
                        mPagerList.addAll(viewPagerPics);
                        mPagerAdapter = new MyPagerAdapter(CustomizationActivity.this);
                        mPagerAdapter.setmPagerList(mPagerList);
                        //viewpage绑定适配器
                        mViewPager.setAdapter(mPagerAdapter);
                        // The indicator is attached after the adapter is set, so it can read the
                        // page count from the pager.
                        mPagerIndicator.setViewPager(mViewPager);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and conversion failures become a toast; the pager keeps whatever it
                // showed before.
                String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(MainActivity.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * viewpager播放计时器
     */
    private Runnable playTask = new Runnable() {

        @Override
        public void run() {
            // The loop keeps itself going only while the list has items. An empty list ends it
            // until the next onResume posts it again.
            if (mPagerList != null && mPagerList.size() > 0) {
                // Wraps around: with three pictures, page 2 goes to 0 and page 0 goes to 1.
                int nextIndex = mViewPager.getCurrentItem();
                if (nextIndex == mPagerList.size() - 1) {
                    nextIndex = 0;
                } else
                    nextIndex++;
                // The page changes through the indicator, which setViewPager bound to mViewPager.
                mPagerIndicator.setCurrentItem(nextIndex);
                mHandler.postDelayed(playTask, PLAY_INTERVAL);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // 启动播放
        mHandler.removeCallbacks(playTask);
        mHandler.postDelayed(playTask, PLAY_INTERVAL);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the four-second loop while the screen is not visible.
        mHandler.removeCallbacks(playTask);
    }
}
