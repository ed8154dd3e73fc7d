/*
 * Binds the course_join_qq_group_dialog layout: a LinearLayout root holding a close image and a
 * RecyclerView for the group list. inflate produces the tree and hands it to bind. bind resolves
 * the close image first and the list second, and throws a NullPointerException with the name of
 * the first id it cannot find. After success, the two children and the root are reachable through
 * the holder's fields without further lookups.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class CourseJoinQqGroupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgJoinQqGroupClose;

  @NonNull
  public final RecyclerView rlvQqGroupList;

  private CourseJoinQqGroupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgJoinQqGroupClose, @NonNull RecyclerView rlvQqGroupList) {
    this.rootView = rootView;
    this.imgJoinQqGroupClose = imgJoinQqGroupClose;
    this.rlvQqGroupList = rlvQqGroupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseJoinQqGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseJoinQqGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The manual addView below runs only for attachToParent true and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.course_join_qq_group_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseJoinQqGroupDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the list, so a layout missing both views reports the close image's id.
      ImageView imgJoinQqGroupClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_join_qq_group_close);
      if (imgJoinQqGroupClose == null) {
        id = R.id.img_join_qq_group_close;
        break missingId;
      }
      RecyclerView rlvQqGroupList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rlv_qq_group_list);
      if (rlvQqGroupList == null) {
        id = R.id.rlv_qq_group_list;
        break missingId;
      }
      // Both children exist here. The root must be a LinearLayout for the cast to succeed.
      return new CourseJoinQqGroupDialogBinding((LinearLayout) rootView, imgJoinQqGroupClose,
          rlvQqGroupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
