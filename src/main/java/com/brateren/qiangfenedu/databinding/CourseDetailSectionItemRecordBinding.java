/*
 * Binds the course_detail_section_item_record layout, which the section item binding reaches
 * through its section_item_record include. bind resolves ten children under a ConstraintLayout
 * root: a FlexboxLayout, an ImageView, two TextViews and six SuperTextViews. Each lookup must
 * succeed before the next one is tried, and the constructor runs only after all ten have
 * succeeded, so every public field of a built binding is non-null. A missing id aborts binding
 * with a NullPointerException carrying that id's resource name.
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
import com.google.android.flexbox.FlexboxLayout;
import com.brateren.qiangfenedu.R;

public final class CourseDetailSectionItemRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view under flex_box is of another class, the assignment to this FlexboxLayout type in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final ImageView imgPlayStatus;

  @NonNull
  public final SuperTextView tvAudition;

  @NonNull
  public final SuperTextView tvDownloadStatus;

  @NonNull
  public final SuperTextView tvDuration;

  @NonNull
  public final SuperTextView tvLastPlay;

  @NonNull
  public final SuperTextView tvLearnProgress;

  @NonNull
  public final TextView tvPaper;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SuperTextView tvUpdateStatus;

  /**
   * Takes the ten resolved views in the same order bind looks them up; only bind calls it.
   */
  private CourseDetailSectionItemRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexBox, @NonNull ImageView imgPlayStatus,
      @NonNull SuperTextView tvAudition, @NonNull SuperTextView tvDownloadStatus,
      @NonNull SuperTextView tvDuration, @NonNull SuperTextView tvLastPlay,
      @NonNull SuperTextView tvLearnProgress, @NonNull TextView tvPaper, @NonNull TextView tvTitle,
      @NonNull SuperTextView tvUpdateStatus) {
    this.rootView = rootView;
    this.flexBox = flexBox;
    this.imgPlayStatus = imgPlayStatus;
    this.tvAudition = tvAudition;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvDuration = tvDuration;
    this.tvLastPlay = tvLastPlay;
    this.tvLearnProgress = tvLearnProgress;
    this.tvPaper = tvPaper;
    this.tvTitle = tvTitle;
    this.tvUpdateStatus = tvUpdateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSectionItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSectionItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the record layout's own root, which bind needs; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.course_detail_section_item_record, parent, false);
    // With a null parent, this addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSectionItemRecordBinding bind(@NonNull View rootView) {
    int id;
    // With ten checks in sequence, the reported id is the first missing one in this order; if
    // tv_paper and tv_update_status are both absent, the message names tv_paper.
    missingId: {
      id = R.id.flex_box;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.img_play_status;
      ImageView imgPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStatus == null) {
        break missingId;
      }

      id = R.id.tv_audition;
      SuperTextView tvAudition = ViewBindings.findChildViewById(rootView, id);
      if (tvAudition == null) {
        break missingId;
      }

      id = R.id.tv_download_status;
      SuperTextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      SuperTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_last_play;
      SuperTextView tvLastPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPlay == null) {
        break missingId;
      }

      id = R.id.tv_learn_progress;
      SuperTextView tvLearnProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnProgress == null) {
        break missingId;
      }

      id = R.id.tv_paper;
      TextView tvPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvPaper == null) {
        break missingId;
      }

      // Resolved under this root, so the live layout's view with the same id is never picked up
      // here.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_status;
      SuperTextView tvUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      return new CourseDetailSectionItemRecordBinding((ConstraintLayout) rootView, flexBox,
          imgPlayStatus, tvAudition, tvDownloadStatus, tvDuration, tvLastPlay, tvLearnProgress,
          tvPaper, tvTitle, tvUpdateStatus);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
