/*
 * Wraps the home_list_item_list_two_img_item layout, whose root is itself a single rounded image
 * view, so bind has no child lookups to make. bind casts the given view and stores that one object
 * both as the root and as the image field, so getRoot() and image refer to the same view.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class HomeListItemListTwoImgItemBinding implements ViewBinding {
  @NonNull
  private final QMUIRadiusImageView2 rootView;

  @NonNull
  public final QMUIRadiusImageView2 image;

  private HomeListItemListTwoImgItemBinding(@NonNull QMUIRadiusImageView2 rootView,
      @NonNull QMUIRadiusImageView2 image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public QMUIRadiusImageView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemListTwoImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemListTwoImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_list_item_list_two_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemListTwoImgItemBinding bind(@NonNull View rootView) {
    // No ID lookup takes place here, so a null root is rejected explicitly with a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a QMUIRadiusImageView2 fails this cast with a ClassCastException.
    QMUIRadiusImageView2 image = (QMUIRadiusImageView2) rootView;

    return new HomeListItemListTwoImgItemBinding((QMUIRadiusImageView2) rootView, image);
  }
}
