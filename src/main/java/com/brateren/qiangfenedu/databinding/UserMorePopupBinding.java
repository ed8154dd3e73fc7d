/*
 * Binds a small popup layout, rooted in a LinearLayout, to its two LinearLayout entries and a
 * plain View. bind looks the three up in order and returns a binding only if all exist. Otherwise
 * it throws, naming the first missing id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class UserMorePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout msg;

  @NonNull
  public final LinearLayout setting;

  /**
   * Looked up with the same id as UserFragmentBinding's viewMsgPoint, but inside this popup's own
   * view tree, so the two fields hold different views.
   */
  @NonNull
  public final View viewMsgPoint;

  private UserMorePopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout msg,
      @NonNull LinearLayout setting, @NonNull View viewMsgPoint) {
    this.rootView = rootView;
    this.msg = msg;
    this.setting = setting;
    this.viewMsgPoint = viewMsgPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_more_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMorePopupBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // msg is checked first, so if it and setting are both missing, the error names msg.
    missingId: {
      id = R.id.msg;
      LinearLayout msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.view_msg_point;
      View viewMsgPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewMsgPoint == null) {
        break missingId;
      }

      return new UserMorePopupBinding((LinearLayout) rootView, msg, setting, viewMsgPoint);
    }
    // getResourceName turns the stored id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
