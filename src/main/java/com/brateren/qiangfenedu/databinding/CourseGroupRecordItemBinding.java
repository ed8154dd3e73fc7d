/*
 * Binds one row of the course_group_record_item layout: a ConstraintLayout root with a rounded
 * cover image and two text views for price and title. inflate builds the row and passes it to
 * bind. bind fetches the three children in a fixed order and constructs the holder only once all
 * of them exist. Row adapters can therefore keep one holder per row and update the views through
 * its fields without repeated lookups.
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

public final class CourseGroupRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 imgCourseCover;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvCourseTitle;

  private CourseGroupRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 imgCourseCover, @NonNull TextView tvCoursePrice,
      @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.imgCourseCover = imgCourseCover;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseGroupRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseGroupRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the row is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.course_group_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseGroupRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run image, price, title. If the price and title views are both missing, only
      // the price id is reported.
      QMUIRadiusImageView2 imgCourseCover = (QMUIRadiusImageView2) ViewBindings.findChildViewById(rootView, R.id.img_course_cover);
      if (imgCourseCover == null) {
        id = R.id.img_course_cover;
        break missingId;
      }
      TextView tvCoursePrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_course_price);
      if (tvCoursePrice == null) {
        id = R.id.tv_course_price;
        break missingId;
      }
      TextView tvCourseTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_course_title);
      if (tvCourseTitle == null) {
        id = R.id.tv_course_title;
        break missingId;
      }
      // Every child was found at this point. The root cast expects the row's top element to be a
      // ConstraintLayout, or a ClassCastException follows.
      return new CourseGroupRecordItemBinding((ConstraintLayout) rootView, imgCourseCover,
          tvCoursePrice, tvCourseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
