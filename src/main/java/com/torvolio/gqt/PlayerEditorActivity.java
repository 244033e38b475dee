/*
 * Renames or deletes one of the current user's players. onCreate binds the views, takes the API
 * user service and the logged-in user, and pre-fills the name from the "player" extra. initViews
 * sets the title and the save label and registers a single click handler. Save and delete both
 * send the user's token and the player's id, show a progress dialog until a response arrives, and
 * on success return RESULT_OK with a "result" extra of "update" or "delete". Server rejections and
 * network errors only show a toast and leave the screen open.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.Player;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.PlayersType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayerEditorActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.player_name)
    EditText edtName;
    @InjectView(R.id.top_right_btn)
    TextView mRightView;
    @InjectView(R.id.btn_delete)
    Button btnDelete;
    @InjectView(R.id.btn_clear)
    ImageView imgClear;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    private UserService mUserService;
    private UserServiceImpl mUserServiceImpl;
    /**
     * Its token goes with every update and delete request.
     */
    private User user;
    /**
     * Both requests read player.getId(), so this screen expects the "player" extra to be supplied.
     */
    private Player player;
    private String type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_editor);
        ButterKnife.inject(this);
        addActivity(this);
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        user = mUserServiceImpl.getCurrentUser();
        Bundle b = getIntent().getExtras();
        if(b!=null){
            // Whatever object is stored under "player" is cast to Player; an object of another
            // type throws here.
            player = (Player) b.get("player");
            if(player!=null){
                // With no player, the name field starts empty.
                edtName.setText(player.getName());
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("编辑我的球友");
        mLeftBtn.setOnClickListener(this);
        mRightView.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        // The right-hand header view serves as the save button, so its label is set here beside
        // its listener.
        mRightView.setText("保存");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                // Only empties the field; nothing is sent until save is pressed.
                edtName.setText("");
                break;
            case R.id.top_left_btn:
                onBackPressed();
                finish();
                break;
            case R.id.top_right_btn:
                // Save reads the field's current text, so clearing and then saving stops at the
                // empty-name error.
                updatePlayer();
                break;
            case R.id.btn_delete:
                deletePlayer();
                break;
        }
    }

    /**
     * Runs as soon as delete is pressed, with no confirmation step before the request.
     */
    private void deletePlayer() {
        // The dialog opens before the request, and both callbacks hide it first, so any response
        // closes it.
        DialogUtils.showProgressDialog(this, "球友删除中，请稍候...");
        mUserService.deletePlayers(user.getToken(), player.getId(), new UserCallBack<PlayersType>(null) {
            @Override
            public void success(PlayersType data, Response response) {
                DialogUtils.hideProgressDialog();
                if (data.isResult()) {
                    Toast.makeText(PlayerEditorActivity.this, "球友删除成功！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // The caller reads this extra to tell a deletion apart from an update, since
                    // both return RESULT_OK.
                    intent.putExtra("result", "delete");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A false result keeps the editor open with the server's message, so the
                    // player stays as it was.
                    Toast.makeText(PlayerEditorActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(PlayerEditorActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updatePlayer() {
        // Only a truly empty field is rejected; the text is not trimmed, so a single space passes
        // and is sent as the name.
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            edtName.setError("球友姓名不能为空！");
        } else {
            DialogUtils.showProgressDialog(this, "球友更新中，请稍候...");
            // The name is read again here, and the player keeps its id, so the server updates the
            // same record in place.
            mUserService.updatePlayers(user.getToken(), edtName.getText().toString(), player.getId(), new UserCallBack<PlayersType>(null) {
                @Override
                public void success(PlayersType data, Response response) {
                    DialogUtils.hideProgressDialog();
                    if (data.isResult()) {
                        Toast.makeText(PlayerEditorActivity.this, "球友更新成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // Marks the result as an update so the caller can handle it differently
                        // from "delete".
                        intent.putExtra("result", "update");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(PlayerEditorActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // The dialog is hidden before the toast so the error text is not left behind
                    // it.
                    DialogUtils.hideProgressDialog();
                    String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                    Toast.makeText(PlayerEditorActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }
}
