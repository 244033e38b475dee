/*
 * Shows every comment for the item whose id arrives in the "id" extra, in a pull-to-refresh list
 * backed by DrivingRangeEvaluationAdapter. initViews creates the adapter over the evaluations list
 * and attaches the refresh listener; initData starts the first load. Each pull in either direction
 * repeats the same full load. loadEvaluation opens a progress dialog and calls queryComments, and
 * both callbacks stop the refresh spinner and close the dialog before updating the list or showing
 * a toast.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.DrivingRangeEvaluationAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.model.CommenEvalaution;
import com.torvolio.gqt.modeltype.CommenEvalautionsType;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommenEvaluationAllActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.listview)
    PullToRefreshListView mPullToRefreshListView;
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    private OrderService mOrderService;
    ListView listView;
    /**
     * Shared with the adapter when the adapter is built. loadEvaluation may replace this reference
     * with the server's list, which is why it also calls setData.
     */
    private ArrayList<CommenEvalaution> evaluations = new ArrayList<CommenEvalaution>();
    private DrivingRangeEvaluationAdapter adapter;
    /**
     * Stays null when the intent has no extras and is passed to queryComments unchanged.
     */
    private String id;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivingrange_evaluation_all);
        ButterKnife.inject(this);
        addActivity(this);
        mOrderService = ApiServices.getsOrderService();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            id = b.getString("id");
        }
    }

    @Override protected void initViews() {
        super.initViews();
        mTopTitle.setText("全部评论");
        // The inner ListView of the pull-to-refresh widget; the adapter is set on it, not on the
        // wrapper.
        listView = mPullToRefreshListView.getRefreshableView();
        adapter = new DrivingRangeEvaluationAdapter(this, evaluations);
        listView.setAdapter(adapter);
        initListView();
        mLeftBtn.setOnClickListener(this);
    }

    @Override protected void initData() {
        super.initData();
        // The callbacks use adapter and mPullToRefreshListView, so initViews must have run before
        // a response arrives.
        loadEvaluation();
    }

    private void loadEvaluation() {
        DialogUtils.showProgressDialog(this, "评论加载中...");
        mOrderService.queryComments(id,
            new OrderCallBack<CommenEvalautionsType>(null) {
                @Override public void success(final CommenEvalautionsType data,
                    final Response response) {
                    mPullToRefreshListView.onRefreshComplete();
                    DialogUtils.hideProgressDialog();
                    if (data.isResult()) {
                        if (data.getEvalautions() != null && data.getEvalautions().size() > 0) {
                            // A non-empty result replaces the whole list rather than adding to it,
                            // so repeated pulls never duplicate rows.
                            evaluations = data.getEvalautions();
                            adapter.setData(evaluations);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Clearing the current list before setData empties the display when
                            // the server returns no comments, even after an earlier load had
                            // filled it.
                            evaluations.clear();
                            adapter.setData(evaluations);
                            adapter.notifyDataSetChanged();
                            Toast.makeText(CommenEvaluationAllActivity.this, "暂无数据！",
                                Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A false result leaves the list as it was and shows the server's message.
                        Toast.makeText(CommenEvaluationAllActivity.this, data.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    }
                }

                @Override public void failure(final RetrofitError error) {
                    // onRefreshComplete is called on every outcome so the pull spinner stops even
                    // when the load fails.
                    mPullToRefreshListView.onRefreshComplete();
                    DialogUtils.hideProgressDialog();
                    String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                    Toast.makeText(CommenEvaluationAllActivity.this, errorMessage, Toast.LENGTH_SHORT)
                        .show();
                }
            });
    }

    private void initListView() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
                loadEvaluation();
            }

            // Pulling up reloads the same full list; there is no paging or offset.
            @Override public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
                loadEvaluation();
            }
        });
    }

    @Override public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                finish();
                break;
        }
    }
}
