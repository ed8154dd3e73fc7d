/*
 * Gives typed, final access to the views of the main_update_dialog layout. Both inflate overloads
 * inflate that layout and pass its root to bind. Bind looks up eight child views by id and builds
 * the holder through the private constructor. A holder is created only when every lookup succeeds;
 * otherwise bind throws, so code holding one can use each field without null checks.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class MainUpdateDialogBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. Bind casts the view it is given to MaterialCardView,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final QMUIProgressBar pbUpdateProgress;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvUpdateClose;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateName;

  @NonNull
  public final TextView tvUpdateUpdate;

  private MainUpdateDialogBinding(@NonNull MaterialCardView rootView, @NonNull ImageView loading,
      @NonNull QMUIProgressBar pbUpdateProgress, @NonNull ConstraintLayout rightLayout,
      @NonNull TextView tvSize, @NonNull TextView tvUpdateClose, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateName, @NonNull TextView tvUpdateUpdate) {
    this.rootView = rootView;
    this.loading = loading;
    this.pbUpdateProgress = pbUpdateProgress;
    this.rightLayout = rightLayout;
    this.tvSize = tvSize;
    this.tvUpdateClose = tvUpdateClose;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateName = tvUpdateName;
    this.tvUpdateUpdate = tvUpdateUpdate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here. A non-null parent is used only to build the root's layout
    // params, and the attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUpdateDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.loading;
      // The result is cast to the declared type on assignment, so a view with this id of another
      // class throws ClassCastException rather than breaking out.
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pb_update_progress;
      QMUIProgressBar pbUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateProgress == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_update_close;
      TextView tvUpdateClose = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateClose == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_name;
      TextView tvUpdateName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateName == null) {
        break missingId;
      }

      id = R.id.tv_update_update;
      TextView tvUpdateUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateUpdate == null) {
        break missingId;
      }

      return new MainUpdateDialogBinding((MaterialCardView) rootView, loading, pbUpdateProgress,
          rightLayout, tvSize, tvUpdateClose, tvUpdateContent, tvUpdateName, tvUpdateUpdate);
    }
    // Reached only after a break, with id still holding the failed lookup. Example: if tv_size and
    // tv_update_close are both absent, the message names tv_size, because it is checked first. The
    // label and this local can share a name because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
