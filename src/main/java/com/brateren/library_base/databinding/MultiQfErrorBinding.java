/*
 * Holds the views of the multi_qf_error layout: an error image, a message text and a retry text
 * inside a LinearLayout root. Either inflate form inflates the layout and hands the root to bind.
 * bind looks up each child by id in turn and builds the binding only when all three are found.
 */
package com.brateren.library_base.databinding;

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

import com.brateren.library_base.R;

public final class MultiQfErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvRetry;

  private MultiQfErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgError, @NonNull TextView tvErrorMsg, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.tvErrorMsg = tvErrorMsg;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiQfErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiQfErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params; the add happens
    // below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.multi_qf_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiQfErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first view not found. The
    // checks run image, message, retry, so a layout missing both texts reports tv_error_msg.
    missingId: {
      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new MultiQfErrorBinding((LinearLayout) rootView, imgError, tvErrorMsg, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
