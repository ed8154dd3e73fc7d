/*
 * Binds the views of CourseDetailActivity and wires their click handlers. bind looks up each view
 * in source, storing ten of them in the activity's fields. It attaches a DebouncingOnClickListener
 * to the views that have handler methods. Every lookup uses findRequiredView, so a layout missing
 * any of these ids fails during binding, before the activity uses its fields. unbind only clears
 * the stored fields.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and each one reuses the local view variable. A listener is
   * therefore attached to whatever view the immediately preceding lookup returned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.onSale, "field 'onSale'");
    target.onSale = finder.castView(view, R.id.onSale, "field 'onSale'");
    view = finder.findRequiredView(source, R.id.priceAndBuy, "field 'priceAndBuy'");
    target.priceAndBuy = finder.castView(view, R.id.priceAndBuy, "field 'priceAndBuy'");
    view = finder.findRequiredView(source, R.id.videoHolder, "field 'videoHolder'");
    target.videoHolder = finder.castView(view, R.id.videoHolder, "field 'videoHolder'");
    // errorLayout is both stored and clickable, so tapping the error view calls reloadData and
    // retries the network load.
    view = finder.findRequiredView(source, R.id.errorLayout, "field 'errorLayout' and method 'reloadData'");
    target.errorLayout = finder.castView(view, R.id.errorLayout, "field 'errorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reloadData();
      }
    });
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.originPrice, "field 'originPrice'");
    target.originPrice = finder.castView(view, R.id.originPrice, "field 'originPrice'");
    view = finder.findRequiredView(source, R.id.buyContainer, "field 'buyContainer'");
    target.buyContainer = finder.castView(view, R.id.buyContainer, "field 'buyContainer'");
    view = finder.findRequiredView(source, R.id.alBuyContainer, "field 'alBuyContainer'");
    target.alBuyContainer = finder.castView(view, R.id.alBuyContainer, "field 'alBuyContainer'");
    view = finder.findRequiredView(source, R.id.express, "field 'express' and method 'showExpress'");
    target.express = finder.castView(view, R.id.express, "field 'express'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showExpress();
      }
    });
    // buy, sendComment and the two message views are looked up only to receive listeners; the
    // activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.buy, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buy();
      }
    });
    view = finder.findRequiredView(source, R.id.sendComment, "method 'go2Comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.go2Comment();
      }
    });
    view = finder.findRequiredView(source, R.id.message_custom, "method 'setMessageCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setMessageCustom();
      }
    });
    // Both message_custom and buy_message_custom route to the same setMessageCustom handler.
    view = finder.findRequiredView(source, R.id.buy_message_custom, "method 'setMessageCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setMessageCustom();
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.onSale = null;
    target.priceAndBuy = null;
    target.videoHolder = null;
    target.errorLayout = null;
    target.loadingLayout = null;
    target.price = null;
    target.originPrice = null;
    target.buyContainer = null;
    target.alBuyContainer = null;
    target.express = null;
  }
}
