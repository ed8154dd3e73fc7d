/*
 * Wraps the root of a notice dialog layout; bind performs no child lookups and only checks and
 * casts the root.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brateren.qiangfenedu.R;

/**
 * Binds dialog_normal_alert: a plain notice dialog; it has no views that code reaches.
 */
public final class DialogNormalAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogNormalAlertBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_normal_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalAlertBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time. This explicit check turns a null
    // root into a NullPointerException with the message "rootView" before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new DialogNormalAlertBinding((LinearLayout) rootView);
  }
}
