/*
 * Binds the dkplayer_layout_tiny_title_view layout: a FrameLayout root with a pip ImageView and a
 * LinearLayout title container. inflate builds the tree, adds it to parent only when asked, and
 * delegates to bind. bind resolves pip and then titleContainer by ID and constructs the binding
 * only when both exist.
 */
package xyz.doikki.videocontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.doikki.videocontroller.R;

public final class DkplayerLayoutTinyTitleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pip;

  /**
   * Found by R.id.title_container; its own child views are not bound here.
   */
  @NonNull
  public final LinearLayout titleContainer;

  private DkplayerLayoutTinyTitleViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView pip,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.pip = pip;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DkplayerLayoutTinyTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DkplayerLayoutTinyTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dkplayer_layout_tiny_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DkplayerLayoutTinyTitleViewBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's ID.
    int id;
    // If pip is missing, the title container is never looked up and the error names pip's ID.
    missingId: {
      id = R.id.pip;
      ImageView pip = ViewBindings.findChildViewById(rootView, id);
      if (pip == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a FrameLayout.
      return new DkplayerLayoutTinyTitleViewBinding((FrameLayout) rootView, pip, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
