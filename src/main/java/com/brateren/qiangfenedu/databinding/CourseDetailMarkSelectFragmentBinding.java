/*
 * Binds the course_detail_mark_select_fragment layout: a LinearLayout root holding two
 * RecyclerViews and two header TextViews. bind looks up the four children in a fixed order and
 * constructs the binding only when all of them are present; otherwise it throws a
 * NullPointerException naming the first absent id. The inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class CourseDetailMarkSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvClassType;

  @NonNull
  public final RecyclerView rlvSubject;

  @NonNull
  public final TextView tvClassHeader;

  @NonNull
  public final TextView tvSubjectHeader;

  /**
   * Only bind calls this, after each of the four lookups has returned a non-null view.
   */
  private CourseDetailMarkSelectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvClassType, @NonNull RecyclerView rlvSubject,
      @NonNull TextView tvClassHeader, @NonNull TextView tvSubjectHeader) {
    this.rootView = rootView;
    this.rlvClassType = rlvClassType;
    this.rlvSubject = rlvSubject;
    this.tvClassHeader = tvClassHeader;
    this.tvSubjectHeader = tvSubjectHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailMarkSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailMarkSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_detail_mark_select_fragment, parent, false);
    // Requires a non-null parent here; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailMarkSelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both rlv_class_type and tv_subject_header are
    // absent, only rlv_class_type is named.
    missingId: {
      id = R.id.rlv_class_type;
      RecyclerView rlvClassType = ViewBindings.findChildViewById(rootView, id);
      if (rlvClassType == null) {
        break missingId;
      }

      id = R.id.rlv_subject;
      RecyclerView rlvSubject = ViewBindings.findChildViewById(rootView, id);
      if (rlvSubject == null) {
        break missingId;
      }

      id = R.id.tv_class_header;
      TextView tvClassHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvClassHeader == null) {
        break missingId;
      }

      id = R.id.tv_subject_header;
      TextView tvSubjectHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectHeader == null) {
        break missingId;
      }

      // Casting rootView requires a LinearLayout root; a view of any other type throws
      // ClassCastException.
      return new CourseDetailMarkSelectFragmentBinding((LinearLayout) rootView, rlvClassType,
          rlvSubject, tvClassHeader, tvSubjectHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
