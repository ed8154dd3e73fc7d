/*
 * Binds the main_activity layout, exposing its ConstraintLayout root, a BottomBarLayout and a
 * ViewPager2 as final fields. inflate builds the tree and hands it to bind, which looks up nav
 * then vp_content and throws with the first missing ID.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chaychan.library.BottomBarLayout;
import com.brateren.qiangfenedu.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBarLayout nav;

  /**
   * This is ViewPager2, not the ViewPager used by the learn_fragment binding. The two classes are
   * not interchangeable, so the layout must use ViewPager2 under vp_content.
   */
  @NonNull
  public final ViewPager2 vpContent;

  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull BottomBarLayout nav,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.nav = nav;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav;
      BottomBarLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // Reached only if nav was found; if vp_content is missing, the break leaves id equal to
      // R.id.vp_content for the message.
      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new MainActivityBinding((ConstraintLayout) rootView, nav, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
