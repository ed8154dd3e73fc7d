/*
 * Binds one row of a user center list: a LinearLayout root with an icon, a title, a detail text
 * and two plain Views, top_line and bottom_line. inflate creates the row and calls bind, which
 * looks up the five ids in a fixed order and builds the binding only when all of them resolve. The
 * two line fields are typed as plain View, so callers can only do View-level work on them, such as
 * changing visibility.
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
 * Binds widget_user_center_item: the inside of UserCenterItem: icon, title, detail and the
 * optional lines above and below.
 */
public final class WidgetUserCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDetailMsg;

  @NonNull
  public final TextView tvTitle;

  private WidgetUserCenterItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView imgIcon, @NonNull View topLine, @NonNull TextView tvDetailMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.imgIcon = imgIcon;
    this.topLine = topLine;
    this.tvDetailMsg = tvDetailMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUserCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUserCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_user_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUserCenterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order bottom_line, img_icon, top_line, tv_detail_msg, tv_title, so when
      // several ids are missing the exception reports the first one in this order. For example,
      // with both top_line and tv_title gone, it names top_line.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_detail_msg;
      TextView tvDetailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. The other fields need no
      // cast, because the generic findChildViewById returns the type of the variable it is
      // assigned to.
      return new WidgetUserCenterItemBinding((LinearLayout) rootView, bottomLine, imgIcon, topLine,
          tvDetailMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
