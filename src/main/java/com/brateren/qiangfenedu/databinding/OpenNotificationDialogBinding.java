/*
 * Gives typed access to the two text views of the open_notification_dialog layout, whose root must
 * be a LinearLayout. The inflate overloads inflate the layout and defer to bind, which either
 * finds both views or throws.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class OpenNotificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDismissNotification;

  @NonNull
  public final TextView tvOpenNotification;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private OpenNotificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDismissNotification, @NonNull TextView tvOpenNotification) {
    this.rootView = rootView;
    this.tvDismissNotification = tvDismissNotification;
    this.tvOpenNotification = tvOpenNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, when given, only shapes the root's layout params,
    // and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.open_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenNotificationDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_dismiss_notification;
      TextView tvDismissNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvDismissNotification == null) {
        break missingId;
      }

      // Checked second, so when both views are absent the exception names tv_dismiss_notification.
      id = R.id.tv_open_notification;
      TextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail with ClassCastException, even after
      // both children were found.
      return new OpenNotificationDialogBinding((LinearLayout) rootView, tvDismissNotification,
          tvOpenNotification);
    }
    // Id holds the lookup that failed; getResourceName gives its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
