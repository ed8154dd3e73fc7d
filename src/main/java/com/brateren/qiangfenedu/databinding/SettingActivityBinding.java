/*
 * Wraps the inflated settings layout in typed references to its two buttons, three SuperTextView
 * rows and toolbar. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id and creates the object only if all six are found. Otherwise it throws an
 * exception naming the first id it could not find. The fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button debugOffline;

  @NonNull
  public final Button debugOnline;

  @NonNull
  public final SuperTextView sdkList;

  @NonNull
  public final SuperTextView stvClearCache;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final SuperTextView userInfoList;

  private SettingActivityBinding(@NonNull LinearLayout rootView, @NonNull Button debugOffline,
      @NonNull Button debugOnline, @NonNull SuperTextView sdkList,
      @NonNull SuperTextView stvClearCache, @NonNull BaseToolBar toolbar,
      @NonNull SuperTextView userInfoList) {
    this.rootView = rootView;
    this.debugOffline = debugOffline;
    this.debugOnline = debugOnline;
    this.sdkList = sdkList;
    this.stvClearCache = stvClearCache;
    this.toolbar = toolbar;
    this.userInfoList = userInfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it. Attaching is
    // always done by hand below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.debug_offline;
      Button debugOffline = ViewBindings.findChildViewById(rootView, id);
      if (debugOffline == null) {
        break missingId;
      }

      id = R.id.debug_online;
      Button debugOnline = ViewBindings.findChildViewById(rootView, id);
      if (debugOnline == null) {
        break missingId;
      }

      id = R.id.sdkList;
      SuperTextView sdkList = ViewBindings.findChildViewById(rootView, id);
      if (sdkList == null) {
        break missingId;
      }

      id = R.id.stv_clear_cache;
      SuperTextView stvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (stvClearCache == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userInfoList;
      SuperTextView userInfoList = ViewBindings.findChildViewById(rootView, id);
      if (userInfoList == null) {
        break missingId;
      }

      // Reached only when all six lookups return a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new SettingActivityBinding((LinearLayout) rootView, debugOffline, debugOnline, sdkList,
          stvClearCache, toolbar, userInfoList);
    }
    // Only the first missing id in lookup order is reported. If debug_offline and sdkList are both
    // absent, id still holds R.id.debug_offline, and getResourceName turns it into a name of the
    // form package:id/debug_offline for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
