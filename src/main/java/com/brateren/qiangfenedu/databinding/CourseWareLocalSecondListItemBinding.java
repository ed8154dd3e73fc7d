/*
 * Inflation and binding for one handout row. bind looks up the icon, the selection image and the
 * title by id, in that order, and builds the binding over the LinearLayout root only after all
 * three are found.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

/**
 * Binds course_ware_local_second_list_item: one downloaded handout: the edit-mode check mark, the
 * file-type icon and the title.
 */
public final class CourseWareLocalSecondListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView title;

  private CourseWareLocalSecondListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ImageView imgSelect, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgSelect = imgSelect;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseWareLocalSecondListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseWareLocalSecondListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the row is attached by hand below when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_ware_local_second_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseWareLocalSecondListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one fails id names the first missing view. For
    // example, with img_icon present and both img_select and title absent, the message names
    // img_select.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor is private, so this is the only place a binding is created, and every
      // field it sets has already been checked as non-null.
      return new CourseWareLocalSecondListItemBinding((LinearLayout) rootView, imgIcon, imgSelect,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
