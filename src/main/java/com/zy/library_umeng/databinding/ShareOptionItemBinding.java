/*
 * Holds typed references to the views of the share_option_item layout: a LinearLayout root with an
 * icon ImageView and a title TextView. Both inflate overloads end in bind, which resolves each
 * child by ID in a fixed order. It either returns a binding with all three views or throws, naming
 * the first view it could not find.
 */
package com.zy.library_umeng.databinding;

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

import com.zy.library_umeng.R;

/**
 * 分享选项项的视图绑定类
 * 使用 ViewBinding 技术，自动生成布局文件 share_option_item.xml 的视图绑定类
 */
public final class ShareOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShareOptionIcon;

  @NonNull
  public final TextView tvShareOptionTitle;

  private ShareOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgShareOptionIcon, @NonNull TextView tvShareOptionTitle) {
    this.rootView = rootView;
    this.imgShareOptionIcon = imgShareOptionIcon;
    this.tvShareOptionTitle = tvShareOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the inflated root; attaching, when asked, is
    // done afterwards by addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.share_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareOptionItemBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.img_share_option_icon;
      ImageView imgShareOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgShareOptionIcon == null) {
        break missingId;
      }

      // If the title is missing, id already holds the title ID, so that name is reported, not the
      // icon's.
      id = R.id.tv_share_option_title;
      TextView tvShareOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareOptionTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ShareOptionItemBinding((LinearLayout) rootView, imgShareOptionIcon,
          tvShareOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
