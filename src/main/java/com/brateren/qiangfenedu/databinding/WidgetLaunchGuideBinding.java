/*
 * Wraps the widget_launch_guide layout and exposes only its ConstraintLayout root. It looks up no
 * child views, so bind only checks the root for null and casts it.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brateren.qiangfenedu.R;

public final class WidgetLaunchGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WidgetLaunchGuideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLaunchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and loses its XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLaunchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_launch_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLaunchGuideBinding bind(@NonNull View rootView) {
    // Guards null explicitly, so the failure carries the message rootView instead of producing a
    // binding around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new WidgetLaunchGuideBinding((ConstraintLayout) rootView);
  }
}
