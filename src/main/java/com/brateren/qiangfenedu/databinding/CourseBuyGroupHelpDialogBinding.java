/*
 * Gives typed access to the course_buy_group_help_dialog layout: a close ImageView and a content
 * TextView under a LinearLayout root. The root itself is also exposed as llContainer. Inflation
 * passes the root to bind, which looks up the two children by id and throws naming the first one
 * that is missing.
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

public final class CourseBuyGroupHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * The same object as rootView, because bind assigns the root here instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvContent;

  private CourseBuyGroupHelpDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout llContainer, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseBuyGroupHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseBuyGroupHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. attachToParent true requires a
    // non-null parent for the later addView.
    View root = inflater.inflate(R.layout.course_buy_group_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseBuyGroupHelpDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error names the missing view.
    int id;
    // img_close is searched first. If it is absent the break skips the tv_content lookup, and the
    // error names img_close.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.img_close; a failure at tv_content below reassigns
      // it before breaking. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView and llContainer are passed as the same LinearLayout, so getRoot and llContainer
      // return one view.
      return new CourseBuyGroupHelpDialogBinding((LinearLayout) rootView, imgClose, llContainer,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
