/*
 * Fills ProductDetailActivity's hooks from one TeacherClass. readExtras takes the class and its
 * merchant id, and showProduct fills the views and resets the count to 1. The item hooks then feed
 * the shared order path. A missing product leaves the screen unfilled and hasItem false.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.TeacherClass;
import com.torvolio.gqt.utils.DateUtil;
import com.torvolio.gqt.utils.ImageTools;

/**
 * 课程订单支付: confirms and pays a coach's class. Extra: "product" (TeacherClass). The buyer picks
 * how many places (at most the remaining ones); the order is created for the class's item and
 * coach, paid, and CommenPayResultActivity opens with the class order detail behind it. The
 * order calls are the shared create-order path and the training pay path (DrivingRangeService's
 * orderCreate and confirmOrder).
 */
public class TeacherClassOrderPayActivity extends ProductDetailActivity {

    private TeacherClass teacherClass;

    @Override
    protected void readExtras(Bundle extras) {
        teacherClass = (TeacherClass) extras.get("product");
        if (teacherClass != null) {
            // merchantId is set only when a product came with the intent.
            merchantId = teacherClass.getMerchantId();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("确认订单");
    }

    @Override
    protected void initData() {
        super.initData();
        if (teacherClass != null) {
            showProduct();
        }
    }

    @Override
    protected void showProduct() {
        tvName.setText(teacherClass.getName());
        // An empty price gives an empty label, and "99" gives "￥99/人".
        tvPrice.setText(TextUtils.isEmpty(teacherClass.getPrice()) ? "" : "￥" + teacherClass.getPrice() + "/人");
        // -1 is the fallback passed to parseInt, and a negative stock or remain blanks the
        // enrolment line.
        int stock = parseInt(teacherClass.getStock(), -1);
        int remain = parseInt(teacherClass.getRemain(), -1);
        // Places taken against places offered, e.g. stock 20 and remain 5 give "已报名15/20".
        tvStock.setText(stock >= 0 && remain >= 0 ? "已报名" + (stock - remain) + "/" + stock : "");
        // Missing date or time parts print as empty text around the weekday from DateUtil.getWeek.
        tvTime.setText("开课时间：" + (teacherClass.getStartDate() == null ? "" : teacherClass.getStartDate())
                + " " + DateUtil.getWeek(teacherClass.getStartWeek()) + " "
                + (teacherClass.getStartTime() == null ? "" : teacherClass.getStartTime()));
        tvPlace.setVisibility(View.VISIBLE);
        tvPlace.setText("上课地点：" + join(teacherClass.getSaleMerchantName(), teacherClass.getSaleMerchantAddress()));
        tvRules.setText(TextUtils.isEmpty(teacherClass.getMerchantName()) ? "" : "教练：" + teacherClass.getMerchantName());
        tvTips.setText(teacherClass.getTips());
        tvDesc.setText(teacherClass.getDesc());
        // The chosen name is a path appended to IMAGE_URL; when both image and logo are empty, the
        // default drawable is used.
        String logo = !TextUtils.isEmpty(teacherClass.getImage()) ? teacherClass.getImage() : teacherClass.getLogo();
        if (!TextUtils.isEmpty(logo)) {
            ImageLoader.getInstance().displayImage(IMAGE_URL + logo, imgProduct, MyApplication.getOptions(),
                    ImageTools.getAnimateFirstDisplayListener());
        } else {
            imgProduct.setImageResource(R.drawable.defult);
        }
        // Every redraw starts the count again at 1 before showing it.
        count = 1;
        showCount();
    }

    private static String join(String a, String b) {
        // The space appears only when both parts are non-empty, e.g. ("A", "B") gives "A B", ("A",
        // null) gives "A", and (null, null) gives "".
        return (a == null ? "" : a) + (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) ? " " : "") + (b == null ? "" : b);
    }

    @Override
    protected int maxCount() {
        int remain = parseInt(teacherClass == null ? null : teacherClass.getRemain(), -1);
        // A remain of 5 caps the count at 5, while a missing or negative remain gives no practical
        // cap.
        return remain < 0 ? Integer.MAX_VALUE : remain;
    }

    @Override
    protected boolean hasItem() {
        return teacherClass != null;
    }

    @Override
    protected String itemId() {
        // Unlike itemPrice, itemId and itemName read teacherClass without a null check, so they
        // need hasItem to be true.
        return teacherClass.getItemId();
    }

    @Override
    protected String itemName() {
        return teacherClass.getName();
    }

    @Override
    protected String itemPrice() {
        return teacherClass == null ? null : teacherClass.getPrice();
    }

    @Override
    protected String resultFrom() {
        return "3";
    }
}
