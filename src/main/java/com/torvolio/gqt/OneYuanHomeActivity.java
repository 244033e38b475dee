/*
 * Shows the one-yuan product list for the user's city, with a picture carousel above it.
 * getCityInfo resolves a city id from the application's stored coordinates, and loadProductByCity
 * fills the shared products list that the adapter displays. cityId is set by that lookup or by the
 * city picker's result, and it decides whether a pull reloads products directly or resolves the
 * city first. A Handler re-posts playTask while the activity is between onResume and onStop,
 * moving the carousel one page at a time.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.MyPagerAdapter;
import com.torvolio.gqt.adapter.OneYuanHomeAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.OneYuanCallBack;
import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.CityInfo;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.OneYuanProductType;
import com.torvolio.gqt.modeltype.ViewPagerPicType;
import com.torvolio.gqt.services.OneYuanService;
import com.torvolio.gqt.services.ViewPagerImgService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 一元高尔夫
 */
public class OneYuanHomeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code used to start CityActivity; onActivityResult matches it to read the chosen
     * city.
     */
    public static final int CITY = 10;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.viewpager_indicator)
    CirclePageIndicator mPagerIndicator;
    @InjectView(R.id.listview)
    PullToRefreshListView mPullToRefreshListView;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    @InjectView(R.id.viewpager_defult)
    ImageView imgDefult;
    @InjectView(R.id.user_location)
    TextView tvUserLocation;

    /**
     * Kept at 1 or more, since every decrement first checks that it is above 1. While it is 1, a
     * successful non-empty load replaces the list instead of appending to it.
     */
    private int mCurrentPage = 1;
    private ListView listView;
    private MyApplication appContext;
    /**
     * Holds the display name: either the application's located city with every "市" removed, or the
     * name from the picker.
     */
    private String cityName = "";
    /**
     * Stays null until a lookup or the picker supplies an id; while it is empty, a pull resolves
     * the city again instead of loading products.
     */
    private String cityId = null;

    private OneYuanService mOneYuanService;
    /**
     * The same list is passed to the adapter here and again through setData, and onItemClick
     * indexes into it. It must therefore stay in the adapter's row order.
     */
    private ArrayList<Product> products = new ArrayList<Product>();
    private OneYuanHomeAdapter adapter;

    private ViewPagerImgService viewPagerImgService;
    private Handler mHandler = new Handler();
    private static final int PLAY_INTERVAL = 4000;
    private int type = 6;//6--一元
    private List<ViewPagerPic> mPagerList = new ArrayList<ViewPagerPic>();
    private MyPagerAdapter mPagerAdapter = null;
    /**
     * Holds this activity so the anonymous picture callback can pass it to MyPagerAdapter, where
     * `this` would mean the callback.
     */
    private OneYuanHomeActivity sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_home);
        // Must follow setContentView so the layout's views exist when the @InjectView fields are
        // filled.
        ButterKnife.inject(this);

        addActivity(this);
        sInstance = this;
        appContext = MyApplication.getInstance();
        mOneYuanService = ApiServices.getsOneYuanService();
        viewPagerImgService = ApiServices.getsViewPagerImgService();
        // Created before any load starts, so a reply always finds an adapter to notify. It is
        // attached to the list later, in initViews.
        adapter = new OneYuanHomeAdapter(this, products);
        getCityInfo();
        //友盟统计
        MobclickAgent.onEvent(this, "one_yuan");
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();
        // A "name" extra replaces the default title; if there are no extras, or no such key, the
        // default is used.
        if (extras != null && extras.containsKey("name")) {
            String name = extras.getString("name", "一元高尔夫");
            mTopTitle.setText(name);
        } else {
            mTopTitle.setText("一元高尔夫");
        }

        // The pull-to-refresh widget wraps a plain ListView; the adapter and the item click
        // listener go on that inner list.
        listView = mPullToRefreshListView.getRefreshableView();
        listView.setAdapter(adapter);

        initListView();
        initViewPager();

        mLeftBtn.setOnClickListener(this);
        tvUserLocation.setOnClickListener(this);

        if (TextUtils.isEmpty(MyApplication.getsCity())) {
            Toast.makeText(this, "城市定位中，请稍候...", Toast.LENGTH_SHORT).show();
        } else {
            cityName = TextUtils.isEmpty(MyApplication.getsCity()) ? "" : MyApplication.getsCity();
            // Every "市" is removed for display; for example, "杭州市" becomes "杭州".
            if (cityName.contains("市")) {
                cityName = cityName.replace("市", "");
            }
            tvUserLocation.setText(cityName);
        }

    }

    private void initListView() {
        // Both the pull-down and pull-up handlers do the same thing: go back to page 1 and reload,
        // so pulling up never appends a further page.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                mCurrentPage = 1;
                // If no city is known yet, for example because the last lookup failed or returned
                // "0", the pull retries the city lookup instead.
                if (TextUtils.isEmpty(cityId)) {
                    getCityInfo();
                } else {
                    loadProductByCity(cityId);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                mCurrentPage = 1;
                if (TextUtils.isEmpty(cityId)) {
                    getCityInfo();
                } else {
                    loadProductByCity(cityId);
                }
            }
        });
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions are shifted by one: the first product row arrives as position 1 and reads
        // products.get(0).
        Product product = products.get(position - 1);
        Intent goDetail = null;
        // A product with a non-empty sm value opens the teaching class detail screen, marked as
        // coming from "one". Any other product opens the one-yuan product detail screen. Either
        // way, the product itself travels as an extra.
        if (!TextUtils.isEmpty(product.getSm())) {
            goDetail = new Intent(this, TeachClassDetailActivity.class);
            goDetail.putExtra("from", "one");
        } else {
            goDetail = new Intent(this, OneYuanProductDetailActivity.class);
        }
        goDetail.putExtra("product", product);
        startActivity(goDetail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_location:
                Intent goCity = new Intent(this, CityActivity.class);
                // Returns through onActivityResult with the CITY request code.
                startActivityForResult(goCity, CITY);
                break;
            case R.id.top_left_btn:
                onBackPressed();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the city from the application's stored latitude and longitude, then loads its
     * products. Every reply ends a pull's refresh, as the product load shows its own dialog.
     */
    private void getCityInfo() {
        mOneYuanService.loadCurrentCityInfo(appContext.getLatitude(), appContext.getLongitude(),
                new CityInfoCallBack<CityInfoType>(this) {
                    @Override
                    public void success(CityInfoType cityInfoType, Response response) {
                        mPullToRefreshListView.onRefreshComplete();
                        if (!cityInfoType.isResult()) {
                            Toast.makeText(OneYuanHomeActivity.this, cityInfoType.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            CityInfo cityInfo = cityInfoType.getCityInfo();
                            if (cityInfo != null && cityInfo.getCityId() != null) {
                                // The id "0" means the city has no products. cityId is left as it
                                // was, and the list is not cleared.
                                if (cityInfo.getCityId().equals("0")) {
                                    Toast.makeText(OneYuanHomeActivity.this, "您所在城市暂无此类产品，请切换其他城市！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The load uses the argument, so storing cityId right after it
                                    // does not change which city is requested. That stored id is
                                    // what later pulls reuse.
                                    loadProductByCity(cityInfo.getCityId());
                                    cityId = cityInfo.getCityId();
                                }

                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mPullToRefreshListView.onRefreshComplete();
                        String error_message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                        Toast.makeText(OneYuanHomeActivity.this, error_message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loadProductByCity(String cityId) {
        // The dialog is hidden in both success and failure, so every reply closes it.
        DialogUtils.showProgressDialog(this, "数据加载中...");
        mOneYuanService.loadProducts(cityId,
                new OneYuanCallBack<OneYuanProductType>(this) {
                    public void success(OneYuanProductType data, Response response) {
                        DialogUtils.hideProgressDialog();
                        mPullToRefreshListView.onRefreshComplete();
                        // When the server reports a failed result, the page goes back one step,
                        // the message is shown, and the list is left untouched.
                        if (!data.isResult()) {
                            if (mCurrentPage > 1) {
                                mCurrentPage = mCurrentPage - 1;
                            }
                            Toast.makeText(OneYuanHomeActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // With page 1, the new products replace the old ones: 10 shown plus 8
                            // returned leaves 8. An empty or null reply keeps the old rows and
                            // only rolls the page back.
                            if (data.getProducts() != null && data.getProducts().size() > 0) {
                                if (mCurrentPage == 1) {
                                    products.clear();
                                }
                                products.addAll(data.getProducts());
                            } else {
                                if (mCurrentPage > 1) {
                                    mCurrentPage = mCurrentPage - 1;
                                }
                            }
                            // The adapter gets the same list again and is then told to redraw.
                            adapter.setData(products);
                            adapter.notifyDataSetChanged();

                        }
                    }

                    public void failure(RetrofitError error) {
                        mPullToRefreshListView.onRefreshComplete();
                        DialogUtils.hideProgressDialog();
                        // A failed request rolls the page back just as a failed result does, so
                        // the next attempt asks for the same page again.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        String error_message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                        Toast.makeText(OneYuanHomeActivity.this, error_message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initViewPager() {
        viewPagerImgService.getPics(type, new ViewPagerPicCallBack<ViewPagerPicType>(null) {
            @Override
            public void success(ViewPagerPicType viewPagerPicType, Response response) {
                if (!viewPagerPicType.isResult()) {
                    Toast.makeText(MainActivity.getInstance(), viewPagerPicType.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    List<ViewPagerPic> viewPagerPics = viewPagerPicType.getViewPagerPics();
                    if (viewPagerPics != null && viewPagerPics.size() > 0) {
                        // The pictures are copied into mPagerList, which playTask also reads to
                        // know how many pages there are. A new adapter is built on each successful
                        // reply.
                        mPagerList.clear();
                        mPagerList.addAll(viewPagerPics);
                        mPagerAdapter = new MyPagerAdapter(sInstance);
                        mPagerAdapter.setmPagerList(mPagerList);
                        mViewPager.setAdapter(mPagerAdapter);
                        mPagerIndicator.setViewPager(mViewPager);
                        // With a single picture, the indicator is hidden; INVISIBLE keeps its
                        // space in the layout.
                        if (mPagerList.size() < 2) {
                            mPagerIndicator.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // With no pictures, the carousel timer is stopped and the pager is
                        // replaced by the default image. Note that onResume will post the timer
                        // again.
                        mHandler.removeCallbacks(playTask);
                        mViewPager.setVisibility(View.GONE);
                        mPagerIndicator.setVisibility(View.GONE);
                        imgDefult.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                String error_message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(MainActivity.getInstance(), error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Moves the indicator one page forward and wraps around after the last page; with 3 pictures,
     * page 2 goes back to 0. The size check skips the move until pictures have arrived.
     */
    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (mPagerList != null && mPagerList.size() > 0) {
                //这里是显示下一页
                int index = mViewPager.getCurrentItem();
                if (index == mPagerList.size() - 1) {
                    index = 0;
                } else {
                    index++;
                }
                // 设置图片滚动指示器的位置
                mPagerIndicator.setCurrentItem(index);
            }
            // Re-posts itself every PLAY_INTERVAL, also while the pictures have not come yet. A
            // reply with no pictures removes it.
            mHandler.postDelayed(playTask, PLAY_INTERVAL);
        }
    };

    public void onResume() {
        super.onResume();
        // Removing the task before posting it keeps a repeated onResume from stacking two timers
        // that each advance the page.
        mHandler.removeCallbacks(playTask);
        mHandler.postDelayed(playTask, PLAY_INTERVAL);
    }

    public void onStop() {
        super.onStop();
        // Stops the carousel while the activity is not visible; onResume starts it again.
        mHandler.removeCallbacks(playTask);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker was closed without a choice, so the current city is kept.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else {
            switch (requestCode) {
                case CITY:
                    if (data.getExtras() != null && data.getExtras().containsKey("city")) {
                        City city = (City) data.getExtras().get("city");
                        // The picker's server id becomes cityId, so later pulls load this city
                        // without a lookup. The old city's rows are cleared and redrawn before the
                        // new load starts, so they never show under the new name.
                        cityId = city.getServerId();
                        cityName = city.getName();
                        tvUserLocation.setText(cityName);
                        products.clear();
                        adapter.notifyDataSetChanged();
                        loadProductByCity(cityId);
                    }
                    break;
            }
        }
    }
}
