/*
 * Shows an order screen with four tabs (all, unused, no evaluation, refund); switching a tab
 * recolors the tab labels and underlines and places the matching child fragment in
 * child_fragment_content, reusing a child already found under its tag. Tapping the title opens
 * OrderTypeChoseActivity, and the chosen type comes back as an OrderTypeChoseEvent on
 * GQTAppBus.main; this updates the title and the shared Constants.MY_ORDER_TITLE, then posts an
 * OrderTypeDataEvent. onCreate loads the activity and current user, and onCreateView injects views
 * before initView and initEvent use them. Bus registration starts in onCreateView, follows hidden
 * state, and ends in onDestroyView.
 */
package com.torvolio.gqt.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.MainActivity;
import com.torvolio.gqt.OrderTypeChoseActivity;
import com.torvolio.gqt.R;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.event.GQTAppBus;
import com.torvolio.gqt.event.OrderTypeChoseEvent;
import com.torvolio.gqt.event.OrderTypeDataEvent;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.Constants;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: 订单界面扶着所有订单和具体的订单类型跳转和导航
 */
public class OrderFragment extends Fragment implements View.OnClickListener {

    /**
     * Class name used as an identifier for this fragment.
     */
    public static final String TAG = OrderFragment.class.getName();

    /**
     * Static, so every instance shares the activity reference set in onCreate; it is used for
     * toasts, starting the type chooser and the transition animation.
     */
    private static MainActivity activity;
    private static OrderFragment sFragment;
    public static OrderFragment newInstance()
    {
        return sFragment == null ? new OrderFragment() : sFragment;
    }

    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.view_bottom_refund)
    View viewBottomRefund;
    @InjectView(R.id.view_bottom_unused)
    View viewBottomUnused;
    @InjectView(R.id.view_order_all)
    View  viewOrderAll;
    @InjectView(R.id.view_order_unused)
    View viewOrderUnused;
    @InjectView(R.id.view_order_refund)
    View viewOrderRefund;
    @InjectView(R.id.view_order_no_evaluation)
    View viewOrderNoEvaluation;
    @InjectView(R.id.view_bottom_all)
    View viewBottomAll;
    @InjectView(R.id.view_bottom_no_evaluation)
    View viewBottomNoEvaluation;
    @InjectView(R.id.order_refund)
    TextView tvOrderRefund;
    @InjectView(R.id.order_unused)
    TextView tvOrderUnused;
    @InjectView(R.id.order_no_evaluation)
    TextView tvOrderNoEvaluation;
    @InjectView(R.id.order_all)
    TextView tvOrderAll;
   
    /**
     * Read in onCreate and again in initView, so the login check uses the user current at view
     * creation.
     */
    private User user;
    private UserServiceImpl mUserServiceImpl;
    private UserService mUserService;
    
    

    /**
     * Loads the shared activity and services and clears MY_ORDER_TITLE, so the fragment starts
     * with no order type chosen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = MainActivity.getInstance();
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(activity);
        user = mUserServiceImpl.getCurrentUser();
        Constants.MY_ORDER_TITLE = "";
    }
    

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the root takes no layout params from container; the lint
        // warning about this is suppressed above.
        View root = inflater.inflate(R.layout.fragment_my_order_main, null);
        // Must run before initView and initEvent, which use the injected fields. A missing view
        // throws IllegalStateException here.
        ButterKnife.inject(this, root);
        initView();
        initEvent();
        //订阅消息监听
        GQTAppBus.main.register(this);
        return root;
    }

    /**
     * 初始化界面和数据状态
     */
    private void initView() {
        // With no user, only a toast shows: the title stays unset and no child fragment is added,
        // so the content area stays empty.
        user = mUserServiceImpl.getCurrentUser();
        if(user == null){
            Toast.makeText(activity, "尚未登录，请先登录！", Toast.LENGTH_SHORT).show();
        }else{
            mTopTitle.setText("全部订单");//设置标题
            switchTab(0);//切换到默认状态
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Only the four tab containers and the title get click handling; the underline views and
        // the tab labels are not wired here.
        viewOrderAll.setOnClickListener(this);
        viewOrderNoEvaluation.setOnClickListener(this);
        viewOrderRefund.setOnClickListener(this);
        viewOrderUnused.setOnClickListener(this);
        mTopTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps each tab container to an index from 0 to 3; these numbers must stay in step with
        // switchTab, selectStatusChange and switchView.
        switch(v.getId())
        {
            case R.id.top_title_view:
                //进入订单类型选择界面
                Intent intent = new Intent(activity, OrderTypeChoseActivity.class);
                startActivity(intent);
                // Called right after startActivity so the chooser enters with the bottom_in
                // animation and the current screen has no exit animation.
                activity.overridePendingTransition(R.anim.bottom_in, 0);
                break;
            case R.id.view_order_all:
                switchTab(0);
                break;
            case R.id.view_order_unused:
                switchTab(1);
                break;
            case R.id.view_order_no_evaluation:
                switchTab(2);
                break;
            case R.id.view_order_refund:
                switchTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Recolors the tabs first, then picks the child for tabIndex. For example, tapping the unused
     * tab gives index 1: that label and underline turn green, and the child manager is searched
     * for OrderUnusedFragment.TAG. A child found and resumed is already on screen, so tab becomes
     * null and nothing is replaced; otherwise the found or new child is added. An index outside 0
     * to 3 changes nothing, because both switches skip it and tab stays null.
     */
    private void switchTab(int tabIndex) {
        Fragment tab = null;
        String tag = "";
        //操作选中状态
        selectStatusChange(tabIndex);
        switch (tabIndex){
            case 0:
                // Tabs 0 to 2 keep the title clickable so an order type can still be chosen.
                mTopTitle.setEnabled(true);
                Fragment existingAll = getChildFragmentManager().findFragmentByTag(OrderAllFragment.TAG);
                if (existingAll == null) {
                    tab =OrderAllFragment.newInstance();
                } else {
                    tab = existingAll;
                }
                // Skips a transaction when this child is already the resumed one, so tapping the
                // current tab does not replace it with itself.
                if (tab.isResumed()) {
                    tab = null;
                }
                tag = OrderAllFragment.TAG;
                break;
            case 1:
                mTopTitle.setEnabled(true);
                Fragment existingUnused = getChildFragmentManager().findFragmentByTag(OrderUnusedFragment.TAG);
                if (existingUnused == null) {
                    tab = OrderUnusedFragment.newInstance();
                } else {
                    tab = existingUnused;
                }
                if (tab.isResumed()) {
                    tab = null;
                }
                tag = OrderUnusedFragment.TAG;
                break;
            case 2:
                mTopTitle.setEnabled(true);
                Fragment existingNoEvaluation = getChildFragmentManager().findFragmentByTag(OrderNoEvalationFragment.TAG);
                if (existingNoEvaluation == null) {
                    tab = OrderNoEvalationFragment.newInstance();
                }else {
                    tab= existingNoEvaluation;
                }
                if(tab.isResumed())
                {
                    tab =null;
                }
                tag = OrderNoEvalationFragment.TAG;
                break;
            case 3:
                // The refund tab disables the title, puts back the default text and clears
                // MY_ORDER_TITLE, so no earlier order-type choice stays shown or stored while on
                // this tab.
                mTopTitle.setEnabled(false);
                mTopTitle.setText("全部订单");//设置标题
                Constants.MY_ORDER_TITLE = "";
                Fragment existingRefund = getChildFragmentManager().findFragmentByTag(OrderRefundFragment.TAG);
                if (existingRefund == null) {
                    tab = OrderRefundFragment.newInstance();
                } else {
                    tab = existingRefund;
                }
                if(tab.isResumed())
                {
                    tab =null;
                }
                tag = OrderRefundFragment.TAG;
                break;
            default:
                break;
        }
        if (tab != null) {
            addToContent(tab,tag);
        }
    }

    /**
     * 选中状态转变
     * @param tabIndex 切换页索引
     */
    private void selectStatusChange(int tabIndex) {
        // For each index in 0 to 3, exactly one label and its underline turn green; the other
        // labels go black and the other underlines white_text. Other indexes leave all colors
        // unchanged.
        switch (tabIndex) {
            case 0:
                tvOrderAll.setTextColor(getResources().getColor(R.color.color_green));
                tvOrderRefund.setTextColor(getResources().getColor(R.color.color_text_black));
                tvOrderUnused.setTextColor(getResources().getColor(R.color.color_text_black));
                tvOrderNoEvaluation.setTextColor(getResources().getColor(R.color.color_text_black));
                viewBottomAll.setBackgroundColor(getResources().getColor(R.color.color_green));
                viewBottomUnused.setBackgroundColor(getResources().getColor(R.color.white_text));
                viewBottomRefund.setBackgroundColor(getResources().getColor(R.color.white_text));
                viewBottomNoEvaluation.setBackgroundColor(getResources().getColor(R.color.white_text));
                break;
            case 1:
                tvOrderAll.setTextColor(getResources().getColor(R.color.color_text_black));
                tvOrderRefund.setTextColor(getResources().getColor(R.color.color_text_black));
                tvOrderUnused.setTextColor(getResources().getColor(R.color.color_green));
                tvOrderNoEvaluation.setTextColor(getResources().getColor(R.color.color_text_black));
                viewBottomAll.setBackgroundColor(getResources().getColor(R.color.white_text));
                viewBottomUnused.setBackgroundColor(getResources().getColor(R.color.color_green));
                viewBottomRefund.setBackgroundColor(getResources().getColor(R.color.white_text));
                viewBottomNoEvaluation.setBackgroundColor(getResources().getColor(R.color.white_text));
                break;
            case 2:
                tvOrderAll.setTextColor(getResources().getColor(R.color.color_text_black));
                tvOrderRefund.setTextColor(getResources().getColor(R.color.color_text_black));
                tvOrderUnused.setTextColor(getResources().getColor(R.color.color_text_black));
                tvOrderNoEvaluation.setTextColor(getResources().getColor(R.color.color_green));
                viewBottomAll.setBackgroundColor(getResources().getColor(R.color.white_text));
                viewBottomUnused.setBackgroundColor(getResources().getColor(R.color.white_text));
                viewBottomRefund.setBackgroundColor(getResources().getColor(R.color.white_text));
                viewBottomNoEvaluation.setBackgroundColor(getResources().getColor(R.color.color_green));
                break;
            case 3:
                tvOrderAll.setTextColor(getResources().getColor(R.color.color_text_black));
                tvOrderRefund.setTextColor(getResources().getColor(R.color.color_green));
                tvOrderUnused.setTextColor(getResources().getColor(R.color.color_text_black));
                tvOrderNoEvaluation.setTextColor(getResources().getColor(R.color.color_text_black));
                viewBottomAll.setBackgroundColor(getResources().getColor(R.color.white_text));
                viewBottomUnused.setBackgroundColor(getResources().getColor(R.color.white_text));
                viewBottomRefund.setBackgroundColor(getResources().getColor(R.color.color_green));
                viewBottomNoEvaluation.setBackgroundColor(getResources().getColor(R.color.white_text));
                break;
            default:
                break;
        }
    }

    /**
     * 切换fragment
     * @param fragment fragment
     * @param tag fragment的Tag
     */
    public void addToContent(Fragment fragment,String tag)
    {
        // replace removes whatever child is in child_fragment_content; the tag is what switchTab
        // later searches for. Nothing is added to the back stack, so Back does not return to the
        // previous tab.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.child_fragment_content, fragment, tag);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    /**
     * 标签跳转相关联动
     * @param index 0 全部  1 未使用  2  未评价 3  退款返现
     */
    public void switchView(int index)
    {
        switchTab(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 订单类型事件接收
     * @param event 订单类型事件
     */
    @Subscribe
    public void getOrderTypeEvent(OrderTypeChoseEvent event)
    {
        if(event != null){
            if(!TextUtils.isEmpty(event.getOrderType())){
                mTopTitle.setText(event.getOrderType());
                OrderTypeDataEvent typeEvent = new OrderTypeDataEvent();
                switch (event.getOrderTypeId()){
                    case 0:
                        Constants.MY_ORDER_TITLE = "";
                        typeEvent.setTypeId(0);
                        break;
                    case 1:
                        Constants.MY_ORDER_TITLE = "1";
                        typeEvent.setTypeId(1);
                        break;
                    case 2:
                        Constants.MY_ORDER_TITLE = "2";
                        typeEvent.setTypeId(2);
                        break;
                    case 3:
                        Constants.MY_ORDER_TITLE = "3";
                        typeEvent.setTypeId(3);
                        break;
                    case 4:
                        Constants.MY_ORDER_TITLE = "4";
                        typeEvent.setTypeId(4);
                        break;
                    default:
                        break;
                }
                // The new event goes out on the same bus, so it reaches whichever subscribers for
                // OrderTypeDataEvent are registered at that moment.
                GQTAppBus.main.post(typeEvent);
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Paired with the register in onCreateView; a hidden tab was already unregistered by
        // onHiddenChanged.
        if (!isHidden()) {
            GQTAppBus.main.unregister(this);
        }
        // Clears the chosen order type when the view goes away, so a later view starts with none.
        Constants.MY_ORDER_TITLE = "";
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Keeps bus registration tied to visibility, so a hidden fragment does not react to
        // order-type events.
        super.onHiddenChanged(hidden);
        if (hidden) {
            GQTAppBus.main.unregister(this);
        } else {
            GQTAppBus.main.register(this);
        }
    } 
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause; both must use the same page name for the page to be
        // timed.
        MobclickAgent.onPageStart("OrderFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderFragment");
    }
}
