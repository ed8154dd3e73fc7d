/*
 * Binds the order list row layout that carries a pay button. inflate builds
 * R.layout.order_list_item_non_pay, and bind finds five child views by ID and returns them in
 * final public fields along with the ConstraintLayout root. Unlike the pay-cancel and pay-success
 * row bindings, this one also requires the pay SuperTextView, so a layout without it fails in
 * bind.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class OrderListItemNonPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 imageView;

  @NonNull
  public final SuperTextView pay;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private OrderListItemNonPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 imageView, @NonNull SuperTextView pay, @NonNull TextView price,
      @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pay = pay;
    this.price = price;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemNonPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemNonPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row the parent's layout params.
    // The addView below is the only attach, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.order_list_item_non_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemNonPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view;
      QMUIRadiusImageView2 imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view with this ID that is not a
      // SuperTextView fails with ClassCastException at this assignment, not with the missing-view
      // message.
      id = R.id.pay;
      SuperTextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The root cast requires a ConstraintLayout
      // root.
      return new OrderListItemNonPayBinding((ConstraintLayout) rootView, imageView, pay, price,
          status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
