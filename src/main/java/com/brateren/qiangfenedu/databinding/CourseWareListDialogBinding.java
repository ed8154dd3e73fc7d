/*
 * Binds the course_ware_list_dialog layout, a ConsecutiveScrollerLayout root holding one
 * RecyclerView. The inflate overloads create the tree and pass it to bind. bind finds the list by
 * id and returns the holder, or throws a NullPointerException naming the missing id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.brateren.qiangfenedu.R;

public final class CourseWareListDialogBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CourseWareListDialogBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseWareListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseWareListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. When attachToParent is true, the root is added to parent
    // afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.course_ware_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseWareListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches the scroller's descendants for the list. If it is absent, control breaks out to
      // build the error message.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      // Reached only with the list found. The root must be a ConsecutiveScrollerLayout, or the
      // cast throws ClassCastException.
      return new CourseWareListDialogBinding((ConsecutiveScrollerLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
