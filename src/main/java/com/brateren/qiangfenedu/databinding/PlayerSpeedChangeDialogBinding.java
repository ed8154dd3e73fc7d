/*
 * Binds the player speed dialog layout. bind finds six TextViews, tv_speed_075 through
 * tv_speed_200, under a NestedScrollView root. inflate builds R.layout.player_speed_change_dialog
 * and hands the root to bind. bind returns all six references or throws, naming the first missing
 * ID. Callers reach each TextView through its final public field.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class PlayerSpeedChangeDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each field name is its ID with the underscores removed and camel case applied: tv_speed_075
   * maps to tvSpeed075.
   */
  @NonNull
  public final TextView tvSpeed075;

  @NonNull
  public final TextView tvSpeed100;

  @NonNull
  public final TextView tvSpeed125;

  @NonNull
  public final TextView tvSpeed150;

  @NonNull
  public final TextView tvSpeed175;

  @NonNull
  public final TextView tvSpeed200;

  private PlayerSpeedChangeDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvSpeed075, @NonNull TextView tvSpeed100, @NonNull TextView tvSpeed125,
      @NonNull TextView tvSpeed150, @NonNull TextView tvSpeed175, @NonNull TextView tvSpeed200) {
    this.rootView = rootView;
    this.tvSpeed075 = tvSpeed075;
    this.tvSpeed100 = tvSpeed100;
    this.tvSpeed125 = tvSpeed125;
    this.tvSpeed150 = tvSpeed150;
    this.tvSpeed175 = tvSpeed175;
    this.tvSpeed200 = tvSpeed200;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSpeedChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSpeedChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into the parent without attaching keeps the parent's layout params. addView then
    // attaches, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.player_speed_change_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSpeedChangeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked from 075 upward. If 150 and 200 are both absent, the first three succeed, the
      // break comes at tv_speed_150, and that is the ID reported.
      id = R.id.tv_speed_075;
      TextView tvSpeed075 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed075 == null) {
        break missingId;
      }

      id = R.id.tv_speed_100;
      TextView tvSpeed100 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed100 == null) {
        break missingId;
      }

      id = R.id.tv_speed_125;
      TextView tvSpeed125 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed125 == null) {
        break missingId;
      }

      id = R.id.tv_speed_150;
      TextView tvSpeed150 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed150 == null) {
        break missingId;
      }

      id = R.id.tv_speed_175;
      TextView tvSpeed175 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed175 == null) {
        break missingId;
      }

      id = R.id.tv_speed_200;
      TextView tvSpeed200 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed200 == null) {
        break missingId;
      }

      // All six lookups succeeded. The NestedScrollView cast throws ClassCastException for any
      // other root type.
      return new PlayerSpeedChangeDialogBinding((NestedScrollView) rootView, tvSpeed075, tvSpeed100,
          tvSpeed125, tvSpeed150, tvSpeed175, tvSpeed200);
    }
    // The break leaves id at the failed lookup, and getResourceName turns it into the readable
    // name added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
