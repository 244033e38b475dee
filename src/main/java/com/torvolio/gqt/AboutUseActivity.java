/*
 * Shows a static screen: it inflates its layout, binds the title and back button, registers itself
 * through addActivity, sets a fixed title and closes when back is tapped.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;

public class AboutUseActivity extends BaseActivity {
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;

   @InjectView(R.id.top_left_btn)
    ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Injection must follow setContentView because the views are found in the inflated layout;
        // until then mTopTitle and mBack are null.
        ButterKnife.inject(this);
        addActivity(this);

        mTopTitle.setText("关于高球通");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }
}
