/*
 * Binds a LinearLayout holding a MagicIndicator tab strip and a ViewPager2. inflate builds the
 * tree, and bind resolves magic_tab and then view_pager, building the binding only when both are
 * present. The binding does not connect the indicator to the pager; it only holds both views.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brateren.qiangfenedu.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds widget_viewpager_tab: the inside of ViewPagerWithTab: the tab strip above the pager.
 */
public final class WidgetViewpagerTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicTab;

  @NonNull
  public final ViewPager2 viewPager;

  private WidgetViewpagerTabBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicTab, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.magicTab = magicTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewpagerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewpagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching lets the root's layout_width and layout_height
    // be resolved against parent. The root is then attached by hand, so bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.widget_viewpager_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewpagerTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.magic_tab;
      MagicIndicator magicTab = ViewBindings.findChildViewById(rootView, id);
      if (magicTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed. A missing view_pager sets id to
      // R.id.view_pager first, so the error names that id.
      return new WidgetViewpagerTabBinding((LinearLayout) rootView, magicTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
