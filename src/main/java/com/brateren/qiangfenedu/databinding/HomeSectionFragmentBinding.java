/*
 * Binds the home_section_fragment layout, in which a RecyclerView and a SmartRefreshLayout sit
 * under a ConstraintLayout root. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds the list and then the refresh layout by ID, and it returns an instance only if
 * both exist. Otherwise it throws a NullPointerException naming the first one missing.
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

public final class HomeSectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final SmartRefreshLayout srl;

  private HomeSectionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rlv,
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
  public static HomeSectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated ConstraintLayout is returned instead of the
    // parent; if attachment was requested, the root is added to parent just below.
    View root = inflater.inflate(R.layout.home_section_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookups search under rootView by ID rather than by position, so rlv may sit inside srl
    // or beside it; if both are absent, only the rlv ID is reported.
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

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new HomeSectionFragmentBinding((ConstraintLayout) rootView, rlv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
