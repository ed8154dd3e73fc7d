/*
 * Holds typed references to the views of the home_list_item_list_item layout: a rounded cover
 * image and four text views under a ConstraintLayout root. Both inflate overloads inflate that
 * layout and hand its root to bind, and callers with an already inflated view can call bind
 * directly. bind looks up each required child by ID in a fixed order. It either returns an
 * instance whose fields are all non-null or throws a NullPointerException naming the first child
 * it could not find.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class HomeListItemListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 coverImg;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView title;

  private HomeListItemListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 coverImg, @NonNull TextView originPrice,
      @NonNull TextView price, @NonNull TextView tags, @NonNull TextView title) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.originPrice = originPrice;
    this.price = price;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it; with attachToRoot false
    // the call returns the layout's own root rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.home_list_item_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemListItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A break skips the constructor and falls through to the throw with id still set to the failed
    // lookup; for example, if only tags is absent, cover_img, origin_price and price resolve and
    // the message names the tags ID.
    missingId: {
      id = R.id.cover_img;
      QMUIRadiusImageView2 coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; a root of any other type makes this cast
      // throw a ClassCastException.
      return new HomeListItemListItemBinding((ConstraintLayout) rootView, coverImg, originPrice,
          price, tags, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
