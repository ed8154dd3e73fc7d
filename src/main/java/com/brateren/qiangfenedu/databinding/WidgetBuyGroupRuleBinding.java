/*
 * Gives typed access to the widget_buy_group_rule layout, a LinearLayout root holding an ImageView
 * and a TextView. Both inflate overloads pass the new root to bind, which resolves the two ids in
 * order and throws for the first one absent.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class WidgetBuyGroupRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNotifyIcon;

  @NonNull
  public final TextView tvAskPeopleNumber;

  private WidgetBuyGroupRuleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNotifyIcon, @NonNull TextView tvAskPeopleNumber) {
    this.rootView = rootView;
    this.imgNotifyIcon = imgNotifyIcon;
    this.tvAskPeopleNumber = tvAskPeopleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBuyGroupRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: without a parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBuyGroupRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand below, so parent must be non-null when attachToParent is true and
    // may be null otherwise.
    View root = inflater.inflate(R.layout.widget_buy_group_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBuyGroupRuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If img_notify_icon is found but tv_ask_people_number is not, id holds
    // R.id.tv_ask_people_number at the break and the exception names it.
    missingId: {
      id = R.id.img_notify_icon;
      ImageView imgNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifyIcon == null) {
        break missingId;
      }

      id = R.id.tv_ask_people_number;
      TextView tvAskPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAskPeopleNumber == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new WidgetBuyGroupRuleBinding((LinearLayout) rootView, imgNotifyIcon,
          tvAskPeopleNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
