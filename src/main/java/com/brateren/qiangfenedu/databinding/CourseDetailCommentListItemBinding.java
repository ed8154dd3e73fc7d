/*
 * Binds course_detail_comment_list_item: a ConstraintLayout root with a QMUIRadiusImageView2
 * avatar, a nested RecyclerView and three TextViews. inflate routes to bind. bind finds avatar,
 * comment_target, inner_recycler, teacher_name and teacher_tag in that order and builds the
 * binding only when all five are present, so each public field is non-null on any instance.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class CourseDetailCommentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a QMUIRadiusImageView2 or a subclass. Any other ImageView under the avatar id fails
   * bind with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final QMUIRadiusImageView2 avatar;

  @NonNull
  public final TextView commentTarget;

  @NonNull
  public final RecyclerView innerRecycler;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView teacherTag;

  private CourseDetailCommentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 avatar, @NonNull TextView commentTarget,
      @NonNull RecyclerView innerRecycler, @NonNull TextView teacherName,
      @NonNull TextView teacherTag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentTarget = commentTarget;
    this.innerRecycler = innerRecycler;
    this.teacherName = teacherName;
    this.teacherTag = teacherTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Form for callers that supply a container. The one-argument overload calls it with null and
   * false.
   */
  @NonNull
  public static CourseDetailCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for LayoutParams. The return value is this layout's own
    // root, which bind then uses as the search root.
    View root = inflater.inflate(R.layout.course_detail_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailCommentListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    // A break at any step skips the rest. With inner_recycler missing, teacher_name and
    // teacher_tag are never searched, and id stays at R.id.inner_recycler.
    missingId: {
      id = R.id.avatar;
      QMUIRadiusImageView2 avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_target;
      TextView commentTarget = ViewBindings.findChildViewById(rootView, id);
      if (commentTarget == null) {
        break missingId;
      }

      id = R.id.inner_recycler;
      RecyclerView innerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (innerRecycler == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.teacher_tag;
      TextView teacherTag = ViewBindings.findChildViewById(rootView, id);
      if (teacherTag == null) {
        break missingId;
      }

      // Reached only after five non-null lookups. The cast still requires the bound root itself to
      // be a ConstraintLayout.
      return new CourseDetailCommentListItemBinding((ConstraintLayout) rootView, avatar,
          commentTarget, innerRecycler, teacherName, teacherTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
