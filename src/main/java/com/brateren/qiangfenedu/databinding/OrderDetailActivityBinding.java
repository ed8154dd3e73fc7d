/*
 * Gives typed, final access to the nineteen child views of the order_detail_activity layout plus
 * its LinearLayout root. Inflate inflates the layout and passes the root to bind. Bind looks each
 * view up by id in a fixed order, stops at the first one that is absent and throws with that id's
 * name, and otherwise hands all views to the private constructor. Because construction happens
 * only after every lookup succeeds, no field of a built holder is null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.OrderTextView;
import com.brateren.qiangfenedu.widget.ShadowButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class OrderDetailActivityBinding implements ViewBinding {
  /**
   * Root of the layout, as returned by getRoot; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowButton askFriend;

  @NonNull
  public final ShadowButton buy;

  @NonNull
  public final ShadowButton contactTeacher;

  @NonNull
  public final ImageView imgBuyGroupHelper;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final OrderTextView orderDiscountPrice;

  @NonNull
  public final OrderTextView orderId;

  @NonNull
  public final OrderTextView orderOriginPrice;

  @NonNull
  public final OrderTextView orderOtherDiscount;

  @NonNull
  public final OrderTextView orderQfCurrency;

  @NonNull
  public final OrderTextView orderTicketDiscount;

  @NonNull
  public final OrderTextView orderTime;

  @NonNull
  public final QMUIRadiusImageView2 productImage;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvBuyGroupNeedPeopleStatus;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvOrderStatus;

  /**
   * Private and called only from bind. Many parameters share a type, so only their position ties
   * each view to its field.
   */
  private OrderDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowButton askFriend, @NonNull ShadowButton buy,
      @NonNull ShadowButton contactTeacher, @NonNull ImageView imgBuyGroupHelper,
      @NonNull NestedScrollView nsv, @NonNull OrderTextView orderDiscountPrice,
      @NonNull OrderTextView orderId, @NonNull OrderTextView orderOriginPrice,
      @NonNull OrderTextView orderOtherDiscount, @NonNull OrderTextView orderQfCurrency,
      @NonNull OrderTextView orderTicketDiscount, @NonNull OrderTextView orderTime,
      @NonNull QMUIRadiusImageView2 productImage, @NonNull TextView productPrice,
      @NonNull TextView productTitle, @NonNull BaseToolBar toolbar,
      @NonNull TextView tvBuyGroupNeedPeopleStatus, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.askFriend = askFriend;
    this.buy = buy;
    this.contactTeacher = contactTeacher;
    this.imgBuyGroupHelper = imgBuyGroupHelper;
    this.nsv = nsv;
    this.orderDiscountPrice = orderDiscountPrice;
    this.orderId = orderId;
    this.orderOriginPrice = orderOriginPrice;
    this.orderOtherDiscount = orderOtherDiscount;
    this.orderQfCurrency = orderQfCurrency;
    this.orderTicketDiscount = orderTicketDiscount;
    this.orderTime = orderTime;
    this.productImage = productImage;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.toolbar = toolbar;
    this.tvBuyGroupNeedPeopleStatus = tvBuyGroupNeedPeopleStatus;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so root layout
    // attributes that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is always false here. A given parent only supplies layout params for the root,
    // and addView then attaches it when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.order_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ask_friend;
      // FindChildViewById searches below rootView, and the assignment casts to ShadowButton. A
      // view with this id of another class therefore throws ClassCastException here instead of
      // leaving the block.
      ShadowButton askFriend = ViewBindings.findChildViewById(rootView, id);
      if (askFriend == null) {
        break missingId;
      }

      id = R.id.buy;
      ShadowButton buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.contact_teacher;
      ShadowButton contactTeacher = ViewBindings.findChildViewById(rootView, id);
      if (contactTeacher == null) {
        break missingId;
      }

      id = R.id.img_buy_group_helper;
      ImageView imgBuyGroupHelper = ViewBindings.findChildViewById(rootView, id);
      if (imgBuyGroupHelper == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      // The seven OrderTextView lookups from here to order_time differ only in id; each needs that
      // exact class, or a subclass, in the layout.
      id = R.id.order_discount_price;
      OrderTextView orderDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscountPrice == null) {
        break missingId;
      }

      id = R.id.order_id;
      OrderTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_origin_price;
      OrderTextView orderOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderOriginPrice == null) {
        break missingId;
      }

      id = R.id.order_other_discount;
      OrderTextView orderOtherDiscount = ViewBindings.findChildViewById(rootView, id);
      if (orderOtherDiscount == null) {
        break missingId;
      }

      id = R.id.order_qf_currency;
      OrderTextView orderQfCurrency = ViewBindings.findChildViewById(rootView, id);
      if (orderQfCurrency == null) {
        break missingId;
      }

      id = R.id.order_ticket_discount;
      OrderTextView orderTicketDiscount = ViewBindings.findChildViewById(rootView, id);
      if (orderTicketDiscount == null) {
        break missingId;
      }

      id = R.id.order_time;
      OrderTextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.product_image;
      QMUIRadiusImageView2 productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // ProductPrice and productTitle are declared as TextView, so any TextView subclass with
      // these ids is accepted.
      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_buy_group_need_people_status;
      TextView tvBuyGroupNeedPeopleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGroupNeedPeopleStatus == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      // Last lookup. The order of checks only decides which id is reported when several views are
      // absent. For example, with nsv and tv_order_status both absent, the message names nsv.
      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // askFriend and buy, would still compile but would bind each field to the other view.
      return new OrderDetailActivityBinding((LinearLayout) rootView, askFriend, buy, contactTeacher,
          imgBuyGroupHelper, nsv, orderDiscountPrice, orderId, orderOriginPrice, orderOtherDiscount,
          orderQfCurrency, orderTicketDiscount, orderTime, productImage, productPrice, productTitle,
          toolbar, tvBuyGroupNeedPeopleStatus, tvFinalPrice, tvOrderStatus);
    }
    // Runs only after a break, with id holding the lookup that failed; getResourceName expands it
    // to package:type/entry for the message. The label and this local share a name, which Java
    // allows because labels live apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
