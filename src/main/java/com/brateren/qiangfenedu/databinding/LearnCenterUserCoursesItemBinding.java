/*
 * Holds typed references to the four required views of the learn_center_user_courses_item layout,
 * under a ConstraintLayout root. inflate builds one tree per call and passes it to bind, so each
 * call yields a new set of views. bind looks up checkbox, image, space and title in that order,
 * and builds the object only when all four exist; otherwise it throws, naming the first missing
 * id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.ui.learn.center.RadioView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class LearnCenterUserCoursesItemBinding implements ViewBinding {
  /**
   * The same View passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioView checkbox;

  @NonNull
  public final QMUIRadiusImageView2 image;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is its only caller, after all four lookups have returned non-null views.
   */
  private LearnCenterUserCoursesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioView checkbox, @NonNull QMUIRadiusImageView2 image, @NonNull Space space,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.image = image;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnCenterUserCoursesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; with no parent, the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnCenterUserCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when parent is non-null it only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.learn_center_user_courses_item, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnCenterUserCoursesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first missing id in the
    // order checkbox, image, space, title.
    missingId: {
      id = R.id.checkbox;
      RadioView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      QMUIRadiusImageView2 image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The space view is required like the others; if it is missing, bind throws even when title
      // is present.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new LearnCenterUserCoursesItemBinding((ConstraintLayout) rootView, checkbox, image,
          space, title);
    }
    // Example: with image absent, id is R.id.image and the message ends with package:id/image;
    // space and title are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
