/*
 * Shows one driving range passed in the launching intent's extras: its name, address, star rating
 * and first picture, an evaluation count and average fetched from the order service, and a
 * pull-to-refresh list of products loaded from the driving range service. onCreate fills the
 * header views and requests the evaluation summary. initViews wires the buttons and the list, and
 * initData attaches the adapter to the shared products list and starts loading, so initData
 * depends on the mListView that initViews sets. Tapping a product opens its detail screen for a
 * result, and a non-cancelled result closes this screen as well.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.DrivingRangePackagesAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.DrivingRangeProductsCallBack;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.modeltype.CommenEvalautionType;
import com.torvolio.gqt.modeltype.DrivingRangeProductType;
import com.torvolio.gqt.services.DrivingRangeService;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 练习场，详情
 */
public class DrivingRangeDetailActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Request code for the product detail screen. onActivityResult finishes this activity when a
     * reply with this code arrives and is not cancelled.
     */
    private final static int ORDERPAY = 5;
    private DrivingRangeService mDrivingRangeService;
    private OrderService mOrderService;
    private DrivingRangePackagesAdapter adapter;
    private ListView mListView;
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    /**
     * Page counter for the product list. Each pull resets it to 1, and a failed or empty load
     * steps it back by one but never below 1. Only the value 1 changes behaviour, by clearing
     * products before new rows are added.
     */
    private int mCurrentPage = 1;
    @InjectView(R.id.listview)
    PullToRefreshListView mPullToRefreshListView;
    @InjectView(R.id.course_adress)
    TextView tvCourseAddress;
    @InjectView(R.id.picture_view)
    ImageView imgPicture;
    @InjectView(R.id.top_right_btn)
    ImageView mRightBtn;
    @InjectView(R.id.course_call)
    ImageView imgCall;
    @InjectView(R.id.ratingbar)
    RatingBar ratingBar;
    @InjectView(R.id.evaluation_number)
    TextView tvEvaluationNumber;
    @InjectView(R.id.ratingbar_view)
    View ratingBarView;
    /**
     * The range shown, read from the "COURSE" extra. Both loaders and most click handlers read its
     * id, phone, images or coordinates, so they rely on it being set.
     */
    private Merchant course;
    /**
     * Backing list shared with the adapter. loadProducts fills it and onItemClick indexes into it,
     * so list rows and indices stay aligned.
     */
    private ArrayList<Product> products = new ArrayList<Product>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_range_detail);
        ButterKnife.inject(this);
        addActivity(this);
        mDrivingRangeService = ApiServices.getsDrivingRangeService();
        mOrderService = ApiServices.getsOrderService();
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            course = (Merchant) bundle.get("COURSE");
            tvCourseAddress.setText(course.getAddress());
            mTopTitle.setText(course.getName());
            // An empty star string rates 0; otherwise the string is parsed, so "4.5" sets a rating
            // of 4.5. This value is replaced if the evaluation summary succeeds.
            float level = TextUtils.isEmpty(course.getStar()) ? 0 : Float.valueOf(course.getStar());
            ratingBar.setRating(level);
            // Only the first image is loaded, by appending its file name to the fixed base path. A
            // null or empty image list falls back to the default drawable.
            if (null != course.getImages() && course.getImages().size() > 0) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage("http://test.example/static/" + course.getImages().get(0).getFileName(), imgPicture, MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
            } else {
                imgPicture.setImageDrawable(getResources().getDrawable(R.drawable.defult));
            }
            // Runs only when extras were present, since the request needs course's id.
            getEvaluationNum();
        }

    }

    /**
     * 获取评价数量和评价星级
     */
    private void getEvaluationNum() {
        // Asks for the range's comment count and average level by merchant id. On a true result
        // the average overrides the star rating set in onCreate and the count fills the label; on
        // a false result the label shows "0" and the star rating stays.
        mOrderService.queryCommentsNumStarByMerchant(course.getId(), new OrderCallBack<CommenEvalautionType>(this) {
            @Override
            public void success(CommenEvalautionType commenEvalautionType, Response response) {
                if (commenEvalautionType.isResult()) {
                    float level = TextUtils.isEmpty(commenEvalautionType.getEvalaution().getAvgLevel()) ? 0 : Float.valueOf(commenEvalautionType.getEvalaution().getAvgLevel());
                    ratingBar.setRating(level);
                    tvEvaluationNumber.setText(commenEvalautionType.getEvalaution().getSumNum());
                } else {
                    tvEvaluationNumber.setText("0");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures only show the helper's message as a short toast, leaving the rating and
                // count as they were.
                String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(DrivingRangeDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Attaches an adapter over the shared products list and starts the first load. It uses
     * mListView, which initViews assigns, so initViews has to run first.
     */
    @Override
    protected void initData() {
        super.initData();
        adapter = new DrivingRangePackagesAdapter(this, products);
        mListView.setAdapter(adapter);
        loadProducts();
    }

    private void loadProducts() {
        // Requests the range's products by course id; the page counter is not sent and is only
        // used locally. Every reply first ends the pull-to-refresh animation, so a pull never
        // stays spinning.
        mDrivingRangeService.loadProducts(course.getId(), new DrivingRangeProductsCallBack<DrivingRangeProductType>(this) {
            @Override
            public void success(DrivingRangeProductType data, Response response) {
                mPullToRefreshListView.onRefreshComplete();
                // A false result or an empty product list rolls the page counter back by one, e.g.
                // from 2 to 1, but leaves it at 1 when it is already 1.
                if (!data.isResult()) {
                    if (mCurrentPage > 1)
                        mCurrentPage--;

                    Toast.makeText(DrivingRangeDetailActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    if (data.getProducts() == null || data.getProducts().size() <= 0) {
                        //此课程下无可购买的产品
                        if (mCurrentPage > 1)
                            mCurrentPage--;
                    } else {
                        // On page 1 the old rows are cleared before the reply is added, so a
                        // refresh replaces the list; on any other page the reply is appended.
                        if (mCurrentPage == 1) {
                            products.clear();
                        }

                        products.addAll(data.getProducts());
                        adapter.setData(products);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Checked after every successful reply, including a false result, so the
                // no-products notice appears whenever the list is still empty.
                if (products == null || products.size() == 0) {
                    Toast.makeText(DrivingRangeDetailActivity.this, "很抱歉，该练习场暂时没有可购买的产品，我们会更加努力补充您的需求。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or conversion failure it stops the refresh animation, rolls the
                // page back as above and toasts the error.
                mPullToRefreshListView.onRefreshComplete();

                if (mCurrentPage > 1)
                    mCurrentPage--;
                String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(DrivingRangeDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        mLeftBtn.setOnClickListener(this);
        // The inner ListView is taken from the pull-to-refresh wrapper here; initListView and
        // initData both need it.
        mListView = mPullToRefreshListView.getRefreshableView();
        initListView();
        ratingBarView.setOnClickListener(this);
        imgCall.setOnClickListener(this);
        imgPicture.setOnClickListener(this);
        // The right header button is given a location icon and opens route planning.
        mRightBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_location));
        mRightBtn.setOnClickListener(this);
    }

    private void initListView() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Both pull directions wait 3000 ms on mHandler, then reset to page 1 and reload.
                // Pulling up therefore also reloads from the start rather than appending.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        loadProducts();
                    }
                }, 3000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        loadProducts();
                    }
                }, 3000);
            }
        });
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView 实际位置
        int itemPosition = position - 1;
        // position runs one ahead of the products index, so tapping position 1 opens
        // products.get(0). The product and the merchant id go to ProductDetailActivity, started
        // with ORDERPAY so its result comes back to onActivityResult.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("MERCHANT_ID", course.getId());
        intent.putExtra("COURSE", products.get(itemPosition));
        startActivityForResult(intent, ORDERPAY);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ratingbar_view:
                //评价
                Intent evaluationAll = new Intent(this, CommenEvaluationAllActivity.class);
                evaluationAll.putExtra("id", course.getId());
                startActivity(evaluationAll);
                break;
            // ACTION_DIAL only opens the dialer with the number filled in. A missing phone gives a
            // bare "tel:" URI.
            case R.id.course_call:
                //打电话
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (TextUtils.isEmpty(course.getTel()) ? "" : course.getTel())));
                startActivity(intentPhone);
                break;
            case R.id.picture_view:
                // Passes the whole image list, not just the first picture shown here, with the
                // name as title.
                Intent intent = new Intent(this, TeacherPicsActivity.class);
                intent.putExtra("PIC", course.getImages());
                intent.putExtra("TITLE", course.getName());
                startActivity(intent);
                break;
            case R.id.top_left_btn:
                // Runs the normal back handling, then finishes explicitly as well.
                this.onBackPressed();
                this.finish();

                break;
            case R.id.top_right_btn:
                Intent goRoute = new Intent(DrivingRangeDetailActivity.this, RoutePlanActivity.class);
                // The course's lat and lng are handed to route planning under the keys "lat" and
                // "lng".
                goRoute.putExtra("lat", course.getLat());
                goRoute.putExtra("lng", course.getLng());
                startActivity(goRoute);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled product flow keeps this screen open.
        if (resultCode == RESULT_CANCELED)
            return;
        // Any result other than cancelled for the product request closes this screen too; other
        // request codes are ignored.
        switch (requestCode) {
            case ORDERPAY:
                this.finish();
                break;
            default:
                break;

        }
    }


}
