/*
 * Binds course_join_qq_group_item, whose whole layout is a single TextView, so bind does no child
 * lookup and simply null-checks and casts the root. rootView and tvJoinQqGroupItem therefore refer
 * to the same view, and getRoot returns that view.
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

public final class CourseJoinQqGroupItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvJoinQqGroupItem;

  private CourseJoinQqGroupItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvJoinQqGroupItem) {
    this.rootView = rootView;
    this.tvJoinQqGroupItem = tvJoinQqGroupItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseJoinQqGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseJoinQqGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_join_qq_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseJoinQqGroupItemBinding bind(@NonNull View rootView) {
    // With no lookup that could report a missing view, a null root is rejected explicitly with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView fails here with ClassCastException.
    TextView tvJoinQqGroupItem = (TextView) rootView;

    return new CourseJoinQqGroupItemBinding((TextView) rootView, tvJoinQqGroupItem);
  }
}
