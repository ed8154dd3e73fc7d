/*
 * Binds home_list_item_head_line_item, a LinearLayout containing a rounded image and a title, to
 * two typed fields. inflate builds the layout and passes its root to bind. bind requires both the
 * image and the title and throws, naming the first absent id, if either is missing.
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

public final class HomeListItemHeadLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 image;

  @NonNull
  public final TextView title;

  private HomeListItemHeadLineItemBinding(@NonNull LinearLayout rootView,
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
  public static HomeListItemHeadLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so attachToParent is false and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemHeadLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the item root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.home_list_item_head_line_item, parent, false);
    // Only safe with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemHeadLineItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks image before title, so the error names image whenever the image is missing.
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

      // The root view must be a LinearLayout; any other root throws ClassCastException here.
      return new HomeListItemHeadLineItemBinding((LinearLayout) rootView, image, title);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
