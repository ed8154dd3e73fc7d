/*
 * Binds the search page, resolving the header, search bar, action text and the container below
 * them into final fields once. inflate builds the tree and always finishes in bind. bind can also
 * wrap an existing tree and throws at the first absent child. A returned instance therefore has
 * all four views.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.SearchBarView;

/**
 * Binds search_activity: the search page: the search bar with its action, over the history or
 * result fragment.
 */
public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so the cl_header view must be one, or bind fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed as SearchBarView, so the view under search_bar must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final SearchBarView searchBar;

  @NonNull
  public final TextView tvAction;

  private SearchActivityBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clHeader,
      @NonNull FrameLayout flContainer, @NonNull SearchBarView searchBar,
      @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.flContainer = flContainer;
    this.searchBar = searchBar;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; adding to it happens below when attachToParent is true,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl_header, fl_container, search_bar, tv_action, and id keeps the
    // last one tried. For example, if search_bar and tv_action are both absent, the message names
    // search_bar.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, while the header inside it is a ConstraintLayout; a root
      // of any other type throws ClassCastException.
      return new SearchActivityBinding((LinearLayout) rootView, clHeader, flContainer, searchBar,
          tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
