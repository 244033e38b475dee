package com.torvolio.gqt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.services.UserServiceImpl;

/**
 * 设置: links to the about page, feedback (which needs a logged-in user) and the user agreement,
 * and logout while someone is logged in. No extras, no result.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private View btnLogout;
    private UserServiceImpl mUserServiceImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        addActivity(this);
        btnLogout = findViewById(R.id.setting_logout);
        mUserServiceImpl = UserServiceImpl.getInstance(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.setting_back).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_agreement).setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    /** A login or logout elsewhere shows here on return. */
    @Override
    protected void onResume() {
        super.onResume();
        btnLogout.setVisibility(mUserServiceImpl.getCurrentUser() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back:
                onBackPressed();
                break;
            case R.id.setting_about:
                startActivity(new Intent(this, AboutUseActivity.class));
                break;
            case R.id.setting_feedback:
                // The feedback screen sends nothing without a user, so log in first.
                if (mUserServiceImpl.getCurrentUser() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, AboutFeedback.class));
                }
                break;
            case R.id.setting_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.setting_logout:
                showLogout();
                break;
            default:
                break;
        }
    }

    private void showLogout() {
        new AlertDialog.Builder(this).setTitle("退出账号").setMessage("是否退出当前账号？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUserServiceImpl.loginOut();
                        btnLogout.setVisibility(View.GONE);
                        Toast.makeText(SettingActivity.this, "已退出登录！", Toast.LENGTH_SHORT).show();
                    }
                }).create().show();
    }
}
