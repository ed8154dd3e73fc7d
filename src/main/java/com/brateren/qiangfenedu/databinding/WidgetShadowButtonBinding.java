/*
 * Binds a layout whose views are merged into an existing parent, so unlike a self-rooted binding
 * it has no root of its own: the root it keeps is whatever view bind was given. inflate puts the
 * shadow layout and the label into parent and then binds parent itself. There is no one-argument
 * inflate, since a merged layout cannot be inflated without a parent.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.lihang.ShadowLayout;

/**
 * Binds widget_shadow_button: the inside of ShadowButton, merged into it: the shadow layout and
 * its label.
 */
public final class WidgetShadowButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView textView;

  private WidgetShadowButtonBinding(@NonNull View rootView, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.shadowLayout = shadowLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge, so its views are added straight to parent, which becomes the root.
   */
  @NonNull
  public static WidgetShadowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null from Java callers, so the null case is checked
    // here and reported as parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_shadow_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetShadowButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so any view that contains both ids can be
      // bound.
      return new WidgetShadowButtonBinding(rootView, shadowLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
