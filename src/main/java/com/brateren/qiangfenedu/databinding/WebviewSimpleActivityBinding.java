/*
 * Binds the webview_simple_activity layout, whose root is itself a FrameLayout and needs no child
 * lookups. bind only checks for null and casts, so both inflate paths succeed as long as the root
 * is a FrameLayout.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brateren.qiangfenedu.R;

public final class WebviewSimpleActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, not a child: bind casts rootView once for each of the two fields.
   */
  @NonNull
  public final FrameLayout flContainer;

  private WebviewSimpleActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewSimpleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewSimpleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_simple_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewSimpleActivityBinding bind(@NonNull View rootView) {
    // An explicit guard despite the annotation, because casting null would succeed and leave both
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new WebviewSimpleActivityBinding((FrameLayout) rootView, flContainer);
  }
}
