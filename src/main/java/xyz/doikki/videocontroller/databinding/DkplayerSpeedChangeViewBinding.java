/*
 * Binds the dkplayer_speed_change_view layout, a NestedScrollView root holding six TextViews with
 * IDs tv_speed_075 through tv_speed_200. inflate builds the tree and delegates to bind, which can
 * also be applied to a view inflated elsewhere. bind looks the six views up in ascending ID order
 * and returns a binding only when all exist. Otherwise it throws a NullPointerException naming the
 * first ID not found.
 */
package xyz.doikki.videocontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.doikki.videocontroller.R;

public final class DkplayerSpeedChangeViewBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final NestedScrollView rootView;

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

  /**
   * Private: instances come only from bind, so every field here is non-null once a binding exists.
   */
  private DkplayerSpeedChangeViewBinding(@NonNull NestedScrollView rootView,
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
  public static DkplayerSpeedChangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DkplayerSpeedChangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given false so it returns the layout root, not parent; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dkplayer_speed_change_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DkplayerSpeedChangeViewBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's ID.
    int id;
    // Example: if tv_speed_075 and tv_speed_100 are found but tv_speed_125 is not, lookup stops
    // there, the later three are never searched, and the message names tv_speed_125.
    missingId: {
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

      return new DkplayerSpeedChangeViewBinding((NestedScrollView) rootView, tvSpeed075, tvSpeed100,
          tvSpeed125, tvSpeed150, tvSpeed175, tvSpeed200);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
