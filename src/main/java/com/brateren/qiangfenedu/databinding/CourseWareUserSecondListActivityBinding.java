/*
 * Gathers the six views of one course's handout page, including the edit-mode select-all and
 * delete buttons, into final fields resolved once. The inflate overloads create the tree and
 * delegate to bind; bind can also wrap a tree that already exists. Lookups run in field order and
 * stop at the first absent view. So no instance with a missing field is ever built.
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
import com.coorchice.library.SuperTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds course_ware_user_second_list_activity: one course's downloaded handouts, with the
 * select-all and delete bar of edit mode.
 */
public final class CourseWareUserSecondListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view under ll_container must be one. Otherwise the assignment in
   * bind fails with ClassCastException, because the generic lookup result is cast to the local
   * variable's type.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SuperTextView stvCheckAll;

  @NonNull
  public final SuperTextView stvDelete;

  @NonNull
  public final BaseToolBar toolbar;

  private CourseWareUserSecondListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SuperTextView stvCheckAll,
      @NonNull SuperTextView stvDelete, @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stvCheckAll = stvCheckAll;
    this.stvDelete = stvDelete;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseWareUserSecondListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseWareUserSecondListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent shape the layout params without
    // attaching. Attaching then happens only when requested, which needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.course_ware_user_second_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseWareUserSecondListActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the error names. For example, if ll_container,
    // recycler_view and refresh_layout are found but stv_check_all and stv_delete are both absent,
    // the exception names stv_check_all. The stv_delete lookup is never reached.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      id = R.id.stv_check_all;
      SuperTextView stvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (stvCheckAll == null) {
        break missingId;
      }

      id = R.id.stv_delete;
      SuperTextView stvDelete = ViewBindings.findChildViewById(rootView, id);
      if (stvDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every child has been checked non-null by this point; only the root cast can still fail,
      // throwing ClassCastException for a non-LinearLayout root.
      return new CourseWareUserSecondListActivityBinding((LinearLayout) rootView, llContainer,
          recyclerView, refreshLayout, stvCheckAll, stvDelete, toolbar);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the view
    // by name rather than by its bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
