/*
 * Wraps one inflated express list row, a ConstraintLayout, and exposes its nine child views as
 * final fields so callers reach them without repeated lookups. Both inflate overloads lead into
 * bind, which looks up each child by id in a fixed order. It builds the instance only when every
 * child is found; otherwise it throws, naming the first id that was missing. getRoot hands back
 * the same root view that bind received.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brateren.qiangfenedu.R;

public final class ExpressListItemBinding implements ViewBinding {
  /**
   * Root of the row. bind casts the view it is given to ConstraintLayout only after all lookups
   * succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that takes its position from other views. It is held like
   * the other children, and bind still requires it to exist under the root.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final RoundedImageView imgExpressUserIcon;

  @NonNull
  public final ImageView imgIntoExpressDetail;

  @NonNull
  public final TextView tvExpressDeliveryName;

  @NonNull
  public final TextView tvExpressDetailInfo;

  @NonNull
  public final TextView tvExpressDetailStatus;

  @NonNull
  public final TextView tvExpressStatus;

  @NonNull
  public final TextView tvExpressTel;

  @NonNull
  public final View viewHorLine;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ExpressListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier2,
      @NonNull RoundedImageView imgExpressUserIcon, @NonNull ImageView imgIntoExpressDetail,
      @NonNull TextView tvExpressDeliveryName, @NonNull TextView tvExpressDetailInfo,
      @NonNull TextView tvExpressDetailStatus, @NonNull TextView tvExpressStatus,
      @NonNull TextView tvExpressTel, @NonNull View viewHorLine) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.imgExpressUserIcon = imgExpressUserIcon;
    this.imgIntoExpressDetail = imgIntoExpressDetail;
    this.tvExpressDeliveryName = tvExpressDeliveryName;
    this.tvExpressDetailInfo = tvExpressDetailInfo;
    this.tvExpressDetailStatus = tvExpressDetailStatus;
    this.tvExpressStatus = tvExpressStatus;
    this.tvExpressTel = tvExpressTel;
    this.viewHorLine = viewHorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the inflater has nothing to build
    // LayoutParams from, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the call returns the inflated row itself rather than the
    // parent. Passing parent still lets the inflater build matching LayoutParams; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.express_list_item, parent, false);
    // Pass true only with a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block. A failed lookup breaks out with id still holding that lookup's id, which
    // skips the constructor and falls through to the throw.
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.img_express_user_icon;
      RoundedImageView imgExpressUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgExpressUserIcon == null) {
        break missingId;
      }

      id = R.id.img_into_express_detail;
      ImageView imgIntoExpressDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgIntoExpressDetail == null) {
        break missingId;
      }

      id = R.id.tv_express_delivery_name;
      TextView tvExpressDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressDeliveryName == null) {
        break missingId;
      }

      id = R.id.tv_express_detail_info;
      TextView tvExpressDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressDetailInfo == null) {
        break missingId;
      }

      id = R.id.tv_express_detail_status;
      TextView tvExpressDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressDetailStatus == null) {
        break missingId;
      }

      id = R.id.tv_express_status;
      TextView tvExpressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressStatus == null) {
        break missingId;
      }

      id = R.id.tv_express_tel;
      TextView tvExpressTel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressTel == null) {
        break missingId;
      }

      id = R.id.view_hor_line;
      View viewHorLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ExpressListItemBinding((ConstraintLayout) rootView, barrier2,
          imgExpressUserIcon, imgIntoExpressDetail, tvExpressDeliveryName, tvExpressDetailInfo,
          tvExpressDetailStatus, tvExpressStatus, tvExpressTel, viewHorLine);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry. For example, a
    // missing tv_express_tel is reported by that entry name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
