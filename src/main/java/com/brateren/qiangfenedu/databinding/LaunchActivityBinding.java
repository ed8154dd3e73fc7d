/*
 * Holds typed references to the views of the launch_activity layout, so callers reach them without
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind,
 * and bind can also be called directly on a tree that already exists. bind looks up eight required
 * child ids in a fixed order and creates the object only when all eight are found. Every field is
 * final and set once by the private constructor, so a returned instance never holds a null view.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brateren.qiangfenedu.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class LaunchActivityBinding implements ViewBinding {
  /**
   * The same View object that was passed to bind, cast to ConstraintLayout; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are filled only from bind's successful lookups, so in a built instance
   * each one is non-null and stays fixed.
   */
  @NonNull
  public final ConstraintLayout clBannerContainer;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final BannerViewPager guideBanner;

  @NonNull
  public final ImageView imgBottomDes;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final SuperTextView stvSkip;

  @NonNull
  public final TextView tvLaunchDes;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private LaunchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBannerContainer, @NonNull ImageView coverImg,
      @NonNull FrameLayout flBottom, @NonNull BannerViewPager guideBanner,
      @NonNull ImageView imgBottomDes, @NonNull IndicatorView indicatorView,
      @NonNull SuperTextView stvSkip, @NonNull TextView tvLaunchDes) {
    this.rootView = rootView;
    this.clBannerContainer = clBannerContainer;
    this.coverImg = coverImg;
    this.flBottom = flBottom;
    this.guideBanner = guideBanner;
    this.imgBottomDes = imgBottomDes;
    this.indicatorView = indicatorView;
    this.stvSkip = stvSkip;
    this.tvLaunchDes = tvLaunchDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no LayoutParams from a parent, and the returned
    // tree is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate, so a non-null parent only supplies LayoutParams here; attaching is
    // a separate step below.
    View root = inflater.inflate(R.layout.launch_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so the first missing view breaks out with id still
    // holding that id; the later lookups are skipped.
    missingId: {
      id = R.id.cl_banner_container;
      ConstraintLayout clBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBannerContainer == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.guide_banner;
      BannerViewPager guideBanner = ViewBindings.findChildViewById(rootView, id);
      if (guideBanner == null) {
        break missingId;
      }

      id = R.id.img_bottom_des;
      ImageView imgBottomDes = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomDes == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.stv_skip;
      SuperTextView stvSkip = ViewBindings.findChildViewById(rootView, id);
      if (stvSkip == null) {
        break missingId;
      }

      id = R.id.tv_launch_des;
      TextView tvLaunchDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchDes == null) {
        break missingId;
      }

      // Needs the passed root to be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new LaunchActivityBinding((ConstraintLayout) rootView, clBannerContainer, coverImg,
          flBottom, guideBanner, imgBottomDes, indicatorView, stvSkip, tvLaunchDes);
    }
    // Example: if stv_skip is absent, id equals R.id.stv_skip and the exception message ends with
    // a resource name of the form package:id/stv_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
