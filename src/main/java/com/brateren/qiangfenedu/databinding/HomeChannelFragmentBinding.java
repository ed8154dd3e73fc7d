/*
 * Binds the channel page layout, whose ConstraintLayout root holds a RecyclerView (rlv) and a
 * SmartRefreshLayout (srl), and exposes both as fields. The inflate overloads create the view and
 * delegate to bind. bind finds rlv, then srl, and throws with the resource name of the first one
 * missing.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeChannelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final SmartRefreshLayout srl;

  private HomeChannelFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rlv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rlv = rlv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChannelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChannelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view itself, it would return the parent rather than the
    // inflated root, and bind would then search and cast the wrong view. Deferring to the manual
    // addView avoids that.
    View root = inflater.inflate(R.layout.home_channel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChannelFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If rlv is missing, srl is never looked up, so the exception reports rlv even when both are
    // absent.
    missingId: {
      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new HomeChannelFragmentBinding((ConstraintLayout) rootView, rlv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
