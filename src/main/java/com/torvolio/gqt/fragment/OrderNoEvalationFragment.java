/*
 * Shows the signed-in user's orders in a pull-to-refresh list and opens a detail screen for a
 * tapped order. onCreate gathers the services, user and adapter, and onCreateView binds the list,
 * wires its listeners and registers on the event bus. Every load goes through initData with the
 * page reset to 1 and the type read from Constants.MY_ORDER_TITLE. Loads are started by onResume
 * when the parent is visible, by either pull gesture, or by an OrderTypeDataEvent.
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

public class OrderNoEvalationFragment  extends Fragment implements AdapterView.OnItemClickListener{

    public static final String TAG = OrderNoEvalationFragment.class.getName();
    /**
     * Static, so every instance shares the MainActivity taken in onCreate; it is the context for
     * dialogs, toasts, the adapter and detail intents.
     */
    private static MainActivity activity;
    private static OrderNoEvalationFragment sFragment;
    private OrderService mOrderService;
    public static OrderNoEvalationFragment newInstance(){
        return sFragment == null ? new OrderNoEvalationFragment(): sFragment;
    }
    private UserService mUserService;
    private ListView mListView;
    /**
     * The adapter draws from this same list: initData clears it for page 1 and appends to it
     * otherwise.
     */
    private ArrayList<MyOrder> orders = new ArrayList<MyOrder>();
    private MyOrderAdapter adapter;
    @InjectView(R.id.listview) PullToRefreshListView pullToRefreshListView;
    private User user;
    private UserServiceImpl mUserServiceImpl;
    private View emptyView;
    /**
     * Every caller in this class sets this to 1 before loading; the callbacks step it back by one
     * when a later page fails or returns nothing.
     */
    private int mCurrentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = MainActivity.getInstance();
        mUserService =  ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(activity);
        user = mUserServiceImpl.getCurrentUser();
        adapter = new MyOrderAdapter(activity,orders);
        mOrderService = ApiServices.getsOrderService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_all, null);
        // Attached to the list only when page 1 comes back empty.
        emptyView = inflater.inflate(R.layout.view_empty, null);
        // Injection must come before initView, which reads pullToRefreshListView; the bus
        // registration pairs with the unregister in onDestroyView.
        ButterKnife.inject(this,root);
        initView();
        initEvent();
        GQTAppBus.main.register(this);
        return root;
    }

    private void initView() {
        mListView = pullToRefreshListView.getRefreshableView();
        mListView.setAdapter(adapter);
        adapter.setData(orders);
        initListView();
    }

    private void initEvent() {

    }

    private void initListView() {
        // Both pull directions reload page 1, so pulling up refreshes the whole list instead of
        // appending.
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


    /**
     * Re-reads the current user so the newest token is sent, and requests orders with the fixed
     * argument "2" and the given type. Items on page 1 replace the list, and items on later pages
     * are appended. An empty page 1 clears the list and shows the empty view. An empty later page,
     * a false result or a failure steps the page back, and the last two toast their message.
     */
    private void initData(String type) {
        DialogUtils.showProgressDialog(activity,"数据加载中...");
        user = mUserServiceImpl.getCurrentUser();
        mOrderService.loadOrders(user.getToken(), "2",type ,new OrderCallBack<MyOrderType>(null) {
            @Override
            public void success(MyOrderType data, Response response) {
                // The spinner and dialog are closed before any branch, so neither stays open
                // whatever the reply.
                pullToRefreshListView.onRefreshComplete();
                DialogUtils.hideProgressDialog();
                if (data.isResult()){
                    if(data.getMyOrders() !=  null && data.getMyOrders().size() > 0){
                        if (mCurrentPage == 1){
                            orders.clear();
                        }
                        orders.addAll(data.getMyOrders());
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
            public void failure(RetrofitError error){
                DialogUtils.hideProgressDialog();
                pullToRefreshListView.onRefreshComplete();
                if (mCurrentPage > 1){
                    mCurrentPage--;
                }
                // The list keeps what it showed before; only the message is shown.
                String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position runs one ahead of the adapter's index, so the order at position 1 is item
        // 0.
        final MyOrder order = adapter.getItem(position - 1);
        Intent intent;
        // "1" to "4" open the driving range, indoor bar, class and course screens, each with the
        // order as the "order" extra; any other value does nothing.
        switch (order.getMerchantType()) {
            case "1":
                intent = new Intent(activity, OrderDrivingRangeDetailActivity.class);
                intent.putExtra("order", order);
                startActivity(intent);
                break;
            case "2":
                Intent intentIndoorBar = new Intent(activity, OrderIndoorBarDetailActivity.class);
                intentIndoorBar.putExtra("order", order);
                startActivity(intentIndoorBar);
                break;
            case "3":
                Intent intentClass = new Intent(activity, OrderClassDetailActivity.class);
                intentClass.putExtra("order", order);
                startActivity(intentClass);
                break;
            case "4":
                Intent intentCourse = new Intent(activity, OrderCourseDetailActivity.class);
                intentCourse.putExtra("order", order);
                startActivity(intentCourse);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        GQTAppBus.main.unregister(this);
        // Later readers of the shared filter send an empty type until it is set again.
        Constants.MY_ORDER_TITLE = "";
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCurrentPage = 1;
        // Expects a parent fragment, and loads only while that parent is shown.
        if (!getParentFragment().isHidden()){
            initData(Constants.MY_ORDER_TITLE);
        }

        MobclickAgent.onPageStart( "OrderNoEvalationFragment" );
    }

    @Subscribe
    public void getEventTitle(OrderTypeDataEvent event){
        mCurrentPage = 1;
        initData(Constants.MY_ORDER_TITLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderNoEvalationFragment");
    }
}
