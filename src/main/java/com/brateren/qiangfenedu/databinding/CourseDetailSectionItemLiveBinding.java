/*
 * Binds the course_detail_section_item_live layout, which the section item binding reaches through
 * its section_item_live include. bind resolves six children of the ConstraintLayout root, a mix of
 * ImageViews, plain TextViews and one SuperTextView, and constructs the binding only if every
 * lookup succeeds. The first id that cannot be found is reported by name in a
 * NullPointerException, and no partial binding is ever produced.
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

import com.coorchice.library.SuperTextView;
import com.brateren.qiangfenedu.R;

public final class CourseDetailSectionItemLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLiveIcon;

  @NonNull
  public final ImageView imgLivingGif;

  /**
   * If the view under tv_live_status is of another class, the assignment to this SuperTextView
   * type in bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked.
   */
  private CourseDetailSectionItemLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLiveIcon, @NonNull ImageView imgLivingGif,
      @NonNull SuperTextView tvLiveStatus, @NonNull TextView tvLiveTime,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLiveIcon = imgLiveIcon;
    this.imgLivingGif = imgLivingGif;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSectionItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSectionItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root; a request to attach needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.course_detail_section_item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSectionItemLiveBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order; a missing tv_live_time, for example, leaves id at
    // R.id.tv_live_time and skips the last two lookups.
    missingId: {
      id = R.id.img_live_icon;
      ImageView imgLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveIcon == null) {
        break missingId;
      }

      id = R.id.img_living_gif;
      ImageView imgLivingGif = ViewBindings.findChildViewById(rootView, id);
      if (imgLivingGif == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      SuperTextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // Searched only under this root, so the same id in the record layout does not interfere.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a root of any other type makes the cast throw
      // ClassCastException.
      return new CourseDetailSectionItemLiveBinding((ConstraintLayout) rootView, imgLiveIcon,
          imgLivingGif, tvLiveStatus, tvLiveTime, tvTeacherName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
