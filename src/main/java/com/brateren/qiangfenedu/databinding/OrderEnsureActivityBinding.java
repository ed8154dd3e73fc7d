/*
 * Gives typed, final access to the twenty-two child views of the order_ensure_activity layout,
 * whose root is a ConstraintLayout. Both inflate overloads inflate the layout and pass the root to
 * bind. Bind looks the views up in alphabetical order of their ids and builds the holder through
 * the private constructor only when all are found. Otherwise it throws with the name of the first
 * id it could not find, so callers get either a fully set holder or an exception.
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

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.OrderTextView;
import com.brateren.qiangfenedu.widget.ShadowButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class OrderEnsureActivityBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot. Bind casts the view it gets to ConstraintLayout,
   * so it must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressPlaceHolder;

  /**
   * ClAddress is also a ConstraintLayout but is a separate child; the lookups search only below
   * rootView, so the root itself never matches this id.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final QMUIRadiusImageView2 imgCourseCover;

  @NonNull
  public final LinearLayout llSelectCoupon;

  @NonNull
  public final LinearLayout llSelectPayType;

  @NonNull
  public final OrderTextView otvCouponPrice;

  @NonNull
  public final OrderTextView otvCourseDiscountPrice;

  @NonNull
  public final OrderTextView otvCourseOriginPrice;

  @NonNull
  public final OrderTextView otvQfCurrency;

  @NonNull
  public final ShadowButton pay;

  @NonNull
  public final SuperTextView stvDefault;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressSimple;

  @NonNull
  public final TextView tvCanCouponNumber;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRelPrice;

  @NonNull
  public final TextView tvTel;

  /**
   * Private and called only from bind with views already found. Several parameters share a type,
   * so position alone maps each view to its field.
   */
  private OrderEnsureActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressPlaceHolder, @NonNull ConstraintLayout clAddress,
      @NonNull FlexboxLayout flexBox, @NonNull ImageView imgChevron,
      @NonNull QMUIRadiusImageView2 imgCourseCover, @NonNull LinearLayout llSelectCoupon,
      @NonNull LinearLayout llSelectPayType, @NonNull OrderTextView otvCouponPrice,
      @NonNull OrderTextView otvCourseDiscountPrice, @NonNull OrderTextView otvCourseOriginPrice,
      @NonNull OrderTextView otvQfCurrency, @NonNull ShadowButton pay,
      @NonNull SuperTextView stvDefault, @NonNull BaseToolBar toolbar,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressSimple,
      @NonNull TextView tvCanCouponNumber, @NonNull TextView tvCourseTitle, @NonNull TextView tvName,
      @NonNull TextView tvPayType, @NonNull TextView tvRelPrice, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.addressPlaceHolder = addressPlaceHolder;
    this.clAddress = clAddress;
    this.flexBox = flexBox;
    this.imgChevron = imgChevron;
    this.imgCourseCover = imgCourseCover;
    this.llSelectCoupon = llSelectCoupon;
    this.llSelectPayType = llSelectPayType;
    this.otvCouponPrice = otvCouponPrice;
    this.otvCourseDiscountPrice = otvCourseDiscountPrice;
    this.otvCourseOriginPrice = otvCourseOriginPrice;
    this.otvQfCurrency = otvQfCurrency;
    this.pay = pay;
    this.stvDefault = stvDefault;
    this.toolbar = toolbar;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressSimple = tvAddressSimple;
    this.tvCanCouponNumber = tvCanCouponNumber;
    this.tvCourseTitle = tvCourseTitle;
    this.tvName = tvName;
    this.tvPayType = tvPayType;
    this.tvRelPrice = tvRelPrice;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderEnsureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so root layout attributes that need a parent, such as its layout
    // params, are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderEnsureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only lets it build the root's layout
    // params, and the manual addView below does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.order_ensure_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderEnsureActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.address_place_holder;
      // The value is cast to the declared type on assignment, so an address_place_holder view that
      // is not a TextView throws ClassCastException instead of breaking out.
      TextView addressPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (addressPlaceHolder == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.flex_box;
      // FlexboxLayout comes from the flexbox library. Like every other view here it is required,
      // so a layout without flex_box cannot be bound.
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.img_chevron;
      ImageView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.img_course_cover;
      QMUIRadiusImageView2 imgCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCourseCover == null) {
        break missingId;
      }

      id = R.id.ll_select_coupon;
      LinearLayout llSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCoupon == null) {
        break missingId;
      }

      id = R.id.ll_select_pay_type;
      LinearLayout llSelectPayType = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPayType == null) {
        break missingId;
      }

      // Four OrderTextView lookups follow one after another; each id must resolve to that class or
      // a subclass.
      id = R.id.otv_coupon_price;
      OrderTextView otvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (otvCouponPrice == null) {
        break missingId;
      }

      id = R.id.otv_course_discount_price;
      OrderTextView otvCourseDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (otvCourseDiscountPrice == null) {
        break missingId;
      }

      id = R.id.otv_course_origin_price;
      OrderTextView otvCourseOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (otvCourseOriginPrice == null) {
        break missingId;
      }

      id = R.id.otv_qf_currency;
      OrderTextView otvQfCurrency = ViewBindings.findChildViewById(rootView, id);
      if (otvQfCurrency == null) {
        break missingId;
      }

      // Pay is the layout's only ShadowButton; a view with this id of another class fails the cast
      // on assignment.
      id = R.id.pay;
      ShadowButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      // Stv_default must be a SuperTextView; a plain TextView with this id would fail the cast.
      id = R.id.stv_default;
      SuperTextView stvDefault = ViewBindings.findChildViewById(rootView, id);
      if (stvDefault == null) {
        break missingId;
      }

      // If toolbar and tv_tel were both absent, the message would name toolbar, because it is
      // checked first.
      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_simple;
      TextView tvAddressSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSimple == null) {
        break missingId;
      }

      id = R.id.tv_can_coupon_number;
      TextView tvCanCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCanCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_rel_price;
      TextView tvRelPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRelPrice == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order. Most are TextView, so swapping two such as
      // tvName and tvTel would compile and would bind each field to the other view.
      return new OrderEnsureActivityBinding((ConstraintLayout) rootView, addressPlaceHolder,
          clAddress, flexBox, imgChevron, imgCourseCover, llSelectCoupon, llSelectPayType,
          otvCouponPrice, otvCourseDiscountPrice, otvCourseOriginPrice, otvQfCurrency, pay,
          stvDefault, toolbar, tvAddressDetail, tvAddressSimple, tvCanCouponNumber, tvCourseTitle,
          tvName, tvPayType, tvRelPrice, tvTel);
    }
    // Runs only after a break; id still holds the lookup that failed, and getResourceName turns it
    // into a package:type/entry name for the message. The label and this local share the name
    // missingId, which Java allows because labels are a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
