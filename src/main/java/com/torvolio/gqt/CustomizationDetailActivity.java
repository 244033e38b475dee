/*
 * Shows one bank picture and its name, chosen by the integer "id" extra that CustomizationActivity
 * sets from the tapped grid position. onCreate binds the views, fills the picture and title
 * through offerBankImg when extras exist, and makes the left button go back and close the screen.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;

public class CustomizationDetailActivity extends BaseActivity  {
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    @InjectView(R.id.image)
    ImageView imgBank;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization_detail);
        ButterKnife.inject(this);
        addActivity(this);
        Bundle b = getIntent().getExtras();
        if (b != null){
            // getInt returns 0 when the key is absent, so a bundle without "id" shows the first
            // bank.
            int id = b.getInt("id");
            offerBankImg(id);
        }
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomizationDetailActivity.this.onBackPressed();
                finish();
            }
        });
    }

    /**
     * Ids 0 to 5 select drawables bank1 to bank6 and matching titles; any other id leaves the
     * picture and title as the layout defines them.
     */
    private void offerBankImg(int id) {
        switch (id){
            case 0:
                imgBank.setImageDrawable(getResources().getDrawable(R.drawable.bank1));
                mTopTitle.setText("工商银行");
                break;
            case 1:
                imgBank.setImageDrawable(getResources().getDrawable(R.drawable.bank2));
                mTopTitle.setText("上海银行");
                break;
            case 2:
                imgBank.setImageDrawable(getResources().getDrawable(R.drawable.bank3));
                mTopTitle.setText("兴业银行");
                break;
            case 3:
                imgBank.setImageDrawable(getResources().getDrawable(R.drawable.bank4));
                mTopTitle.setText("中国银行");
                break;
            case 4:
                imgBank.setImageDrawable(getResources().getDrawable(R.drawable.bank5));
                mTopTitle.setText("广发银行");
                break;
            case 5:
                imgBank.setImageDrawable(getResources().getDrawable(R.drawable.bank6));
                mTopTitle.setText("中信银行");
                break;
            default:
                break;
        }
    }


}
