/*
 * Binds the widget_radio_view layout, a FrameLayout root wrapping one ImageView named radio. bind
 * does a single lookup and either returns the binding or throws with the radio id's resource name.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class WidgetRadioViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.radio and checked non-null in bind before the constructor runs.
   */
  @NonNull
  public final ImageView radio;

  private WidgetRadioViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView radio) {
    this.rootView = rootView;
    this.radio = radio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRadioViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRadioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_radio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRadioViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, id is always R.id.radio when the block is left by break.
    missingId: {
      id = R.id.radio;
      ImageView radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WidgetRadioViewBinding((FrameLayout) rootView, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
