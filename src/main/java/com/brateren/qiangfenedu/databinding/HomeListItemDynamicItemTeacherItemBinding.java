/*
 * Binds the two required views of home_list_item_dynamic_item_teacher_item, an image and a title,
 * to typed fields under a ConstraintLayout root. inflate creates the layout without attaching it
 * and hands the root to bind. bind looks up img_icon, then tv_title, and either builds the binding
 * or throws, naming the first id it could not find.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class HomeListItemDynamicItemTeacherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 imgIcon;

  @NonNull
  public final TextView tvTitle;

  private HomeListItemDynamicItemTeacherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 imgIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemDynamicItemTeacherItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemDynamicItemTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; attachment, if
    // requested, happens on the next step.
    View root = inflater.inflate(R.layout.home_list_item_dynamic_item_teacher_item, parent, false);
    // attachToParent true needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemDynamicItemTeacherItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order, so if both views are absent the error names img_icon, not tv_title.
    missingId: {
      id = R.id.img_icon;
      QMUIRadiusImageView2 imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new HomeListItemDynamicItemTeacherItemBinding((ConstraintLayout) rootView, imgIcon,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
