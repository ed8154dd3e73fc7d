/*
 * Wraps the inflated course_detail_des_img_fragment layout and gives typed, non-null references to
 * its ConstraintLayout root and five of its child views. Both inflate overloads end in bind, and
 * bind is the only path to the private constructor, so every instance has all five children
 * resolved. Lookups run in a fixed order, and the first id that is not found stops binding with a
 * NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the views it
 * was built with.
 */
public final class CourseDetailDesImgFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCourseWare;

  @NonNull
  public final ImageView imgBookCover;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Private so that instances only come from bind, after every lookup has succeeded.
   */
  private CourseDetailDesImgFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCourseWare, @NonNull ImageView imgBookCover,
      @NonNull ImageView imgChevron, @NonNull RecyclerView rlv, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.clCourseWare = clCourseWare;
    this.imgBookCover = imgBookCover;
    this.imgChevron = imgChevron;
    this.rlv = rlv;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailDesImgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailDesImgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attachToRoot is false so
    // the call returns the layout's own root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.course_detail_des_img_fragment, parent, false);
    // A null parent with attachToParent set to true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailDesImgFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, and
    // the code after the block turns that id into the error message.
    missingId: {
      id = R.id.cl_course_ware;
      ConstraintLayout clCourseWare = ViewBindings.findChildViewById(rootView, id);
      if (clCourseWare == null) {
        break missingId;
      }

      id = R.id.img_book_cover;
      ImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.img_chevron;
      ImageView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CourseDetailDesImgFragmentBinding((ConstraintLayout) rootView, clCourseWare,
          imgBookCover, imgChevron, rlv, tvTipTitle);
    }
    // getResourceName gives the full resource name, so a missing rlv produces a message ending in
    // id/rlv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
