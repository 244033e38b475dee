/*
 * Lists the signed-in user's course order refunds in a pull-to-refresh list and opens the cancel
 * detail screen for a tapped entry. onCreate gathers the services, user and adapter and registers
 * on the event bus. onCreateView binds the list, loads data at once and then wires the refresh and
 * click listeners. After that, data reloads only on a pull gesture, and onDestroyView unregisters
 * from the bus and clears Constants.MY_ORDER_TITLE.
 */
package com.torvolio.gqt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.CourseOrderCancelDetailActivity;
import com.torvolio.gqt.MainActivity;
import com.torvolio.gqt.R;
import com.torvolio.gqt.adapter.MyOrderRefundAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.CoursesCallBack;
import com.torvolio.gqt.event.GQTAppBus;
import com.torvolio.gqt.model.CourseOrderRefund;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.CourseOrderRefundType;
import com.torvolio.gqt.services.CourseService;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.Constants;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderRefundFragment extends Fragment implements AdapterView.OnItemClickListener{

    public static final String TAG = OrderRefundFragment.class.getName();
    /**
     * Static and shared by every instance; set from MainActivity in onCreate and used as the
     * context for dialogs, toasts, the adapter and the detail intent.
     */
    private static MainActivity activity;
    private static OrderRefundFragment sFragment;
    private CourseService mCourseService;
    public static OrderRefundFragment newInstance(){
        return sFragment == null ? new OrderRefundFragment(): sFragment;
    }
    private ListView mListView;
    /**
     * The adapter draws from this same list, and onItemClick reads it directly.
     */
    private ArrayList<CourseOrderRefund> orders = new ArrayList<CourseOrderRefund>();
    private MyOrderRefundAdapter adapter;
    @InjectView(R.id.listview) PullToRefreshListView pullToRefreshListView;
    private User user;
    private UserServiceImpl mUserServiceImpl;
    private UserService mUserService;
    private View emptyView;
    /**
     * Each pull sets this to 1; the callbacks decrement it when a later page yields nothing or
     * fails.
     */
    private int mCurrentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = MainActivity.getInstance();
        mUserService =  ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(activity);
        mCourseService = ApiServices.getsCourseService();
        user = mUserServiceImpl.getCurrentUser();
        adapter = new MyOrderRefundAdapter(activity,orders);
        GQTAppBus.main.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_all, null);
        emptyView = inflater.inflate(R.layout.view_empty, null);
        ButterKnife.inject(this,root);
        initView();
        initEvent();
        // initData runs before initListView, so the first request starts before the refresh
        // listener is attached.
        initData(Constants.MY_ORDER_TITLE);
        initListView();
        return root;
    }

    private void initView() {
        mListView = pullToRefreshListView.getRefreshableView();
        mListView.setAdapter(adapter);
        adapter.setData(orders);
        adapter.notifyDataSetChanged();
    }

    private void initEvent() {

    }

    private void initListView() {
        // Both directions reload page 1, so a pull up refreshes the list instead of appending.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                mCurrentPage = 1;
                initData(Constants.MY_ORDER_TITLE);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                mCurrentPage = 1;
                initData(Constants.MY_ORDER_TITLE);
            }
        });
        mListView.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,CourseOrderCancelDetailActivity.class);
        // Shifted by one from the list position, so position 1 opens orders.get(0), passed as the
        // "order" extra.
        intent.putExtra("order",orders.get(position - 1));
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        GQTAppBus.main.unregister(this);
        // Later readers of the shared filter get an empty type until it is set again.
        Constants.MY_ORDER_TITLE = "";
        super.onDestroyView();
    }


    /**
     * Requests refund entries with only the token of the user, which is read again here so the
     * latest login is used; type is not part of the request. Page 1 results replace the list and
     * later ones are appended. An empty page 1 clears the list and shows the empty view. An empty
     * later page, a false result or a failure steps mCurrentPage back, and the last two show a
     * toast.
     */
    private void initData(String type) {
        DialogUtils.showProgressDialog(activity,"数据加载中...");
        user = mUserServiceImpl.getCurrentUser();
        mCourseService.loadOrderCancles(user.getToken(), new CoursesCallBack<CourseOrderRefundType>(null) {
            @Override
            public void success(CourseOrderRefundType data, Response response) {
                // The dialog and refresh indicator close first on both outcomes, so neither stays
                // up after a reply.
                DialogUtils.hideProgressDialog();
                pullToRefreshListView.onRefreshComplete();
                if (data.isResult()){
                    if(data.getCourseOrderDetails() !=  null && data.getCourseOrderDetails().size() > 0){
                        if (mCurrentPage == 1){
                            orders.clear();
                        }
                        orders.addAll(data.getCourseOrderDetails());
                        adapter.setData(orders);
                        adapter.notifyDataSetChanged();
                    }else {
                        if (mCurrentPage > 1){
                            mCurrentPage--;
                        }else {
                            orders.clear();
                            adapter.setData(orders);
                            adapter.notifyDataSetChanged();
                            pullToRefreshListView.setEmptyView(emptyView);
                        }
                    }

                }else{
                    if (mCurrentPage > 1){
                        mCurrentPage--;
                    }
                    Toast.makeText(activity,data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                pullToRefreshListView.onRefreshComplete();
                if (mCurrentPage > 1){
                    mCurrentPage--;
                }
                String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page tracking runs here; coming back to this screen does not reload the list.
        MobclickAgent.onPageStart( "OrderRefundFragment" );
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderRefundFragment");
    }
}
