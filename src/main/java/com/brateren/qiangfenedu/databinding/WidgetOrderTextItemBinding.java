/*
 * Exposes the widget_order_text_item layout, a ConstraintLayout root holding a content text, a
 * title text and a SuperTextView named copy. Inflation always ends in bind, which resolves
 * content, copy and title in that order and throws on the first one missing.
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

import com.coorchice.library.SuperTextView;
import com.brateren.qiangfenedu.R;

public final class WidgetOrderTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * If the view with R.id.copy is not a SuperTextView, the typed assignment in bind throws
   * ClassCastException rather than breaking out with a missing-view error.
   */
  @NonNull
  public final SuperTextView copy;

  @NonNull
  public final TextView title;

  private WidgetOrderTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull SuperTextView copy, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.copy = copy;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOrderTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and its XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOrderTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, so a null parent is allowed only when it is
    // false.
    View root = inflater.inflate(R.layout.widget_order_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOrderTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so the message after a break names exactly the view
    // that was not found, such as copy when only copy is absent.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy;
      SuperTextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new WidgetOrderTextItemBinding((ConstraintLayout) rootView, content, copy, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
