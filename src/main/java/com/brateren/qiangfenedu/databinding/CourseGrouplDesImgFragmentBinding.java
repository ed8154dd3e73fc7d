/*
 * Binds the course_groupl_des_img_fragment layout, a ConstraintLayout root holding one
 * RecyclerView named rlv. inflate builds the tree and forwards it to bind. bind finds the list by
 * id and returns the holder, or throws a NullPointerException carrying the id's resource name.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class CourseGrouplDesImgFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlv;

  private CourseGrouplDesImgFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseGrouplDesImgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseGrouplDesImgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation and is done by hand afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.course_groupl_des_img_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseGrouplDesImgFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup covers the root's descendants. A missing rlv breaks out to the error path.
      RecyclerView rlv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rlv);
      if (rlv == null) {
        id = R.id.rlv;
        break missingId;
      }

      return new CourseGrouplDesImgFragmentBinding((ConstraintLayout) rootView, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
