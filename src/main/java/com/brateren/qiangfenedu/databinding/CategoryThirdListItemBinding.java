/*
 * Wraps the category_third_list_item layout, whose only view is a SuperTextView root. That root is
 * exposed both through getRoot and as title. No child lookup takes place, so bind cannot fail for
 * a missing id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brateren.qiangfenedu.R;

public final class CategoryThirdListItemBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView title;

  private CategoryThirdListItemBinding(@NonNull SuperTextView rootView,
      @NonNull SuperTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryThirdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryThirdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_third_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryThirdListItemBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail here with the message "rootView", not later
    // during the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView refer to the same object, because the layout root is itself the text
    // view; a root of any other type fails with ClassCastException.
    SuperTextView title = (SuperTextView) rootView;

    return new CategoryThirdListItemBinding((SuperTextView) rootView, title);
  }
}
