/*
 * Wraps the course_add_wechat_item layout, a single TextView that is both the root and
 * itemAddWechat. bind does no id lookup; it only checks for null and casts the root.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brateren.qiangfenedu.R;

public final class CourseAddWechatItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemAddWechat;

  private CourseAddWechatItemBinding(@NonNull TextView rootView,
      @NonNull TextView itemAddWechat) {
    this.rootView = rootView;
    this.itemAddWechat = itemAddWechat;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the same TextView held in itemAddWechat.
    return rootView;
  }

  @NonNull
  public static CourseAddWechatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseAddWechatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached to get the TextView itself; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.course_add_wechat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseAddWechatItemBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView itemAddWechat = (TextView) rootView;

    return new CourseAddWechatItemBinding((TextView) rootView, itemAddWechat);
  }
}
