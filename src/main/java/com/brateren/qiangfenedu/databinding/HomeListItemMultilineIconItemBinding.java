/*
 * Holds the rounded image and title text view of one home_list_item_multiline_icon_item layout,
 * which has a LinearLayout root. Each inflate overload produces the root and passes it to bind,
 * which resolves image and then title by ID. bind either returns an instance with both fields set
 * or throws a NullPointerException naming the first child it could not find.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class HomeListItemMultilineIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 image;

  @NonNull
  public final TextView title;

  private HomeListItemMultilineIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView2 image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemMultilineIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemMultilineIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the item root; attaching, when
    // requested, happens as a separate step so bind still gets that root.
    View root = inflater.inflate(R.layout.home_list_item_multiline_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemMultilineIconItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Because image is checked first, a layout lacking both views reports only the image ID;
    // reaching the constructor call means both lookups succeeded.
    missingId: {
      id = R.id.image;
      QMUIRadiusImageView2 image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new HomeListItemMultilineIconItemBinding((LinearLayout) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
