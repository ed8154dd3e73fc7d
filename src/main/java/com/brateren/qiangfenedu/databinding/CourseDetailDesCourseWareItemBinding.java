/*
 * Binds course_detail_des_course_ware_item, a ConstraintLayout root with two ImageViews and one
 * TextView, through the same inflate-then-bind path. bind resolves img_into_icon,
 * img_ware_type_icon and tv_ware_name in that order and throws with the first absent id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class CourseDetailDesCourseWareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imgIntoIcon and imgWareTypeIcon are both plain ImageView, so if their ids were swapped in the
   * layout, bind would still succeed without error.
   */
  @NonNull
  public final ImageView imgIntoIcon;

  @NonNull
  public final ImageView imgWareTypeIcon;

  @NonNull
  public final TextView tvWareName;

  private CourseDetailDesCourseWareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIntoIcon, @NonNull ImageView imgWareTypeIcon,
      @NonNull TextView tvWareName) {
    this.rootView = rootView;
    this.imgIntoIcon = imgIntoIcon;
    this.imgWareTypeIcon = imgWareTypeIcon;
    this.tvWareName = tvWareName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailDesCourseWareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailDesCourseWareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens below only when attachToParent is true. A null
    // parent is therefore acceptable only with false.
    View root = inflater.inflate(R.layout.course_detail_des_course_ware_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailDesCourseWareItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    missingId: {
      id = R.id.img_into_icon;
      ImageView imgIntoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIntoIcon == null) {
        break missingId;
      }

      id = R.id.img_ware_type_icon;
      ImageView imgWareTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWareTypeIcon == null) {
        break missingId;
      }

      // Reached only after both image lookups succeed. If tv_ware_name is then missing, id holds
      // R.id.tv_ware_name for the message below.
      id = R.id.tv_ware_name;
      TextView tvWareName = ViewBindings.findChildViewById(rootView, id);
      if (tvWareName == null) {
        break missingId;
      }

      return new CourseDetailDesCourseWareItemBinding((ConstraintLayout) rootView, imgIntoIcon,
          imgWareTypeIcon, tvWareName);
    }
    // The failed id is resolved to its resource name, so the NullPointerException text identifies
    // the XML entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
