/*
 * Binds a list item with one TextView and one plain View under a ConstraintLayout root. Either
 * inflate method loads R.layout.category_first_list_item and passes the root to bind, which looks
 * up both ids and returns the binding or throws, naming the missing one.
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

public final class CategoryFirstListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCategoryStairFirst;

  /**
   * Typed as plain View, so whatever view holds this id satisfies the lookup.
   */
  @NonNull
  public final View viewSelectFlag;

  private CategoryFirstListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCategoryStairFirst, @NonNull View viewSelectFlag) {
    this.rootView = rootView;
    this.tvCategoryStairFirst = tvCategoryStairFirst;
    this.viewSelectFlag = viewSelectFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFirstListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFirstListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root. It is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.category_first_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFirstListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // If the text view is missing, the break skips the second lookup, so the message names
    // tv_category_stair_first even when both views are absent.
    missingId: {
      id = R.id.tv_category_stair_first;
      TextView tvCategoryStairFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryStairFirst == null) {
        break missingId;
      }

      id = R.id.view_select_flag;
      View viewSelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectFlag == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CategoryFirstListItemBinding((ConstraintLayout) rootView, tvCategoryStairFirst,
          viewSelectFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing flag view gives "Missing required view with ID:
    // com.brateren.qiangfenedu:id/view_select_flag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
