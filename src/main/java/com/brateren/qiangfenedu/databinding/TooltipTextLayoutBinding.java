/*
 * Binds a layout whose root is itself a single TextView, so the binding exposes that one view
 * twice: as the root and as tvText.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brateren.qiangfenedu.R;

public final class TooltipTextLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvText;

  private TooltipTextLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tooltip_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipTextLayoutBinding bind(@NonNull View rootView) {
    // A null root gets this clear message instead of failing further down.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because tvText is the same object as rootView. The cast throws
    // ClassCastException if the root is not a TextView.
    TextView tvText = (TextView) rootView;

    return new TooltipTextLayoutBinding((TextView) rootView, tvText);
  }
}
