/*
 * Binds the image preview screen, resolving the page counter text and the pager once under a
 * FrameLayout root. inflate builds the tree and hands it to bind. bind throws on the first missing
 * child, so both fields are always set on a returned instance.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.ui.preview.FixPhotoViewPager;

/**
 * Binds preview_image_activity: the full-screen image pager and its page counter.
 */
public final class PreviewImageActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView number;

  /**
   * Typed as FixPhotoViewPager, so the view under viewpager must be that class; any other type
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final FixPhotoViewPager viewpager;

  private PreviewImageActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView number,
      @NonNull FixPhotoViewPager viewpager) {
    this.rootView = rootView;
    this.number = number;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done separately, and only when
    // attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.preview_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewImageActivityBinding bind(@NonNull View rootView) {
    int id;
    // number is resolved before viewpager. If both are absent, the message names number.
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.viewpager;
      FixPhotoViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, unlike the LinearLayout roots used elsewhere; any
      // other type throws ClassCastException.
      return new PreviewImageActivityBinding((FrameLayout) rootView, number, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
