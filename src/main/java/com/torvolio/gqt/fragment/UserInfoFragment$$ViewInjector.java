package com.torvolio.gqt.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torvolio.gqt.R;

public class UserInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.fragment.UserInfoFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.message_number);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493112' for field 'btnMsgNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnMsgNumber = (android.widget.TextView) view;
    view = finder.findById(source, R.id.service_call);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493085' for field 'viewServiceCall' and field 'tvCall' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewServiceCall = view;
    target.tvCall = (android.widget.TextView) view;
    view = finder.findById(source, R.id.view_user_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493082' for field 'viewFriend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewFriend = view;
    view = finder.findById(source, R.id.view_invitation_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493083' for field 'viewInvitaCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewInvitaCode = view;
    view = finder.findById(source, R.id.view_user_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493081' for field 'viewMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewMessage = view;
    view = finder.findById(source, R.id.message_number_bg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493197' for field 'msgNumberBg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.msgNumberBg = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.view_voucher);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493204' for field 'viewVoucher' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewVoucher = view;
    view = finder.findById(source, R.id.user_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492960' for field 'tvUsername' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvUsername = (android.widget.TextView) view;
    view = finder.findById(source, R.id.user_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492959' for field 'imgPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgPhoto = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.view_set);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493084' for field 'viewSet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewSet = view;
  }

  public static void reset(com.torvolio.gqt.fragment.UserInfoFragment target) {
    target.btnMsgNumber = null;
    target.viewServiceCall = null;
    target.tvCall = null;
    target.viewFriend = null;
    target.viewInvitaCode = null;
    target.viewMessage = null;
    target.msgNumberBg = null;
    target.viewVoucher = null;
    target.tvUsername = null;
    target.imgPhoto = null;
    target.mTopTitle = null;
    target.mLeftBtn = null;
    target.viewSet = null;
  }
}
