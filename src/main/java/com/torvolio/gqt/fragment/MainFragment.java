/*
 * Builds the home screen: a picture carousel that moves by itself, four entry images that open
 * location lists, two banner images, and a merchant list that can be refreshed by pulling.
 * onCreate fetches the API services. onCreateView binds the views through ButterKnife, wires
 * listeners in initViews and then sends four independent requests from initData. Each callback
 * writes its reply into shared fields such as mPagerList and discoverys and into the bound views.
 * playTask reads mPagerList through mHandler to turn the carousel, and onResume and onStop start
 * and stop that cycle.
 */
package com.torvolio.gqt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.AdvActivity;
import com.torvolio.gqt.CourseDetailActivity;
import com.torvolio.gqt.CourseLocationListActivity;
import com.torvolio.gqt.CustomizationActivity;
import com.torvolio.gqt.DrivingRangeDetailActivity;
import com.torvolio.gqt.DrivingRangeLocationListActivity;
import com.torvolio.gqt.IndoorBarDetailActivity;
import com.torvolio.gqt.IndoorBarLocationListActivity;
import com.torvolio.gqt.MainActivity;
import com.torvolio.gqt.OneYuanHomeActivity;
import com.torvolio.gqt.R;
import com.torvolio.gqt.TeacherLocationListActivity;
import com.torvolio.gqt.adapter.DiscoveryAdapter;
import com.torvolio.gqt.adapter.MyPagerAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.DiscoveryCallBack;
import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.event.GQTAppBus;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.modeltype.DiscoveryType;
import com.torvolio.gqt.modeltype.ViewPagerPicType;
import com.torvolio.gqt.services.NewDiscoveryService;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.ViewPagerImgService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.torvolio.gqt.widgets.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the click listener for the four entry images and as the pull layout's refresh and
 * load-more listener.
 */
public class MainFragment extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener {

