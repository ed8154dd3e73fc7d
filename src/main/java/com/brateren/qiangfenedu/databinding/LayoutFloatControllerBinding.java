/*
 * Collects the four required child views of the layout_float_controller layout, under a
 * FrameLayout root, into final typed fields. inflate builds the tree and passes it to bind. bind
 * looks up btn_close, btn_skip, loading and start_play in that order, and it either returns a
 * fully filled instance or throws naming the first id it could not find.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class LayoutFloatControllerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout, and returned as it is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView startPlay;

  /**
   * Private; bind is the only caller, and it only calls this after all four lookups have returned
   * non-null views.
   */
  private LayoutFloatControllerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnSkip, @NonNull ProgressBar loading, @NonNull ImageView startPlay) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSkip = btnSkip;
    this.loading = loading;
    this.startPlay = startPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a non-null parent affects only the LayoutParams the root receives.
    View root = inflater.inflate(R.layout.layout_float_controller, parent, false);
    // With attachToParent true, parent is dereferenced, so it must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null, leaving that id in id for the error
    // below.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; a different root type throws ClassCastException
      // here.
      return new LayoutFloatControllerBinding((FrameLayout) rootView, btnClose, btnSkip, loading,
          startPlay);
    }
    // Example: if loading is absent, id is R.id.loading and the message ends with
    // package:id/loading; start_play is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
