/*
 * Connects the user-center fragment's layout to its fields and click handlers by looking up each
 * view in the given source by resource id. Nine views are stored into the fragment's fields.
 * Twelve views get click listeners that forward to fragment methods; two of those views (avatar
 * and express) are also stored as fields. unbind clears the nine field references again, so bind
 * must run before any of those fields are read, and unbind only after the fragment stops using
 * them.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

/**
 * Typed on T extends UserCenterFragment so the binder can assign the fragment's package-private
 * fields directly and call its handler methods.
 */
public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The "Required" lookup makes ButterKnife fail with an error instead of returning null when
    // the id is absent from the layout. The quoted description is the text used in that error
    // message.
    view = finder.findRequiredView(source, R.id.background, "field 'topBackground'");
    target.topBackground = finder.castView(view, R.id.background, "field 'topBackground'");
    // One lookup serves both the avatar field and its click handler, so the same View object is
    // cast into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'showUserInfo'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so a double tap calls showUserInfo once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.express, "field 'express' and method 'showExpress'");
    target.express = finder.castView(view, R.id.express, "field 'express'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showExpress();
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.motivationalWorld, "field 'motivationalWorld'");
    target.motivationalWorld = finder.castView(view, R.id.motivationalWorld, "field 'motivationalWorld'");
    view = finder.findRequiredView(source, R.id.userCenterBubble, "field 'userCenterBubble'");
    target.userCenterBubble = finder.castView(view, R.id.userCenterBubble, "field 'userCenterBubble'");
    view = finder.findRequiredView(source, R.id.userCenterExpireCardNum, "field 'userCenterExpireCardNum'");
    target.userCenterExpireCardNum = finder.castView(view, R.id.userCenterExpireCardNum, "field 'userCenterExpireCardNum'");
    view = finder.findRequiredView(source, R.id.checkUpdateState, "field 'checkUpdateState'");
    target.checkUpdateState = finder.castView(view, R.id.checkUpdateState, "field 'checkUpdateState'");
    view = finder.findRequiredView(source, R.id.currentVersion, "field 'currentVersion'");
    target.currentVersion = finder.castView(view, R.id.currentVersion, "field 'currentVersion'");
    // Views bound only to a method get no field, so unbind has nothing to clear for them. Their
    // listeners stay attached to the views.
    view = finder.findRequiredView(source, R.id.settings, "method 'settings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.settings();
      }
    });
    view = finder.findRequiredView(source, R.id.messageCenter, "method 'setMessageCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setMessageCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.customerCenter, "method 'customCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.customCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.customerService, "method 'customService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.customService();
      }
    });
    view = finder.findRequiredView(source, R.id.myCoupons, "method 'myCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.myCoupons();
      }
    });
    view = finder.findRequiredView(source, R.id.myOrder, "method 'myOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.myOrder();
      }
    });
    // The userInfo row and the avatar both route to showUserInfo, so tapping either one opens the
    // same page.
    view = finder.findRequiredView(source, R.id.userInfo, "method 'showUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.qrCodeScan, "method 'setSaoYiSao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setSaoYiSao();
      }
    });
    view = finder.findRequiredView(source, R.id.checkBox, "method 'setCheckUpdateState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setCheckUpdateState();
      }
    });
  }

  /**
   * Only the nine fields are nulled. The click listeners still hold the target, so a view that
   * outlives the fragment can keep calling into it.
   */
  @Override public void unbind(T target) {
    target.topBackground = null;
    target.avatar = null;
    target.express = null;
    target.nickname = null;
    target.motivationalWorld = null;
    target.userCenterBubble = null;
    target.userCenterExpireCardNum = null;
    target.checkUpdateState = null;
    target.currentVersion = null;
  }
}
