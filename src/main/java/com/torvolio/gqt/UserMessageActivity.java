/*
 * Lists the logged-in user's messages, one title and text per row. onCreate finds the views and
 * services, and the base class then calls initViews, which attaches the adapter, and initData,
 * which starts the one load. The inner adapter reads the activity's message list directly, so the
 * load callback only refills that list and notifies. Without a stored user no request is made.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.PushMessage;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.UserMessageType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的消息: the messages sent to the logged-in user (the ones the user centre counts), title and
 * text, newest as the server orders them. No extras, no result. UserInfoFragment opens it only
 * for a logged-in user and reloads the unread count when it shows again.
 */
public class UserMessageActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private TextView tvEmpty;

    private UserService mUserService;
    private UserServiceImpl mUserServiceImpl;

    /**
     * The adapter's only data; it is filled in place and never replaced, so the adapter needs no
     * setter.
     */
    private final ArrayList<PushMessage> messages = new ArrayList<PushMessage>();
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        addActivity(this);
        mListView = (ListView) findViewById(R.id.message_list);
        tvEmpty = (TextView) findViewById(R.id.message_empty);
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.message_back).setOnClickListener(this);
        adapter = new MessageAdapter();
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadMessages();
    }

    /**
     * Uses the stored user's token; the progress dialog shown before the request is hidden first
     * in both callbacks, so it never stays up after a reply or an error.
     */
    private void loadMessages() {
        User user = mUserServiceImpl.getCurrentUser();
        if (user == null) {
            Toast.makeText(this, "用户已失效，请重新登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtils.showProgressDialog(this, "数据加载中...");
        mUserService.getMessages(user.getToken(), new UserCallBack<UserMessageType>(null) {
            @Override
            public void success(UserMessageType data, Response response) {
                DialogUtils.hideProgressDialog();
                if (data.isResult()) {
                    // Cleared before adding so the list holds exactly this reply's messages, with
                    // no duplicates from earlier contents.
                    messages.clear();
                    // A successful reply with a null list counts as empty and shows the empty
                    // text.
                    if (data.getMessages() != null) {
                        messages.addAll(data.getMessages());
                    }
                    adapter.notifyDataSetChanged();
                    // Changed only after a successful reply; an error reply or a failed request
                    // leaves it as it was.
                    tvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // A false result shows the server's own text and keeps the rows already shown.
                    Toast.makeText(UserMessageActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                Toast.makeText(UserMessageActivity.this, RetrofitErrorHelp.getRetrofitErrorMessage(error),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message_back) {
            onBackPressed();
        }
    }

    /**
     * Row count and items come straight from the outer messages list, so a change to it shows
     * after notifyDataSetChanged.
     */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public PushMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated against the list without attaching, so the row layout's own width and
                // height apply; recycled rows are reused as they come.
                convertView = LayoutInflater.from(UserMessageActivity.this)
                        .inflate(R.layout.list_item_user_message, parent, false);
            }
            TextView tvTitle = ViewHolder.get(convertView, R.id.message_item_title);
            TextView tvContent = ViewHolder.get(convertView, R.id.message_item_content);
            // Every call sets the title, its visibility and the content again, since a recycled
            // row still shows the previous message.
            PushMessage message = getItem(position);
            tvTitle.setText(message.getTitle());
            // Visibility is set both ways, so a recycled row whose title was hidden shows the next
            // non-empty title.
            tvTitle.setVisibility(TextUtils.isEmpty(message.getTitle()) ? View.GONE : View.VISIBLE);
            tvContent.setText(message.getContent());
            return convertView;
        }
    }
}
