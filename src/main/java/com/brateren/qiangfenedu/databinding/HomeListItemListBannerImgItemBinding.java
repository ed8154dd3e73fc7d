/*
 * Wraps home_list_item_list_banner_img_item, whose root view is itself a QMUIRadiusImageView2, so
 * rootView and img point to the same object. No child lookup takes place: bind only rejects null
 * and casts the view.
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

public final class HomeListItemListBannerImgItemBinding implements ViewBinding {
  @NonNull
  private final QMUIRadiusImageView2 rootView;

  /**
   * The same reference as rootView, so changes made through img apply to the root view itself.
   */
  @NonNull
  public final QMUIRadiusImageView2 img;

  private HomeListItemListBannerImgItemBinding(@NonNull QMUIRadiusImageView2 rootView,
      @NonNull QMUIRadiusImageView2 img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public QMUIRadiusImageView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemListBannerImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the image detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemListBannerImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the image view itself, which bind then casts.
    View root = inflater.inflate(R.layout.home_list_item_list_banner_img_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemListBannerImgItemBinding bind(@NonNull View rootView) {
    // Rejects a null argument with a NullPointerException whose message is "rootView", before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is of any other type, such as the root of a different
    // layout.
    QMUIRadiusImageView2 img = (QMUIRadiusImageView2) rootView;
    return new HomeListItemListBannerImgItemBinding((QMUIRadiusImageView2) rootView, img);
  }
}
