/*
 * Binds SettingsActivity's views. bind looks up each annotated view, stores the title and three
 * switches in the activity's fields, and attaches click listeners that call the matching activity
 * methods. unbind later clears the stored fields.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

// Generated code from Butter Knife. Do not modify!
public class SettingsActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.userCenter.SettingsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a layout mismatch shows up at bind time.
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'centerTv'");
    target.centerTv = finder.castView(view, R.id.top_center_tv, "field 'centerTv'");
    view = finder.findRequiredView(source, R.id.onlyWifiDownload, "field 'onlyWifiDownload' and method 'toggleOnlyWifiDownload'");
    target.onlyWifiDownload = finder.castView(view, R.id.onlyWifiDownload, "field 'onlyWifiDownload'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a fast double tap calls the toggle once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleOnlyWifiDownload();
          
        }
      });
    view = finder.findRequiredView(source, R.id.onlyWifiPlay, "field 'onlyWifiPlay' and method 'toggleOnlyWifiPlay'");
    target.onlyWifiPlay = finder.castView(view, R.id.onlyWifiPlay, "field 'onlyWifiPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleOnlyWifiPlay();
          
        }
      });
    view = finder.findRequiredView(source, R.id.autoPlaySetting, "field 'autoPlaySetting' and method 'toggleAutoPlay'");
    target.autoPlaySetting = finder.castView(view, R.id.autoPlaySetting, "field 'autoPlaySetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleAutoPlay();
          
        }
      });
    // The back and about-us views are looked up only for their listeners; the activity has no
    // fields for them.
    view = finder.findRequiredView(source, R.id.include_top_back_true, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
          
        }
      });
    view = finder.findRequiredView(source, R.id.aboutUs, "method 'setAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setAboutUs();
          
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to their
    // views.
    target.centerTv = null;
    target.onlyWifiDownload = null;
    target.onlyWifiPlay = null;
    target.autoPlaySetting = null;
  }
}
