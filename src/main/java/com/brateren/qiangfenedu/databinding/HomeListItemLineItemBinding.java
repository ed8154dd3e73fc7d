/*
 * Binds home_list_item_line_item, a ShadowLayout root holding a cover image and two text views, to
 * typed fields. inflate creates the layout and passes its root to bind. bind requires cover_img,
 * teacher_name and tv_select in that order; the first one missing ends binding with an exception
 * naming it.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class HomeListItemLineItemBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, typed as ShadowLayout so callers reach its own methods without
   * casting.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 coverImg;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView tvSelect;

  private HomeListItemLineItemBinding(@NonNull ShadowLayout rootView,
      @NonNull QMUIRadiusImageView2 coverImg, @NonNull TextView teacherName,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.teacherName = teacherName;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag ensures the returned view is the item's own root, which bind then casts.
    View root = inflater.inflate(R.layout.home_list_item_line_item, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemLineItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides the reported id: with both text views missing, the error names
    // teacher_name.
    missingId: {
      id = R.id.cover_img;
      QMUIRadiusImageView2 coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // A root that is not a ShadowLayout makes this cast throw ClassCastException.
      return new HomeListItemLineItemBinding((ShadowLayout) rootView, coverImg, teacherName,
          tvSelect);
    }
    // Converts the integer id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
