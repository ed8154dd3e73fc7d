/*
 * Wraps the multi_lottie_waiting layout, whose FrameLayout root has no child views held by id, so
 * the binding carries only its root. Both inflate forms end in bind, which casts the root.
 */
package com.brateren.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brateren.library_base.R;

public final class MultiLottieWaitingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MultiLottieWaitingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLottieWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLottieWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and the root is added afterwards;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.multi_lottie_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLottieWaitingBinding bind(@NonNull View rootView) {
    // The @NonNull mark is not enforced at run time, so this check is what turns a null root into
    // an exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MultiLottieWaitingBinding((FrameLayout) rootView);
  }
}
