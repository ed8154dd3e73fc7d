/*
 * Resolves the three children of the course handout list page once and keeps them as final fields,
 * so callers never look them up again. The inflate overloads build the view tree and pass it to
 * bind; a caller can also call bind on a tree it already holds. Both paths go through the same
 * checks, and bind throws at the first child it cannot find. A returned instance therefore always
 * has every field set.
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

/**
 * Binds course_ware_user_first_list_activity: the downloaded handouts grouped by course: a toolbar
 * over a refreshable list.
 */
public final class CourseWareUserFirstListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseToolBar toolbar;

  private CourseWareUserFirstListActivityBinding(@NonNull LinearLayout rootView,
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
  public static CourseWareUserFirstListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseWareUserFirstListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attachment is
    // always deferred to the branch below. If attachToParent is true with a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.course_ware_user_first_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseWareUserFirstListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block to one shared error path. The id variable
    // always holds the last id tried, so the message names the first missing view in lookup order.
    // For example, with both refresh_layout and toolbar absent, the error reports refresh_layout.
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of returning.
      return new CourseWareUserFirstListActivityBinding((LinearLayout) rootView, recyclerView,
          refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
