/*
 * Binds one learn_history_list_item row: a LinearLayout root holding course and video title texts,
 * a rounded cover image, date and time texts, and three decoration views. inflate builds the row,
 * optionally adds it to a parent, and passes it to bind. bind verifies the eight children in a
 * fixed order before constructing the holder. Every field is final and set once in the
 * constructor, so the references stay valid for the life of the holder without further lookups.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brateren.qiangfenedu.R;

public final class LearnHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final RoundedImageView coverImg;

  /**
   * Typed as plain View, so any widget class under decorate, decorate_line_bottom or
   * decorate_line_top satisfies bind; only its presence is checked.
   */
  @NonNull
  public final View decorate;

  @NonNull
  public final View decorateLineBottom;

  @NonNull
  public final View decorateLineTop;

  @NonNull
  public final TextView learnDate;

  @NonNull
  public final TextView learnTime;

  @NonNull
  public final TextView videoTitle;

  private LearnHistoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView courseTitle, @NonNull RoundedImageView coverImg,
      @NonNull View decorate, @NonNull View decorateLineBottom, @NonNull View decorateLineTop,
      @NonNull TextView learnDate, @NonNull TextView learnTime, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.courseTitle = courseTitle;
    this.coverImg = coverImg;
    this.decorate = decorate;
    this.decorateLineBottom = decorateLineBottom;
    this.decorateLineTop = decorateLineTop;
    this.learnDate = learnDate;
    this.learnTime = learnTime;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToRoot false regardless of the flag. When the flag is true
    // the row is added by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.learn_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups share id, and the first null result carries that ID out through the break.
    // For example, a row layout missing only learn_time reports learn_time, and video_title after
    // it is never checked.
    missingId: {
      id = R.id.course_title;
      TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.cover_img;
      RoundedImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.decorate;
      View decorate = ViewBindings.findChildViewById(rootView, id);
      if (decorate == null) {
        break missingId;
      }

      id = R.id.decorate_line_bottom;
      View decorateLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (decorateLineBottom == null) {
        break missingId;
      }

      id = R.id.decorate_line_top;
      View decorateLineTop = ViewBindings.findChildViewById(rootView, id);
      if (decorateLineTop == null) {
        break missingId;
      }

      id = R.id.learn_date;
      TextView learnDate = ViewBindings.findChildViewById(rootView, id);
      if (learnDate == null) {
        break missingId;
      }

      id = R.id.learn_time;
      TextView learnTime = ViewBindings.findChildViewById(rootView, id);
      if (learnTime == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other class throws
      // ClassCastException here.
      return new LearnHistoryListItemBinding((LinearLayout) rootView, courseTitle, coverImg,
          decorate, decorateLineBottom, decorateLineTop, learnDate, learnTime, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
