/*
 * Gives typed access to the two required views of the category_second_list_item layout. Each
 * inflate path ends in bind. bind finds the third_node list and the title text under a
 * ConstraintLayout root, or throws naming the first id it could not find.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class CategorySecondListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView thirdNode;

  @NonNull
  public final TextView title;

  private CategorySecondListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView thirdNode, @NonNull TextView title) {
    this.rootView = rootView;
    this.thirdNode = thirdNode;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySecondListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySecondListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root. When attachToParent is
    // true it is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.category_second_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySecondListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error names the missing view.
    int id;
    // Lookups run in field order: if third_node is absent, title is never searched and the error
    // names third_node.
    missingId: {
      id = R.id.third_node;
      RecyclerView thirdNode = ViewBindings.findChildViewById(rootView, id);
      if (thirdNode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new CategorySecondListItemBinding((ConstraintLayout) rootView, thirdNode, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
