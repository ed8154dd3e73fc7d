/*
 * Binds the course_detail_section_header layout, pairing its ConstraintLayout root with the
 * ImageView img_fold and the TextView tv_title. bind checks img_fold before tv_title and builds
 * the binding only if both exist; otherwise it throws a NullPointerException carrying the missing
 * id's resource name.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class CourseDetailSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFold;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind, once both children are resolved.
   */
  private CourseDetailSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFold, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgFold = imgFold;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.course_detail_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are absent the error names img_fold.
      id = R.id.img_fold;
      ImageView imgFold = ViewBindings.findChildViewById(rootView, id);
      if (imgFold == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CourseDetailSectionHeaderBinding((ConstraintLayout) rootView, imgFold, tvTitle);
    }
    // Runs only after a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
