/*
 * Exposes the title text and the status image of a sort switch, under a LinearLayout root. inflate
 * creates the tree and calls bind, which resolves status and then title. The binding only exists
 * when both are found, so neither field is ever null on a built instance.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

/**
 * Binds widget_sort_view: the inside of SortView: its title and sort-order icon.
 */
public final class WidgetSortViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  private WidgetSortViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSortViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSortViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the root here, and the root is added afterwards when
    // attachToParent is true. For example, inflate(inflater, this, true) called from a parent
    // group places the sort switch layout inside it.
    View root = inflater.inflate(R.layout.widget_sort_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSortViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      // This line is reached only if status was found. If title is missing, id now holds
      // R.id.title and the exception names it.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WidgetSortViewBinding((LinearLayout) rootView, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
