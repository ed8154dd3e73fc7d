/*
 * Wraps the inflated course_detail_activity layout and exposes eighteen of its views as final
 * fields, plus its root as a ConstraintLayout. Callers either inflate through one of the two
 * inflate overloads or pass an existing view tree to bind, and every path ends in bind. bind looks
 * each view up by id in declaration order and only then calls the private constructor. A layout
 * missing any one of these ids cannot produce a binding, so every field is set once and is
 * non-null for as long as the binding exists.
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.BuyActionBar;
import com.brateren.qiangfenedu.widget.BuyGroupRuleView;
import com.brateren.qiangfenedu.widget.TimeDownView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CourseDetailActivityBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. bind casts the supplied root to
   * ConstraintLayout before storing it, so a differently typed root fails with ClassCastException.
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
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MagicIndicator magicTab;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Declared as plain View, so any view class under statusBarHolder satisfies bind. The other
   * fields need their declared type or a subclass, and a mismatch surfaces as ClassCastException
   * at the lookup in bind rather than as the missing-view error.
   */
  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final TimeDownView timeDown;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvCache;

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
   * Only stores references. bind has already checked each argument for null, so this constructor
   * assumes every view is resolved.
   */
  private CourseDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull BuyActionBar buyActionBar,
      @NonNull BuyGroupRuleView buyGroupRule, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView coverImg,
      @NonNull FrameLayout fragmentContainer, @NonNull MagicIndicator magicTab,
      @NonNull FrameLayout playerContainer, @NonNull View statusBarHolder,
      @NonNull TimeDownView timeDown, @NonNull BaseToolBar toolbar, @NonNull TextView tvCache,
      @NonNull TextView tvLessonNumber, @NonNull TextView tvNotice, @NonNull TextView tvValidity,
      @NonNull TextView tvViewNum, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buyActionBar = buyActionBar;
    this.buyGroupRule = buyGroupRule;
    this.collapsing = collapsing;
    this.coordinator = coordinator;
    this.coverImg = coverImg;
    this.fragmentContainer = fragmentContainer;
    this.magicTab = magicTab;
    this.playerContainer = playerContainer;
    this.statusBarHolder = statusBarHolder;
    this.timeDown = timeDown;
    this.toolbar = toolbar;
    this.tvCache = tvCache;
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
   * Shortcut for the three-argument form with no parent and no attachment. With no parent,
   * LayoutInflater has no container to build LayoutParams from, so the root's layout_ attributes
   * are not applied.
   */
  @NonNull
  public static CourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With null and true, parent.addView
   * throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static CourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the layout root itself, and parent
    // only supplies LayoutParams. Attaching through the inflater would return parent instead, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.course_detail_activity, parent, false);
    // Attachment happens before bind, so if bind throws for a missing view, the root is already a
    // child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order below decides which id is reported when several are missing at once.
   */
  @NonNull
  public static CourseDetailActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    missingId: {
      // id is written before each lookup so that, on a break, it still holds the failed lookup's
      // value. Example: if appbar and buy_action_bar resolve but buy_group_rule does not, the
      // third break leaves id at R.id.buy_group_rule, and that name goes into the exception.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buy_action_bar;
      BuyActionBar buyActionBar = ViewBindings.findChildViewById(rootView, id);
      if (buyActionBar == null) {
        break missingId;
      }

      id = R.id.buy_group_rule;
      BuyGroupRuleView buyGroupRule = ViewBindings.findChildViewById(rootView, id);
      if (buyGroupRule == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.magic_tab;
      MagicIndicator magicTab = ViewBindings.findChildViewById(rootView, id);
      if (magicTab == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.statusBarHolder;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.time_down;
      TimeDownView timeDown = ViewBindings.findChildViewById(rootView, id);
      if (timeDown == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_lesson_number;
      TextView tvLessonNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonNumber == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_view_num;
      TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNum == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. This return is the block's only
      // normal exit, so control falls out of the block only through a break.
      return new CourseDetailActivityBinding((ConstraintLayout) rootView, appbar, buyActionBar,
          buyGroupRule, collapsing, coordinator, coverImg, fragmentContainer, magicTab,
          playerContainer, statusBarHolder, timeDown, toolbar, tvCache, tvLessonNumber, tvNotice,
          tvValidity, tvViewNum, viewpager);
    }
    // getResourceName turns the failed integer id into its full package:type/entry name, so the
    // message points at the XML id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
