/*
 * Maps the widget_coupon_view layout onto typed fields: a QMUIConstraintLayout root containing a
 * nested ConstraintLayout, six text views, two image views and a plain View. inflate always goes
 * through bind, which checks ten ids in sequence. bind either returns a binding with all ten set
 * or throws naming the first id it could not find. getRoot returns the QMUI type, so callers can
 * use that class without casting.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class WidgetCouponViewBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id under the root, distinct from the root itself.
   */
  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final TextView couponDetails;

  @NonNull
  public final TextView discountInfo;

  /**
   * Declared as plain View, so bind accepts any view type for R.id.holder and only its absence
   * makes the lookup fail.
   */
  @NonNull
  public final View holder;

  @NonNull
  public final ImageView imageExpand;

  @NonNull
  public final ImageView imageStatusFlag;

  @NonNull
  public final TextView isAllCanUse;

  @NonNull
  public final TextView timeRange;

  @NonNull
  public final TextView useCondition;

  @NonNull
  public final TextView useExplain;

  /**
   * Private; the eleven arguments come from bind, already checked for null.
   */
  private WidgetCouponViewBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull ConstraintLayout clDetail, @NonNull TextView couponDetails,
      @NonNull TextView discountInfo, @NonNull View holder, @NonNull ImageView imageExpand,
      @NonNull ImageView imageStatusFlag, @NonNull TextView isAllCanUse,
      @NonNull TextView timeRange, @NonNull TextView useCondition, @NonNull TextView useExplain) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.couponDetails = couponDetails;
    this.discountInfo = discountInfo;
    this.holder = holder;
    this.imageExpand = imageExpand;
    this.imageStatusFlag = imageStatusFlag;
    this.isAllCanUse = isAllCanUse;
    this.timeRange = timeRange;
    this.useCondition = useCondition;
    this.useExplain = useExplain;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_coupon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCouponViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ten lookups run in field order. A missing cl_detail stops at the first step, while a
    // missing use_explain is only caught after the other nine succeed.
    missingId: {
      id = R.id.cl_detail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.coupon_details;
      TextView couponDetails = ViewBindings.findChildViewById(rootView, id);
      if (couponDetails == null) {
        break missingId;
      }

      id = R.id.discount_info;
      TextView discountInfo = ViewBindings.findChildViewById(rootView, id);
      if (discountInfo == null) {
        break missingId;
      }

      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.image_expand;
      ImageView imageExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.image_status_flag;
      ImageView imageStatusFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusFlag == null) {
        break missingId;
      }

      id = R.id.is_all_can_use;
      TextView isAllCanUse = ViewBindings.findChildViewById(rootView, id);
      if (isAllCanUse == null) {
        break missingId;
      }

      id = R.id.time_range;
      TextView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      id = R.id.use_condition;
      TextView useCondition = ViewBindings.findChildViewById(rootView, id);
      if (useCondition == null) {
        break missingId;
      }

      id = R.id.use_explain;
      TextView useExplain = ViewBindings.findChildViewById(rootView, id);
      if (useExplain == null) {
        break missingId;
      }

      // Throws ClassCastException if the XML root is a plain ConstraintLayout or any type other
      // than QMUIConstraintLayout.
      return new WidgetCouponViewBinding((QMUIConstraintLayout) rootView, clDetail, couponDetails,
          discountInfo, holder, imageExpand, imageStatusFlag, isAllCanUse, timeRange, useCondition,
          useExplain);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
