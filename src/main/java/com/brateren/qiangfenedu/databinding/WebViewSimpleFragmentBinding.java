/*
 * Holds typed references to the views of the web_view_simple_fragment layout, which is a
 * ConstraintLayout root with a container frame, a ProgressView and a BaseToolBar. Callers either
 * inflate the layout, which hands the new root to bind, or call bind on a root they already have.
 * bind looks up every child id in turn and throws for the first one it can't find.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.skydoves.progressview.ProgressView;

public final class WebViewSimpleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final BaseToolBar toolbar;

  private WebViewSimpleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ProgressView progressView,
      @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater drops the root's layout_* attributes and the view
    // stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params; the addView
    // below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.web_view_simple_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewSimpleFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so after a break id still names the missing view.
    // For example, if progress_view is absent, id equals R.id.progress_view and the message
    // reports that resource name.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new WebViewSimpleFragmentBinding((ConstraintLayout) rootView, flContainer,
          progressView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
