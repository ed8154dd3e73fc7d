/*
 * Binds R.layout.player_more_dialog. Its binding exposes no child views, only the NestedScrollView
 * root through getRoot.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brateren.qiangfenedu.R;

public final class PlayerMoreDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private PlayerMoreDialogBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if requested, is the addView below,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.player_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMoreDialogBinding bind(@NonNull View rootView) {
    // There are no IDs to look up, so there is no missing-view path. The only check is for a null
    // root, reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlayerMoreDialogBinding((NestedScrollView) rootView);
  }
}
