/*
 * Binds course_detail_comment_list_inner_item, whose ConstraintLayout root holds two RecyclerViews
 * and two TextViews. Instances come only from inflate or bind. bind resolves comment_form,
 * comment_img, comment_model_title and comment_text in that order and returns a binding only when
 * all four exist; otherwise it throws with the first missing id.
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

public final class CourseDetailCommentListInnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * commentForm and commentImg share the RecyclerView type, so bind tells them apart only by id,
   * never by class.
   */
  @NonNull
  public final RecyclerView commentForm;

  @NonNull
  public final RecyclerView commentImg;

  @NonNull
  public final TextView commentModelTitle;

  @NonNull
  public final TextView commentText;

  private CourseDetailCommentListInnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView commentForm, @NonNull RecyclerView commentImg,
      @NonNull TextView commentModelTitle, @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentForm = commentForm;
    this.commentImg = commentImg;
    this.commentModelTitle = commentModelTitle;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailCommentListInnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is nullable, but attachToParent true with a null parent throws NullPointerException at
   * addView, after the layout has already been inflated.
   */
  @NonNull
  public static CourseDetailCommentListInnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns this layout's root. parent, when
    // given, only supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.course_detail_comment_list_inner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailCommentListInnerItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    missingId: {
      id = R.id.comment_form;
      RecyclerView commentForm = ViewBindings.findChildViewById(rootView, id);
      if (commentForm == null) {
        break missingId;
      }

      id = R.id.comment_img;
      RecyclerView commentImg = ViewBindings.findChildViewById(rootView, id);
      if (commentImg == null) {
        break missingId;
      }

      // If both RecyclerViews resolve but comment_model_title is missing, the break leaves id at
      // R.id.comment_model_title, and comment_text is never looked up.
      id = R.id.comment_model_title;
      TextView commentModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentModelTitle == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      return new CourseDetailCommentListInnerItemBinding((ConstraintLayout) rootView, commentForm,
          commentImg, commentModelTitle, commentText);
    }
    // The integer id is converted to its package:type/entry resource name before going into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
