/*
 * Binds the user screen layout, rooted in a ConstraintLayout, to typed fields for seventeen child
 * views. These are a SmartRefreshLayout, nine UserCenterItem entries, two ImageViews, a
 * QMUIRadiusImageView2, a TextView, a LinearLayout, a nested ConstraintLayout and a plain View.
 * inflate builds the view tree and hands it to bind. bind finds each child by id in a fixed order
 * and returns an instance only when every one is present. A single absent view stops binding at
 * once with an exception naming that view's id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.UserCenterItem;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserCenterItem aboutUs;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ImageView imgActiveCover;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout llLoginContainer;

  @NonNull
  public final UserCenterItem onlineContact;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UserCenterItem telContact;

  @NonNull
  public final TextView tvNickName;

  /**
   * Typed as QMUIRadiusImageView2. The lookup in bind is generic, so if the layout uses another
   * view class under this id, the assignment there throws ClassCastException.
   */
  @NonNull
  public final QMUIRadiusImageView2 tvUserIcon;

  @NonNull
  public final UserCenterItem userAddress;

  @NonNull
  public final UserCenterItem userCoupon;

  @NonNull
  public final UserCenterItem userCourseWare;

  @NonNull
  public final UserCenterItem userDownlaod;

  @NonNull
  public final UserCenterItem userExpress;

  @NonNull
  public final UserCenterItem userOrder;

  /**
   * Typed as a plain View, so any view class placed under this id in the layout binds without a
   * cast failure.
   */
  @NonNull
  public final View viewMsgPoint;

  /**
   * Only bind calls this, after all seventeen lookups have returned a view.
   */
  private UserFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull UserCenterItem aboutUs,
      @NonNull ConstraintLayout clMore, @NonNull ImageView imgActiveCover,
      @NonNull ImageView imgMore, @NonNull LinearLayout llLoginContainer,
      @NonNull UserCenterItem onlineContact, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull UserCenterItem telContact, @NonNull TextView tvNickName,
      @NonNull QMUIRadiusImageView2 tvUserIcon, @NonNull UserCenterItem userAddress,
      @NonNull UserCenterItem userCoupon, @NonNull UserCenterItem userCourseWare,
      @NonNull UserCenterItem userDownlaod, @NonNull UserCenterItem userExpress,
      @NonNull UserCenterItem userOrder, @NonNull View viewMsgPoint) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.clMore = clMore;
    this.imgActiveCover = imgActiveCover;
    this.imgMore = imgMore;
    this.llLoginContainer = llLoginContainer;
    this.onlineContact = onlineContact;
    this.refreshLayout = refreshLayout;
    this.telContact = telContact;
    this.tvNickName = tvNickName;
    this.tvUserIcon = tvUserIcon;
    this.userAddress = userAddress;
    this.userCoupon = userCoupon;
    this.userCourseWare = userCourseWare;
    this.userDownlaod = userDownlaod;
    this.userExpress = userExpress;
    this.userOrder = userOrder;
    this.viewMsgPoint = viewMsgPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. The root is added by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups run in field order. The first one that comes back null jumps past the return to the
    // error path below, so later ids are never checked.
    missingId: {
      id = R.id.about_us;
      UserCenterItem aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.img_active_cover;
      ImageView imgActiveCover = ViewBindings.findChildViewById(rootView, id);
      if (imgActiveCover == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.ll_login_container;
      LinearLayout llLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLoginContainer == null) {
        break missingId;
      }

      id = R.id.online_contact;
      UserCenterItem onlineContact = ViewBindings.findChildViewById(rootView, id);
      if (onlineContact == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tel_contact;
      UserCenterItem telContact = ViewBindings.findChildViewById(rootView, id);
      if (telContact == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_icon;
      QMUIRadiusImageView2 tvUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIcon == null) {
        break missingId;
      }

      id = R.id.user_address;
      UserCenterItem userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_coupon;
      UserCenterItem userCoupon = ViewBindings.findChildViewById(rootView, id);
      if (userCoupon == null) {
        break missingId;
      }

      id = R.id.user_course_ware;
      UserCenterItem userCourseWare = ViewBindings.findChildViewById(rootView, id);
      if (userCourseWare == null) {
        break missingId;
      }

      id = R.id.user_downlaod;
      UserCenterItem userDownlaod = ViewBindings.findChildViewById(rootView, id);
      if (userDownlaod == null) {
        break missingId;
      }

      id = R.id.user_express;
      UserCenterItem userExpress = ViewBindings.findChildViewById(rootView, id);
      if (userExpress == null) {
        break missingId;
      }

      id = R.id.user_order;
      UserCenterItem userOrder = ViewBindings.findChildViewById(rootView, id);
      if (userOrder == null) {
        break missingId;
      }

      id = R.id.view_msg_point;
      View viewMsgPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewMsgPoint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new UserFragmentBinding((ConstraintLayout) rootView, aboutUs, clMore, imgActiveCover,
          imgMore, llLoginContainer, onlineContact, refreshLayout, telContact, tvNickName,
          tvUserIcon, userAddress, userCoupon, userCourseWare, userDownlaod, userExpress, userOrder,
          viewMsgPoint);
    }
    // Only the first missing view is named. With tel_contact and user_order both absent, id still
    // holds R.id.tel_contact, and getResourceName turns it into a name of the form
    // package:id/tel_contact for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
