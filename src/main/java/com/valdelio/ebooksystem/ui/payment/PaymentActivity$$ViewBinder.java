/*
 * Connects PaymentActivity's annotated view fields and click handlers to the inflated layout, in
 * the form ButterKnife.bind expects from a ViewBinder. bind looks up each id through the Finder
 * and casts the view into the matching field. For back, chooseCard, buy and selectPayType it also
 * attaches a DebouncingOnClickListener that calls the activity method of the same name. unbind
 * nulls the same fields so the activity stops holding the views.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field or method in that error.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // This view backs both a field and a click method, so its listener is set before the
        // shared view variable is reused.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // double tap calls back only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.back();
                }
            });
        view = finder.findRequiredView(source, R.id.courseList, "field 'courseList'");
        target.courseList = finder.castView(view, R.id.courseList, "field 'courseList'");
        // The card row gets the same treatment, so one tap opens the card chooser only once.
        view = finder.findRequiredView(source, R.id.chooseCard, "field 'chooseCard' and method 'chooseCard'");
        target.chooseCard = finder.castView(view, R.id.chooseCard, "field 'chooseCard'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.chooseCard();
                }
            });
        view = finder.findRequiredView(source, R.id.totalPriceName, "field 'totalPriceName'");
        target.totalPriceName = finder.castView(view, R.id.totalPriceName, "field 'totalPriceName'");
        view = finder.findRequiredView(source, R.id.totalPrice, "field 'totalPrice'");
        target.totalPrice = finder.castView(view, R.id.totalPrice, "field 'totalPrice'");
        view = finder.findRequiredView(source, R.id.cardDiscountName, "field 'cardDiscountName'");
        target.cardDiscountName = finder.castView(view, R.id.cardDiscountName, "field 'cardDiscountName'");
        view = finder.findRequiredView(source, R.id.cardDiscount, "field 'cardDiscount'");
        target.cardDiscount = finder.castView(view, R.id.cardDiscount, "field 'cardDiscount'");
        view = finder.findRequiredView(source, R.id.zxCoinName, "field 'zxCoinName'");
        target.zxCoinName = finder.castView(view, R.id.zxCoinName, "field 'zxCoinName'");
        view = finder.findRequiredView(source, R.id.zxCoin, "field 'zxCoin'");
        target.zxCoin = finder.castView(view, R.id.zxCoin, "field 'zxCoin'");
        view = finder.findRequiredView(source, R.id.priceDetail, "field 'priceDetail'");
        target.priceDetail = finder.castView(view, R.id.priceDetail, "field 'priceDetail'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        // Debouncing matters most here, because every call to buy sends a payment request.
        view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'buy'");
        target.buy = finder.castView(view, R.id.buy, "field 'buy'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.buy();
                }
            });
        view = finder.findRequiredView(source, R.id.chooseCardState, "field 'chooseCardState'");
        target.chooseCardState = finder.castView(view, R.id.chooseCardState, "field 'chooseCardState'");
        view = finder.findRequiredView(source, R.id.card, "field 'card'");
        target.card = finder.castView(view, R.id.card, "field 'card'");
        view = finder.findRequiredView(source, R.id.payTypeState, "field 'payTypeState'");
        target.payTypeState = finder.castView(view, R.id.payTypeState, "field 'payTypeState'");
        // This view is bound only as a click target. No field holds it, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.selectPayType, "method 'selectPayType'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.selectPayType();
                }
            });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.back = null;
        target.courseList = null;
        target.chooseCard = null;
        target.totalPriceName = null;
        target.totalPrice = null;
        target.cardDiscountName = null;
        target.cardDiscount = null;
        target.zxCoinName = null;
        target.zxCoin = null;
        target.priceDetail = null;
        target.money = null;
        target.buy = null;
        target.chooseCardState = null;
        target.card = null;
        target.payTypeState = null;
    }
}
