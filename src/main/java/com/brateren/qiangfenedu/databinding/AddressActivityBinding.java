/*
 * Binds the address screen's layout, whose ConstraintLayout root holds a ShadowButton, a
 * RecyclerView, a SmartRefreshLayout and a BaseToolBar. Either inflate method loads
 * R.layout.address_activity and passes the root to bind. bind checks the four ids in order and
 * either builds the binding or throws, naming the first missing id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.ShadowButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AddressActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowButton createAddress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by id independently of recyclerView. bind does not check how the two views are
   * nested.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseToolBar toolbar;

  private AddressActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowButton createAddress, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.createAddress = createAddress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs. Adding
    // it to parent happens only on request.
    View root = inflater.inflate(R.layout.address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // The four lookups run in the order create_address, recycler_view, refresh_layout, toolbar.
    // The first null one stops the rest.
    missingId: {
      id = R.id.create_address;
      ShadowButton createAddress = ViewBindings.findChildViewById(rootView, id);
      if (createAddress == null) {
        break missingId;
      }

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

      // R.id.toolbar is the same id constant used by the about-us layout. The lookup is scoped
      // only by searching beneath this rootView.
      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here, or the cast throws ClassCastException.
      return new AddressActivityBinding((ConstraintLayout) rootView, createAddress, recyclerView,
          refreshLayout, toolbar);
    }
    // For example, a missing list view gives the name "com.brateren.qiangfenedu:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
