/*
 * Shows the current user's orders in a pull-to-refresh list, and a tap opens a detail screen
 * chosen by merchant type. onCreate gets the services and the user, and builds the adapter over
 * the shared orders list. onCreateView then injects the views, wires the list and refresh
 * listener, and registers on the event bus. Loading always goes through initData with the filter
 * held in Constants.MY_ORDER_TITLE. It is triggered from onResume while the parent fragment is
 * visible, from either pull gesture, and from OrderTypeDataEvent. onDestroyView unregisters and
 * resets that filter to an empty string.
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
import com.torvolio.gqt.MainActivity;
import com.torvolio.gqt.OrderClassDetailActivity;
import com.torvolio.gqt.OrderCourseDetailActivity;
import com.torvolio.gqt.OrderDrivingRangeDetailActivity;
import com.torvolio.gqt.OrderIndoorBarDetailActivity;
import com.torvolio.gqt.R;
import com.torvolio.gqt.adapter.MyOrderAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.event.GQTAppBus;
import com.torvolio.gqt.event.OrderTypeDataEvent;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.MyOrderType;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.Constants;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderAllFragment extends Fragment implements AdapterView.OnItemClickListener{

    public static final String TAG = OrderAllFragment.class.getName();

    private static OrderAllFragment sFragment;

    /**
     * Set in onCreate and used as the context for the adapter, dialogs, toasts and detail intents.
     */
    private static MainActivity activity;

    private UserService mUserService;

    private OrderService mOrderService;

    private UserServiceImpl mUserServiceImpl;

    private User user;

    /**
     * The one list the adapter works over; the load callbacks clear or append to it in place
     * rather than replacing it.
     */
    private ArrayList<MyOrder> orders = new ArrayList<MyOrder>();

    /**
     * Inflated apart from the layout and attached as the list's empty view only when the first
     * page comes back without orders.
     */
    private View emptyView;

    private MyOrderAdapter adapter;

    private ListView mListView;

    /**
     * Value 1 means a load replaces the list, while higher values append. A failed or empty load
     * steps it back by one but never below 1.
     */
    private int mCurrentPage = 1;

    @InjectView(R.id.listview)
    PullToRefreshListView pullToRefreshListView;

    public static OrderAllFragment newInstance() {
        return sFragment == null ? new OrderAllFragment() : sFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity must be set first, because the user service and adapter below take it as their
        // context.
        activity = MainActivity.getInstance();
        mUserService = ApiServices.getsUserService();
        mOrderService = ApiServices.getsOrderService();
        mUserServiceImpl = UserServiceImpl.getInstance(activity);
        user = mUserServiceImpl.getCurrentUser();
        adapter = new MyOrderAdapter(activity, orders);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_all, null);
        // Must come before initView, which reads pullToRefreshListView.
        ButterKnife.inject(this, root);
        emptyView = inflater.inflate(R.layout.view_empty, null);
        initView();
        initEvent();
        initListView();
        // Registered only after the views are wired, since getEventTitle reaches initData, which
        // touches pullToRefreshListView.
        GQTAppBus.main.register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires this fragment to be nested in a parent fragment; a hidden parent means no
        // request on resume.
        if (!getParentFragment().isHidden()){
            initData(Constants.MY_ORDER_TITLE);
        }
        MobclickAgent.onPageStart("ClassStartFragment");
    }

    private void initData(String type) {
        // Re-read on each load so a user change since onCreate is seen; with no user, only a toast
        // is shown and no request is sent.
        user = mUserServiceImpl.getCurrentUser();
        if(user != null) {
            DialogUtils.showProgressDialog(activity, "数据加载中...");
            mOrderService.loadOrders(user.getToken(), "0", type, new OrderCallBack<MyOrderType>(null) {
                @Override
                public void success(MyOrderType data, Response response) {
                    // Both callbacks hide the dialog and end the refresh animation, so neither
                    // stays on screen after a reply.
                    DialogUtils.hideProgressDialog();
                    pullToRefreshListView.onRefreshComplete();
                    // Result false leaves the list untouched and shows the server's message.
                    if (!data.isResult()){
                        if(mCurrentPage > 1){
                            mCurrentPage --;
                        }
                        Toast.makeText(activity,data.getMessage(),Toast.LENGTH_SHORT).show();

                    }else if(data.getMyOrders() != null && data.getMyOrders().size() > 0){
                        // With 5 orders shown and 3 returned, page 1 leaves 3 on screen, while
                        // page 2 would leave 8.
                        if (mCurrentPage == 1){
                            orders.clear();
                        }
                        orders.addAll(data.getMyOrders());
                        adapter.setData(orders);
                        adapter.notifyDataSetChanged();
                    }else{
                        // On an empty reply past page 1 only the page is undone. On page 1 the
                        // list is emptied and the empty view is shown.
                        if(mCurrentPage > 1){
                            mCurrentPage --;
                        }else{
                            orders.clear();
                            adapter.setData(orders);
                            adapter.notifyDataSetChanged();
                            pullToRefreshListView.setEmptyView(emptyView);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    DialogUtils.hideProgressDialog();
                    pullToRefreshListView.onRefreshComplete();
                    // A network or HTTP failure keeps the current list and shows the message
                    // extracted from the error.
                    if(mCurrentPage > 1){
                        mCurrentPage --;
                    }
                    String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                    Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            Toast.makeText(activity, "用户已失效，请重新登录！", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        // The adapter and click listener go on the inner ListView, not on the pull-to-refresh
        // wrapper.
        mListView = pullToRefreshListView.getRefreshableView();
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(adapter);
        adapter.setData(orders);
        adapter.notifyDataSetChanged();
    }

    private void initEvent() {

    }

    private void initListView() {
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
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a pull-to-refresh header, so positions are offset by one
        MyOrder order = adapter.getItem(position-1);
        // Merchant types "1" to "4" each open their own detail screen with the order under the
        // "order" extra. Any other value does nothing.
        switch(order.getMerchantType()){
            case "1":
                Intent intent = new Intent(activity,OrderDrivingRangeDetailActivity.class);
                intent.putExtra("order",order);
                startActivity(intent);
                break;
            case "2":
                Intent intentIndoorBar = new Intent(activity, OrderIndoorBarDetailActivity.class);
                intentIndoorBar.putExtra("order",order);
                startActivity(intentIndoorBar);
                break;
            case "3":
                Intent intentClass = new Intent(activity, OrderClassDetailActivity.class);
                intentClass.putExtra("order",order);
                startActivity(intentClass);
                break;
            case "4":
                Intent intentCourse = new Intent(activity, OrderCourseDetailActivity.class);
                intentCourse.putExtra("order",order);
                startActivity(intentCourse);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        GQTAppBus.main.unregister(this);
        // Clears the shared filter, so a later instance starts with an empty type.
        Constants.MY_ORDER_TITLE ="";
        super.onDestroyView();
    }

    @Subscribe
    public void getEventTitle(OrderTypeDataEvent event){
        // The event's contents are not read. It only restarts at page 1 with whatever filter is
        // now in Constants.
        mCurrentPage =1;
        initData(Constants.MY_ORDER_TITLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page session started by onPageStart in onResume, using the same page name.
        MobclickAgent.onPageEnd("ClassStartFragment");
    }
}
