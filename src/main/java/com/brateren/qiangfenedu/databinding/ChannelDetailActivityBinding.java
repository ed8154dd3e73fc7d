/*
 * Gives typed access to the channel_detail_activity layout: a LinearLayout root holding a
 * FrameLayout named fl and a BaseToolBar. The inflate overloads inflate the layout and call bind.
 * bind requires both children and throws, naming the first id it could not find, if either is
 * absent.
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

public final class ChannelDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final BaseToolBar toolbar;

  private ChannelDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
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
  public static ChannelDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is built detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. Adding it afterwards means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.channel_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error names the missing view.
    int id;
    // fl is searched before toolbar. A break carries the failing id to the throw below, so a
    // layout lacking both reports only fl.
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

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // succeed.
      return new ChannelDetailActivityBinding((LinearLayout) rootView, fl, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
