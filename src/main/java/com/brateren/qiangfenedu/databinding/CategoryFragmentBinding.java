/*
 * Gives typed access to the views of the category_fragment layout so callers need not look each
 * one up by id. Both inflate overloads inflate the layout and pass its root to bind. bind searches
 * for the six required children in a fixed order and builds the object only when every one exists.
 * Otherwise it throws, naming the first id it could not find. The instance keeps no state beyond
 * these final view references.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.SearchBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CategoryFragmentBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the given root to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout llSearchBar;

  @NonNull
  public final SmartRefreshLayout refreshLayoutFirst;

  @NonNull
  public final RecyclerView rlvCategoryFirst;

  @NonNull
  public final RecyclerView rlvCategorySecond;

  @NonNull
  public final SearchBarView searchBar;

  private CategoryFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull FrameLayout llSearchBar, @NonNull SmartRefreshLayout refreshLayoutFirst,
      @NonNull RecyclerView rlvCategoryFirst, @NonNull RecyclerView rlvCategorySecond,
      @NonNull SearchBarView searchBar) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.llSearchBar = llSearchBar;
    this.refreshLayoutFirst = refreshLayoutFirst;
    this.rlvCategoryFirst = rlvCategoryFirst;
    this.rlvCategorySecond = rlvCategorySecond;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, which bind needs; a
    // non-null parent still supplies layout params. Since addView is called on parent afterwards,
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error names the missing view.
    int id;
    // A break leaves this block and skips the return, reaching the throw with id set to the lookup
    // that failed. For example, if ll_container resolves but ll_search_bar does not, the error
    // names ll_search_bar and the last four views are never searched.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      FrameLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout_first;
      SmartRefreshLayout refreshLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutFirst == null) {
        break missingId;
      }

      id = R.id.rlv_category_first;
      RecyclerView rlvCategoryFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlvCategoryFirst == null) {
        break missingId;
      }

      id = R.id.rlv_category_second;
      RecyclerView rlvCategorySecond = ViewBindings.findChildViewById(rootView, id);
      if (rlvCategorySecond == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new CategoryFragmentBinding((LinearLayout) rootView, llContainer, llSearchBar,
          refreshLayoutFirst, rlvCategoryFirst, rlvCategorySecond, searchBar);
    }
    // getResourceName turns the numeric id into its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
