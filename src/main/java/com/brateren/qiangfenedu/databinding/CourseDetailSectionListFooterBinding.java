/*
 * Binds the course_detail_section_list_footer layout, a FrameLayout root with one TextView,
 * tv_build_status. bind returns a binding only if that TextView is found under the root, and both
 * inflate overloads end in bind, so the field is never null.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class CourseDetailSectionListFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBuildStatus;

  /**
   * Private; reached only from bind after the TextView lookup succeeds.
   */
  private CourseDetailSectionListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBuildStatus) {
    this.rootView = rootView;
    this.tvBuildStatus = tvBuildStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSectionListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSectionListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the footer's own root as the returned view; setting attachToParent
    // to true then needs a non-null parent.
    View root = inflater.inflate(R.layout.course_detail_section_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSectionListFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_build_status;
      TextView tvBuildStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildStatus == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new CourseDetailSectionListFooterBinding((FrameLayout) rootView, tvBuildStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
