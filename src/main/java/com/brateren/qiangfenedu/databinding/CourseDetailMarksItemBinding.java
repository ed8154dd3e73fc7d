/*
 * Binds the course_detail_marks_item layout, whose root is a ShadowLayout that contains a TextView
 * with id course_mark. bind returns the binding only when that TextView is found, and both inflate
 * overloads route through it.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brateren.qiangfenedu.R;

public final class CourseDetailMarksItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView courseMark;

  /**
   * Private, and bind is the only caller, so courseMark is never null in a built instance.
   */
  private CourseDetailMarksItemBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView courseMark) {
    this.rootView = rootView;
    this.courseMark = courseMark;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailMarksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailMarksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and returned as itself; attaching, when asked for, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.course_detail_marks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailMarksItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.course_mark;
      TextView courseMark = ViewBindings.findChildViewById(rootView, id);
      if (courseMark == null) {
        break missingId;
      }

      // The root passed to bind must be a ShadowLayout, or the cast throws ClassCastException.
      return new CourseDetailMarksItemBinding((ShadowLayout) rootView, courseMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
