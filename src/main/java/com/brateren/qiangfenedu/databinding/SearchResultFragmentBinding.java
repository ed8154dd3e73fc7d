/*
 * Holds the four views of the search result screen under a LinearLayout root: the list, the
 * refresh container and two SortView switches. inflate creates the view tree and calls bind, which
 * resolves the ids one by one and constructs the binding only when every one of them is found.
 * Callers then reach the views through the public final fields, which never change after
 * construction.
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

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.SortView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds search_result_fragment: the search results: the price and time sort switches over a
 * refreshable list.
 */
public final class SearchResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SortView sortPrice;

  @NonNull
  public final SortView sortTime;

  private SearchResultFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SortView sortPrice, @NonNull SortView sortTime) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sortPrice = sortPrice;
    this.sortTime = sortTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be read against
    // parent without adding the root to it. The one-argument inflate passes null, so those
    // attributes then have no parent to apply to.
    View root = inflater.inflate(R.layout.search_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup fails id still holds the id that was
    // missing. For example, if sort_price is absent, id is R.id.sort_price and the message names
    // that resource, not sort_time.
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

      id = R.id.sort_price;
      SortView sortPrice = ViewBindings.findChildViewById(rootView, id);
      if (sortPrice == null) {
        break missingId;
      }

      id = R.id.sort_time;
      SortView sortTime = ViewBindings.findChildViewById(rootView, id);
      if (sortTime == null) {
        break missingId;
      }

      return new SearchResultFragmentBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          sortPrice, sortTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
