/*
 * Wraps the coupon_list_item layout, whose root is a CouponView exposed both through getRoot and
 * as coupon. bind performs no id lookup, so the only ways it can fail are a null argument or a
 * root of another type.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.CouponView;

public final class CouponListItemBinding implements ViewBinding {
  @NonNull
  private final CouponView rootView;

  @NonNull
  public final CouponView coupon;

  private CouponListItemBinding(@NonNull CouponView rootView, @NonNull CouponView coupon) {
    this.rootView = rootView;
    this.coupon = coupon;
  }

  @Override
  @NonNull
  public CouponView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned CouponView has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListItemBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // coupon and rootView refer to one object, since the layout consists of the CouponView alone.
    CouponView coupon = (CouponView) rootView;

    return new CouponListItemBinding((CouponView) rootView, coupon);
  }
}
