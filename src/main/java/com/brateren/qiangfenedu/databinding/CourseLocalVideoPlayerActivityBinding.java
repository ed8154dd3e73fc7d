/*
 * Binds the course_local_video_player_activity layout, whose FrameLayout root doubles as the
 * container field and holds a VideoView found by id. inflate builds the tree and delegates to
 * bind. bind returns a holder whose root and container are the same object, or throws a
 * NullPointerException naming the player id when the VideoView is missing.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class CourseLocalVideoPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final VideoView player;

  private CourseLocalVideoPlayerActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull VideoView player) {
    this.rootView = rootView;
    this.container = container;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLocalVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLocalVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflation. attachToParent true then adds the root to parent by hand,
    // so parent must be non-null.
    View root = inflater.inflate(R.layout.course_local_video_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLocalVideoPlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the container.
      FrameLayout container = (FrameLayout) rootView;

      // The only real lookup in bind. A null result means the layout has no player, and control
      // skips to the error path.
      VideoView player = (VideoView) ViewBindings.findChildViewById(rootView, R.id.player);
      if (player == null) {
        id = R.id.player;
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once through container, so both
      // getters refer to one FrameLayout.
      return new CourseLocalVideoPlayerActivityBinding((FrameLayout) rootView, container, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
