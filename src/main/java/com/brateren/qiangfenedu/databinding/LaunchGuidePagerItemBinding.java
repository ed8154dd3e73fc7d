/*
 * Binds the launch_guide_pager_item layout, a ConstraintLayout root with five required child
 * views, into one object with final typed fields. The object is built by inflate followed by bind,
 * or by bind alone on a tree that is already inflated. bind checks guide_image, ll_container,
 * tv_guide_content, tv_guide_title and tv_launch in turn, and throws at the first one it cannot
 * find. An instance therefore exists only when all five views are present.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class LaunchGuidePagerItemBinding implements ViewBinding {
  /**
   * The same View passed into bind, kept as ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvLaunch;

  /**
   * Private; bind calls it only after all five lookups have succeeded, so none of these fields can
   * be null.
   */
  private LaunchGuidePagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideImage, @NonNull LinearLayout llContainer,
      @NonNull TextView tvGuideContent, @NonNull TextView tvGuideTitle, @NonNull TextView tvLaunch) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.llContainer = llContainer;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideTitle = tvGuideTitle;
    this.tvLaunch = tvLaunch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchGuidePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as calling the three-argument form with a null parent and false, which returns a
    // detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchGuidePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to inflate is fixed at false, so the parent is used only to build
    // LayoutParams; adding to the parent happens in the branch below.
    View root = inflater.inflate(R.layout.launch_guide_pager_item, parent, false);
    // parent.addView runs on the argument as given, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchGuidePagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the view currently being looked up, so a break reports the first
    // view in this order that is missing.
    missingId: {
      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_launch;
      TextView tvLaunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even though
      // every child was found.
      return new LaunchGuidePagerItemBinding((ConstraintLayout) rootView, guideImage, llContainer,
          tvGuideContent, tvGuideTitle, tvLaunch);
    }
    // Example: with tv_launch missing, the four earlier lookups succeed, id is R.id.tv_launch, and
    // the message names package:id/tv_launch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