    /**
     * Read by newInstance and getInstance.
     */
    private static MainFragment sInstance;
    public static final String TAG = MainFragment.class.getName();

    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.viewpager_indicator)
    CirclePageIndicator mPagerIndicator;
    @InjectView(R.id.course)
    ImageView imgCourse;
    @InjectView(R.id.img_adv_ten)
    ImageView imgAdvTen;
    @InjectView(R.id.img_adv_nine)
    ImageView imgAdvNine;
    @InjectView(R.id.trainer)
    ImageView imgTeacher;
    @InjectView(R.id.view_one_yuan) View viewOneYuan;
    @InjectView(R.id.listview) MyListView listView;
    @InjectView(R.id.top_left_btn) ImageView mLeftBtn;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout mPullRefreshScrollView;
    @InjectView(R.id.indoor_ball_bar)
    ImageView imgIndoorBar;
    @InjectView(R.id.view_customization)
    View viewCustomization;
    @InjectView(R.id.driving_range)
    ImageView imgDrivingRange;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;

    private ViewPagerImgService viewPagerImgService;
    /**
     * Shared by the carousel adapter and playTask: initViewPager refills it, and playTask uses its
     * size to wrap the page index.
     */
    private List<ViewPagerPic> mPagerList = new ArrayList<>();
    private MyPagerAdapter mPagerAdapter = null;
    /**
     * Picture category passed to getPics for the carousel; typeCompany and typeOneYuan below
     * select the two banners in the same way.
     */
    private int type = 1;

    public UserService mUserService;
    public static NewDiscoveryService mNewDiscoveryService;
    /**
     * Backing list for the merchant list. DiscoveryAdapter is given this same list and item clicks
     * index into it by position, so it must stay in step with what the list shows.
     */
    private ArrayList<Merchant> discoverys = new ArrayList<Merchant>();
    private DiscoveryAdapter adapter;



    /**
     * Page counter for loading. It is set back to 1 before each load, so the next successful reply
     * replaces the list instead of appending; the callbacks only decrement it while it is above 1.
     */
    private int mCurrentPage = 1;
    /**
     * Delay in milliseconds between two automatic carousel moves.
     */
    private static final int PLAY_INTERVAL = 3000;
    /**
     * Posts playTask; a Handler made without a Looper argument binds to the looper of the thread
     * that constructs it.
     */
    private Handler mHandler = new Handler();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Host activity taken from MainActivity.getInstance() in onCreateView. It is the context for
     * the adapters, intents and toasts, so it must be set before initViews runs.
     */
    private MainActivity activity;
    private boolean first = false;
    private int typeCompany = 10;
    private int typeOneYuan = 9;

    /**
     * Advances the carousel one page and posts itself again, giving one move every PLAY_INTERVAL.
     * With three pictures and the pager on item 2, the next index wraps to 0; on item 0 it becomes
     * 1. When mPagerList is empty the task does not post itself again, so the cycle stops until
     * onResume starts it.
     */
    private Runnable playTask = new Runnable() {

        @Override
        public void run() {
            if (mPagerList != null && mPagerList.size() > 0) {
                int nextIndex = mViewPager.getCurrentItem();

                if (nextIndex == mPagerList.size() - 1) {
                    nextIndex = 0;
                } else {
                    ++nextIndex;
                }

                // Goes through the indicator, which forwards the index to the bound pager and
                // updates its dots together.
                mPagerIndicator.setCurrentItem(nextIndex);
                // Posting again from inside run keeps one pending task per chain; onResume removes
                // any pending copy before it posts, so a second chain does not start.
                mHandler.postDelayed(playTask, PLAY_INTERVAL);
            }
        }
    };



    /**
     * Gets the three API services once per fragment instance; initData in onCreateView relies on
     * them already being set when it sends its requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewPagerImgService = ApiServices.getsViewPagerImgService();
        mUserService = ApiServices.getsUserService();
        mNewDiscoveryService = ApiServices.getsNewDiscoveryService();
        first = true;
    }

    /**
     * Must run after ButterKnife.inject and after activity is set, because it dereferences the
     * bound views and passes activity to the adapter.
     */
    protected void initViews() {


        adapter = new DiscoveryAdapter(activity,discoverys);
        listView.setAdapter(adapter);
        setDiscoveryItemOnclick();


        // INVISIBLE hides the button but keeps its space in the title bar, unlike GONE.
        mLeftBtn.setVisibility(View.INVISIBLE);
        mTopTitle.setText(getResources().getString(R.string.app_name));

        imgDrivingRange.setOnClickListener(this);
        imgIndoorBar.setOnClickListener(this);
        imgCourse.setOnClickListener(this);
        imgTeacher.setOnClickListener(this);

        // A pull down reaches this fragment's onRefresh and a pull up reaches its onLoadMore.
        mPullRefreshScrollView.setOnRefreshListener(this);

        initListviewListener();
    }

    private void initListviewListener() {


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void setDiscoveryItemOnclick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Uses position directly as an index into discoverys, the same list the adapter
                // was given.
                Merchant discovery = discoverys.get(position);

                // Types "1", "2" and "4" open the driving range, indoor bar and course detail
                // screens with the merchant under the "COURSE" key; "3" and any other value do
                // nothing.
                switch (discovery.getTypeId()){
                    case "1":
                        Intent goDrivingRange = new Intent(activity, DrivingRangeDetailActivity.class);
                        goDrivingRange.putExtra("COURSE", discovery);
                        startActivity(goDrivingRange);
                        break;
                    case "2":
                        Intent goIndoorBar = new Intent(activity, IndoorBarDetailActivity.class);
                        goIndoorBar.putExtra("COURSE", discovery);
                        startActivity(goIndoorBar);
                        break;
                    case "3":
                        break;
                    case "4":
                        Intent goCourse=new Intent(activity,CourseDetailActivity.class);
                        goCourse.putExtra("COURSE",discovery);
                        startActivity(goCourse);
                        break;
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters declared on the root element are not
        // applied from the fragment's container.
        View root = inflater.inflate(R.layout.fragment_main, null);
        // Fills every @InjectView field through MainFragment$$ViewInjector and throws
        // IllegalStateException if any required id is absent from the layout.
        ButterKnife.inject(this, root);
        // A new view's indicator is not bound yet, so playTask waits until the pictures' reply
        // fills the list again and binds it.
        mPagerList.clear();
        activity = MainActivity.getInstance();
        initViews();
        initData();
        return root;
    }

    /**
     * Sends four requests that do not depend on each other. Replies can arrive in any order, and
     * each one touches only its own fields and views.
     */
    private void initData(){
        initViewPager();
        loadDiscovery();
        initAdvNine();
        initAdvTen();
    }


    /**
     * Returns sInstance when it is set, otherwise a new fragment.
     */
    public static MainFragment newInstance() {
        return sInstance == null ? new MainFragment() : sInstance;
    }

    public static MainFragment getInstance() {
        return sInstance;
    }


    /**
     * Only the four entry images register this listener. Each id opens the matching location list,
     * and any other id falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.course:
                Intent goCourse = new Intent(MainActivity.getInstance(),CourseLocationListActivity.class);
                startActivity(goCourse);
                break;
            case R.id.driving_range:

                Intent intent = new Intent(MainActivity.getInstance(),DrivingRangeLocationListActivity.class);
                startActivity(intent);
                break;
            case R.id.indoor_ball_bar:
                Intent goIndoorBar = new Intent(MainActivity.getInstance(),IndoorBarLocationListActivity.class);
                startActivity(goIndoorBar);
                break;
            case R.id.trainer:
                Intent goTeacher = new Intent(MainActivity.getInstance(),TeacherLocationListActivity.class);
                startActivity(goTeacher);
                break;
        }
    }

    /**
     * Resets the page counter and restarts the carousel. removeCallbacks comes first, so a resume
     * that was not preceded by onStop does not leave two playTask chains running, which would move
     * pages twice as often.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCurrentPage = 1;

        mHandler.removeCallbacks(playTask);
        mHandler.postDelayed(playTask, PLAY_INTERVAL);
        MobclickAgent.onPageStart("MainFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel while the fragment is stopped; onResume starts it again.
        mHandler.removeCallbacks(playTask);
    }

    /**
     * Runs when the fragment is shown or hidden rather than replaced. Bus registration follows
     * visibility, so events arrive only while the fragment is shown, and the pager takes focus
     * each time it appears.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            GQTAppBus.main.unregister(this);

        } else {
            mViewPager.setFocusable(true);
            mViewPager.setFocusableInTouchMode(true);
            mViewPager.requestFocus();

            GQTAppBus.main.register(this);
        }
    }



    /**
     * The finish signal is sent after a fixed 3000 ms whatever the request returns, so the spinner
     * closes on that timer and not on the reply.
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 3000);
        // Page 1 makes a successful reply clear discoverys before adding to it, so the list is
        // replaced.
        mCurrentPage = 1;
        loadDiscovery();
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 3000);
        // Also resets to page 1, so a load-more reply replaces the list in the same way a refresh
        // does.
        mCurrentPage = 1;
        loadDiscovery();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainFragment");
    }

    /**
     * Shows a progress dialog, requests merchants and applies the reply. Every path hides the
     * dialog: at once on a false result, an empty list or a failure, and 3000 ms after a non-empty
     * list has been shown. Those three immediate paths also step mCurrentPage back by one when it
     * is above 1, so a page that did not load keeps its previous number.
     */
    private void loadDiscovery() {
            DialogUtils.showProgressDialog(activity, "数据加载中...");
            mNewDiscoveryService.getDiscovery(new DiscoveryCallBack<DiscoveryType>(null) {

                @Override
                public void success(DiscoveryType data, Response response) {

                    if (!data.isResult()) {
                        DialogUtils.hideProgressDialog();
                        if (mCurrentPage > 1) {
                            mCurrentPage -= 1;
                        }
                        Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();

                    } else {

                        if (data.getDiscoveries() != null
                                && data.getDiscoveries().size() > 0) {

                            // On page 1 the old entries are dropped; on later pages the new ones
                            // are appended after them.
                            if (mCurrentPage == 1) {
                                discoverys.clear();
                            }
                            discoverys.addAll(data.getDiscoveries());
                            // The adapter is handed the same list again before the notify, so the
                            // list view redraws with the merged contents.
                            adapter.setData(discoverys);
                            adapter.notifyDataSetChanged();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.hideProgressDialog();
                                }
                            }, 3000);

                        } else {
                            DialogUtils.hideProgressDialog();
                            if (mCurrentPage > 1) {
                                mCurrentPage -= 1;
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    DialogUtils.hideProgressDialog();
                    if (mCurrentPage > 1) {
                        mCurrentPage -= 1;
                    }
                    String message = RetrofitErrorHelp
                            .getRetrofitErrorMessage(error);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });

    }

    /**
     * Loads carousel pictures for type. A non-empty reply refills mPagerList, builds a new adapter
     * over it and binds the indicator, which is what lets playTask move pages. A false result or a
     * failure only shows a toast, and an empty list changes nothing, so the previous pager stays
     * as it was.
     */
    private void initViewPager(){
        viewPagerImgService.getPics(type, new ViewPagerPicCallBack<ViewPagerPicType>(null) {

            @Override
            public void success(ViewPagerPicType data, Response response) {
                if (!data.isResult()) {
                    Toast.makeText(MainActivity.getInstance(), data.getMessage(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    List<ViewPagerPic> viewPagerPics = data.getViewPagerPics();
                    if (viewPagerPics != null && viewPagerPics.size() > 0) {
                        // Cleared and refilled in place, so the list object that playTask reads
                        // stays the one given to the new adapter.
                        mPagerList.clear();
                        mPagerList.addAll(viewPagerPics);

                        mPagerAdapter = new MyPagerAdapter(activity);

                        mPagerAdapter.setmPagerList(mPagerList);
                        mViewPager.setAdapter(mPagerAdapter);
                        mPagerIndicator.setViewPager(mViewPager);
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(MainActivity.getInstance(), errorMessage,
                        Toast.LENGTH_SHORT).show();

            }

        });
    }

    /**
     * Fetches the banner for typeCompany. A failure passes null, so the banner falls back to its
     * default target; a false result only shows the message and sets no click handler on
     * viewCustomization.
     */
    private void initAdvNine(){
        viewPagerImgService.getPics(typeCompany, new ViewPagerPicCallBack<ViewPagerPicType>(null){

            @Override
            public void failure(RetrofitError retrofitError) {
                String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(retrofitError);
                Toast.makeText(MainActivity.getInstance(),errorMessage,Toast.LENGTH_SHORT).show();
                offerIntentByTypeNine(null);
            }

            @Override
            public void success(ViewPagerPicType viewPagerPicType, Response response) {
                if(!viewPagerPicType.isResult()){
                    Toast.makeText(MainActivity.getInstance(),
                            viewPagerPicType.getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    List<ViewPagerPic> viewPagerPics = viewPagerPicType.getViewPagerPics();
                    offerIntentByTypeNine(viewPagerPics);
                }
            }

        });
    }

    /**
     * Same flow as initAdvNine for typeOneYuan, feeding imgAdvTen and viewOneYuan.
     */
    private void initAdvTen(){
        viewPagerImgService.getPics(typeOneYuan, new ViewPagerPicCallBack<ViewPagerPicType>(null){

            @Override
            public void failure(RetrofitError retrofitError) {
                String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(retrofitError);
                Toast.makeText(MainActivity.getInstance(),errorMessage,Toast.LENGTH_SHORT).show();
                offerIntentByTypeTen(null);
            }

            @Override
            public void success(ViewPagerPicType viewPagerPicType, Response response) {
                if(!viewPagerPicType.isResult()){
                    Toast.makeText(MainActivity.getInstance(),
                            viewPagerPicType.getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    List<ViewPagerPic> viewPagerPics = viewPagerPicType.getViewPagerPics();
                    offerIntentByTypeTen(viewPagerPics);
                }
            }
        });
    }

    /**
     * Only the first picture is used. With null, an empty list or a null first entry, the image
     * loads from the bare base address and a click opens CustomizationActivity. With a picture,
     * its cover is appended to the base address, and a click opens AdvActivity carrying the
     * picture's name and image url.
     */
    private void offerIntentByTypeNine(List<ViewPagerPic> viewPagerPics){
        if(viewPagerPics == null || viewPagerPics.size() <= 0){
            imageLoader.displayImage("http://test.sports-images.example/static//",imgAdvNine, MyApplication.getOptions(),
                    ImageTools.getAnimateFirstDisplayListener());
            viewCustomization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goCustom = new Intent(MainActivity.getInstance(), CustomizationActivity.class);
                    startActivity(goCustom);
                }
            });
        }else {
            // Declared final so the click listener below can read it after this method returns.
            final ViewPagerPic pic = viewPagerPics.get(0);
            if(pic != null){
                imageLoader.displayImage("http://test.sports-images.example/static//"+pic.getCover(),
                        imgAdvNine, MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
                viewCustomization.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, AdvActivity.class);
                        intent.putExtra("name",pic.getName());
                        intent.putExtra("url",pic.getImageurl());
                        startActivity(intent);
                    }
                });

            }else {
                imageLoader.displayImage("http://test.sports-images.example/static//",imgAdvNine, MyApplication.getOptions(),
                        ImageTools.getAnimateFirstDisplayListener());
                viewCustomization.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goCustom = new Intent(MainActivity.getInstance(), CustomizationActivity.class);
                        startActivity(goCustom);
                    }
                });
            }
        }
    }

    /**
     * Mirrors offerIntentByTypeNine for imgAdvTen and viewOneYuan, except that every case opens
     * OneYuanHomeActivity and only a non-null first picture adds its name under the "name" extra.
     */
    private void offerIntentByTypeTen(List<ViewPagerPic> viewPagerPics){
        if(viewPagerPics == null || viewPagerPics.size() <= 0){
            imageLoader.displayImage("http://test.sports-images.example/static//",imgAdvTen, MyApplication.getOptions(),
                    ImageTools.getAnimateFirstDisplayListener());
            viewOneYuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goOneYuan = new Intent(MainActivity.getInstance(), OneYuanHomeActivity.class);
                    startActivity(goOneYuan);
                }
            });
        }else {
            final ViewPagerPic pic = viewPagerPics.get(0);
            if(pic != null){
                imageLoader.displayImage("http://test.sports-images.example/static//"+pic.getCover(),
                        imgAdvTen, MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
                viewOneYuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goOneYuan = new Intent(MainActivity.getInstance(), OneYuanHomeActivity.class);
                        goOneYuan.putExtra("name",pic.getName());
                        startActivity(goOneYuan);
                    }
                });

            }else {
                imageLoader.displayImage("http://test.sports-images.example/static//",imgAdvTen, MyApplication.getOptions(),
                        ImageTools.getAnimateFirstDisplayListener());
                viewOneYuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goOneYuan = new Intent(MainActivity.getInstance(), OneYuanHomeActivity.class);
                        startActivity(goOneYuan);
                    }
                });
            }
        }
    }

}
