/*
 * Holds the views of the course_group_activity screen: a ConstraintLayout root plus fourteen child
 * views, among them the app bar, pager, tab indicator, countdown and purchase bar. The inflate
 * overloads build the tree from the layout and pass it to bind. bind looks up each child by id in
 * a fixed order and stops at the first one that is absent. When all are found, it builds a holder
 * of final references, so callers read the views straight from the public fields for as long as
 * they keep the holder.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.BuyActionBar;
import com.brateren.qiangfenedu.widget.BuyGroupRuleView;
import com.brateren.qiangfenedu.widget.TimeDownView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CourseGroupActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BuyActionBar buyActionBar;

  @NonNull
  public final BuyGroupRuleView buyGroupRule;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MagicIndicator magicTab;

  @NonNull
  public final TimeDownView timeDown;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvLessonNumber;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvViewNum;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup has
   * returned a view. No field is left null by construction.
   */
  private CourseGroupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull BuyActionBar buyActionBar,
      @NonNull BuyGroupRuleView buyGroupRule, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView coverImg, @NonNull FrameLayout fragmentContainer,
      @NonNull MagicIndicator magicTab, @NonNull TimeDownView timeDown,
      @NonNull BaseToolBar toolbar, @NonNull TextView tvLessonNumber, @NonNull TextView tvNotice,
      @NonNull TextView tvValidity, @NonNull TextView tvViewNum, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buyActionBar = buyActionBar;
    this.buyGroupRule = buyGroupRule;
    this.coordinator = coordinator;
    this.coverImg = coverImg;
    this.fragmentContainer = fragmentContainer;
    this.magicTab = magicTab;
    this.timeDown = timeDown;
    this.toolbar = toolbar;
    this.tvLessonNumber = tvLessonNumber;
    this.tvNotice = tvNotice;
    this.tvValidity = tvValidity;
    this.tvViewNum = tvViewNum;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params on the XML root are not applied to any
   * container. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static CourseGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and the attach happens manually, so
    // passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.course_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseGroupActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the first child not found, and is read only after a break out of the
    // labelled block.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If both appbar and viewpager are
      // missing, the message names appbar alone. A view that is found but has another class fails
      // at its cast with ClassCastException instead.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }
      BuyActionBar buyActionBar = (BuyActionBar) ViewBindings.findChildViewById(rootView, R.id.buy_action_bar);
      if (buyActionBar == null) {
        id = R.id.buy_action_bar;
        break missingId;
      }
      BuyGroupRuleView buyGroupRule = (BuyGroupRuleView) ViewBindings.findChildViewById(rootView, R.id.buy_group_rule);
      if (buyGroupRule == null) {
        id = R.id.buy_group_rule;
        break missingId;
      }
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.coordinator);
      if (coordinator == null) {
        id = R.id.coordinator;
        break missingId;
      }
      ImageView coverImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cover_img);
      if (coverImg == null) {
        id = R.id.cover_img;
        break missingId;
      }
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        id = R.id.fragment_container;
        break missingId;
      }
      MagicIndicator magicTab = (MagicIndicator) ViewBindings.findChildViewById(rootView, R.id.magic_tab);
      if (magicTab == null) {
        id = R.id.magic_tab;
        break missingId;
      }
      TimeDownView timeDown = (TimeDownView) ViewBindings.findChildViewById(rootView, R.id.time_down);
      if (timeDown == null) {
        id = R.id.time_down;
        break missingId;
      }
      BaseToolBar toolbar = (BaseToolBar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      TextView tvLessonNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_lesson_number);
      if (tvLessonNumber == null) {
        id = R.id.tv_lesson_number;
        break missingId;
      }
      TextView tvNotice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_notice);
      if (tvNotice == null) {
        id = R.id.tv_notice;
        break missingId;
      }
      TextView tvValidity = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_validity);
      if (tvValidity == null) {
        id = R.id.tv_validity;
        break missingId;
      }
      TextView tvViewNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_view_num);
      if (tvViewNum == null) {
        id = R.id.tv_view_num;
        break missingId;
      }
      ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewpager == null) {
        id = R.id.viewpager;
        break missingId;
      }
      // Reached only when all fourteen lookups returned views. The root cast requires the layout's
      // top element to be a ConstraintLayout.
      return new CourseGroupActivityBinding((ConstraintLayout) rootView, appbar, buyActionBar,
          buyGroupRule, coordinator, coverImg, fragmentContainer, magicTab, timeDown, toolbar,
          tvLessonNumber, tvNotice, tvValidity, tvViewNum, viewpager);
    }
    // getResourceName turns the int id into a package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
