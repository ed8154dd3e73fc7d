/*
 * Binds the course_detail_comment_list_form_item layout, exposing its ConstraintLayout root and
 * three child views. Both inflate overloads funnel into bind. bind resolves content, title and
 * view_line in that order and builds the binding only if all three exist.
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

public final class CourseDetailCommentListFormItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class that carries the view_line id passes the lookup in
   * bind.
   */
  @NonNull
  public final View viewLine;

  private CourseDetailCommentListFormItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView title, @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailCommentListFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailCommentListFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives this layout's own root. It is added to
    // parent afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.course_detail_comment_list_form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailCommentListFormItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    missingId: {
      // id is set before each lookup. If title is absent, for instance, the break leaves id at
      // R.id.title, and the thrown message names that resource.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even when all three ids were found.
      return new CourseDetailCommentListFormItemBinding((ConstraintLayout) rootView, content, title,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
