/*
 * Exposes the views of the widget_buy_action_bar layout: a LinearLayout root with two price text
 * views, a FlexboxLayout and six SuperTextView views. inflate creates the layout and passes the
 * root to bind. bind looks up all nine children in a fixed order. It either builds the binding
 * with every field set or throws for the first id not found, so callers never get a partly filled
 * instance.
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

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.brateren.qiangfenedu.R;

public final class WidgetBuyActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the constructor and, when built through bind, is never null.
   */
  @NonNull
  public final SuperTextView addWeChat;

  @NonNull
  public final SuperTextView buy;

  @NonNull
  public final SuperTextView contactTeacher;

  @NonNull
  public final FlexboxLayout flActionBar;

  @NonNull
  public final SuperTextView joinBuyGroup;

  @NonNull
  public final SuperTextView joinQqGroup;

  @NonNull
  public final SuperTextView openBuyGroup;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked.
   */
  private WidgetBuyActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView addWeChat, @NonNull SuperTextView buy,
      @NonNull SuperTextView contactTeacher, @NonNull FlexboxLayout flActionBar,
      @NonNull SuperTextView joinBuyGroup, @NonNull SuperTextView joinQqGroup,
      @NonNull SuperTextView openBuyGroup, @NonNull TextView originPrice, @NonNull TextView price) {
    this.rootView = rootView;
    this.addWeChat = addWeChat;
    this.buy = buy;
    this.contactTeacher = contactTeacher;
    this.flActionBar = flActionBar;
    this.joinBuyGroup = joinBuyGroup;
    this.joinQqGroup = joinQqGroup;
    this.openBuyGroup = openBuyGroup;
    this.originPrice = originPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBuyActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are dropped and the view stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBuyActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.widget_buy_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBuyActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id the exception names when several are absent. With both buy
    // and price missing, the break happens at buy and only buy is reported.
    missingId: {
      id = R.id.addWeChat;
      SuperTextView addWeChat = ViewBindings.findChildViewById(rootView, id);
      if (addWeChat == null) {
        break missingId;
      }

      id = R.id.buy;
      SuperTextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.contact_teacher;
      SuperTextView contactTeacher = ViewBindings.findChildViewById(rootView, id);
      if (contactTeacher == null) {
        break missingId;
      }

      id = R.id.fl_action_bar;
      FlexboxLayout flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }

      id = R.id.join_buy_group;
      SuperTextView joinBuyGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinBuyGroup == null) {
        break missingId;
      }

      id = R.id.join_qq_group;
      SuperTextView joinQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinQqGroup == null) {
        break missingId;
      }

      id = R.id.open_buy_group;
      SuperTextView openBuyGroup = ViewBindings.findChildViewById(rootView, id);
      if (openBuyGroup == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new WidgetBuyActionBarBinding((LinearLayout) rootView, addWeChat, buy, contactTeacher,
          flActionBar, joinBuyGroup, joinQqGroup, openBuyGroup, originPrice, price);
    }
    // Turns the numeric id back into its package:type/entry name so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
