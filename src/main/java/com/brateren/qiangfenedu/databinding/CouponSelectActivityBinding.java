/*
 * Gives typed access to the coupon_select_activity layout: a RecyclerView, a SmartRefreshLayout
 * and a BaseToolBar under a LinearLayout root. Both inflate overloads end in bind. bind resolves
 * the three children in a fixed order and builds the object only when all three are found;
 * otherwise it throws, naming the first id it could not find.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CouponSelectActivityBinding implements ViewBinding {
  /**
   * Outermost LinearLayout returned by getRoot; bind's cast fails with ClassCastException for a
   * root of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseToolBar toolbar;

  private CouponSelectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root, not the parent. The
    // optional parent only supplies layout params, and attachToParent true requires it to be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.coupon_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSelectActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error names the missing view.
    int id;
    // Order is recycler_view, refresh_layout, toolbar. For example, if the first two are found but
    // toolbar is not, the break leaves id set to R.id.toolbar and the message names it.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CouponSelectActivityBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          toolbar);
    }
    // Converts the failing numeric id to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
