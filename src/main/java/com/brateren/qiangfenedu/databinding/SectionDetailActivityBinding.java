/*
 * Binds a page with a LinearLayout root holding a toolbar and a FrameLayout. inflate creates the
 * tree and calls bind, which checks fl first and then toolbar before building the instance.
 * getRoot returns that LinearLayout.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;

/**
 * Binds section_detail_activity: a home section on its own page: a toolbar over the section
 * fragment's container.
 */
public final class SectionDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final BaseToolBar toolbar;

  private SectionDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.fl = fl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_detail_activity, parent, false);
    // With attachToParent true and a null parent this call throws NullPointerException. The
    // one-argument inflate never reaches it, because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so bind on a view whose root is any
      // other type throws ClassCastException even when both ids are present.
      return new SectionDetailActivityBinding((LinearLayout) rootView, fl, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
