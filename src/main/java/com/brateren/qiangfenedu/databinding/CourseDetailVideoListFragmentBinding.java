/*
 * Wraps the course_detail_video_list_fragment layout, whose LinearLayout root holds one
 * QMUIStickySectionLayout, so callers reach that view through a field instead of a lookup. Both
 * inflate overloads hand the new tree to bind. bind resolves the child by id and either builds the
 * holder or throws a NullPointerException that names the missing id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;

public final class CourseDetailVideoListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIStickySectionLayout expandRecyclerView;

  private CourseDetailVideoListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIStickySectionLayout expandRecyclerView) {
    this.rootView = rootView;
    this.expandRecyclerView = expandRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach forced to false, so the parent only supplies layout params. Attaching
    // is done by hand below, which means attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.course_detail_video_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailVideoListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      QMUIStickySectionLayout expandRecyclerView = (QMUIStickySectionLayout) ViewBindings.findChildViewById(rootView, R.id.expand_recycler_view);
      if (expandRecyclerView == null) {
        id = R.id.expand_recycler_view;
        break missingId;
      }

      return new CourseDetailVideoListFragmentBinding((LinearLayout) rootView, expandRecyclerView);
    }
    // Reached only through break missingId. It turns the numeric id into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
