/*
 * Wires four views of activity_setting to one click handler. Back acts like the system back key,
 * and about and agreement open their screens. Feedback opens only for a current user and sends
 * everyone else to the login screen. mUserServiceImpl is fetched in onCreate and checked on each
 * feedback tap.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.services.UserServiceImpl;

/**
 * 设置: links to the about page, feedback (which needs a logged-in user) and the user agreement.
 * No extras, no result.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private UserServiceImpl mUserServiceImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        addActivity(this);
        // Fetched once here, but onClick asks getCurrentUser again at each tap instead of caching
        // the user.
        mUserServiceImpl = UserServiceImpl.getInstance(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // All four views share this activity as their listener, and onClick tells them apart by
        // id.
        findViewById(R.id.setting_back).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_agreement).setOnClickListener(this);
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
            default:
                break;
        }
    }
}
