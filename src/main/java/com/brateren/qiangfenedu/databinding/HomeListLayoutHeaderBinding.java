/*
 * Holds the title text view and the tv_more text view of the home_list_layout_header layout, under
 * a ConstraintLayout root. Both inflate overloads reach bind with the inflated root. bind looks up
 * the title and then tv_more, and it returns an instance only when both are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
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

import com.brateren.qiangfenedu.R;

public final class HomeListLayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvMore;

  private HomeListLayoutHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root and only borrows the parent for
    // layout params; attaching, when requested, is done just below.
    View root = inflater.inflate(R.layout.home_list_layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListLayoutHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Because the title is checked first, a header missing both views reports tv_header_title; a
    // header missing only tv_more reports tv_more.
    missingId: {
      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new HomeListLayoutHeaderBinding((ConstraintLayout) rootView, tvHeaderTitle, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
