/*
 * Wraps the learn_fragment layout so callers reach its root ConstraintLayout, MagicIndicator and
 * ViewPager through typed fields. Both inflate overloads end in bind, which looks up each required
 * child by ID and builds the holder only when all are found.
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
import androidx.viewpager.widget.ViewPager;

import com.brateren.qiangfenedu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LearnFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicTab;

  @NonNull
  public final ViewPager viewpager;

  private LearnFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicTab, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.magicTab = magicTab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.learn_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view: magic_tab found
    // but viewpager missing puts viewpager in the message.
    missingId: {
      id = R.id.magic_tab;
      MagicIndicator magicTab = ViewBindings.findChildViewById(rootView, id);
      if (magicTab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LearnFragmentBinding((ConstraintLayout) rootView, magicTab, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
