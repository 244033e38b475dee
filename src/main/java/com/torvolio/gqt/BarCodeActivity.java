/*
 * Shows a ticket: it reads the ticket string, name and date from the launching intent's extras,
 * shows them as text and renders the ticket string as a 400 by 400 QR code. initViews sets a fixed
 * title and makes the back button close the screen.
 */
package com.torvolio.gqt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.utils.ImageTools;

public class BarCodeActivity extends BaseActivity {
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;

    @InjectView(R.id.order_name)
    TextView tvOrderName;

    @InjectView(R.id.top_title_view)
    TextView mTopTitle;

    @InjectView(R.id.play_date)
    TextView tvPlayDate;

    @InjectView( R.id.coupon_number)
    TextView tvCouponNumber;

    @InjectView(R.id.bar_code)
    ImageView imgBarCode;

    private String barCode;
    private String orderName;
    private String date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        ButterKnife.inject(this);

        Bundle b = this.getIntent().getExtras();
        // Without extras nothing is filled in and no code is drawn; a missing key yields null from
        // getString for that field.
        if(b!=null){
            barCode = b.getString("ticket");
            orderName = b.getString("name");
            date = b.getString("date");
            tvCouponNumber.setText(barCode);
            tvOrderName.setText(orderName);
            tvPlayDate.setText(date);

            Bitmap bitmap = null;
            try {
                // An encoding failure is only logged; bitmap stays null, so the image view is left
                // unchanged.
                bitmap = ImageTools.encodeAsBitmap(barCode, BarcodeFormat.QR_CODE, 400, 400);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                imgBarCode.setImageBitmap(bitmap);
            }

        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("我的二维码");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }
}
