/*
 * Binds one editable row: a LinearLayout root with a title, an EditText for the value, a chevron
 * image and two plain Views at the top and bottom. inflate builds the row, and bind resolves five
 * ids before the constructor runs, so a built binding always holds all five views. The fields are
 * final and public, while the root is only reachable through getRoot.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

/**
 * Binds widget_user_info_item: the inside of UserInfoItemView: title, value field, chevron and the
 * optional lines.
 */
public final class WidgetUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvTitle;

  private WidgetUserInfoItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull EditText etValue, @NonNull ImageView imgChevron, @NonNull View topLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.etValue = etValue;
    this.imgChevron = imgChevron;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row comes back detached and the caller adds it. With true it
    // is added to parent here, and parent then must not be null.
    View root = inflater.inflate(R.layout.widget_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUserInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // et_value is typed EditText here. If the layout gives that id a different view class, the
      // unchecked generic return of findChildViewById fails with ClassCastException at this
      // assignment rather than with a missing-id error.
      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.img_chevron;
      ImageView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetUserInfoItemBinding((LinearLayout) rootView, bottomLine, etValue, imgChevron,
          topLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
