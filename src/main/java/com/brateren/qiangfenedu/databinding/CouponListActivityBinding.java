/*
 * Gives typed access to the coupon_list_activity layout: a BaseToolBar and a ViewPagerWithTab
 * under a LinearLayout root. Every inflate path hands the inflated root to bind. bind constructs
 * the object only when both children are found, and otherwise throws naming the missing id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.ViewPagerWithTab;

public final class CouponListActivityBinding implements ViewBinding {
  /**
   * Outermost LinearLayout returned by getRoot; it is distinct from the two child views, which
   * bind finds beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final ViewPagerWithTab viewpager;

  private CouponListActivityBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar toolbar,
      @NonNull ViewPagerWithTab viewpager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back rather than the parent. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.coupon_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error names the missing view.
    int id;
    // toolbar is looked up first and viewpager second. For example, a layout with a toolbar but no
    // viewpager breaks out with id equal to R.id.viewpager, and the message names that id.
    missingId: {
      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerWithTab viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new CouponListActivityBinding((LinearLayout) rootView, toolbar, viewpager);
    }
    // Converts the numeric id to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
