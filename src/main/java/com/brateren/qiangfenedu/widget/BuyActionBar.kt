/*
 * A generic bottom purchase bar that renders a price line and a row of action buttons, and hands
 * the attached entity back to a callback when a button is tapped. Callers set actionCallback, pass
 * the item to attachCourseInfo, then call handlePrice to write the price text and setFlag to pick
 * which buttons are visible. The bar never reads T. It only stores it and passes it back, and taps
 * do nothing until both an entity and a callback are present.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.brateren.qiangfenedu.data.entity.courses.ActivityEntity
import com.brateren.qiangfenedu.data.entity.courses.BuyGroupEntity
import com.brateren.qiangfenedu.databinding.WidgetBuyActionBarBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.show

class BuyActionBar<T> constructor(mContext: Context, attr: AttributeSet?) :
    LinearLayout(mContext, attr) {

    /**
     * Null until attachCourseInfo runs, and every click handler checks it, so taps made before
     * then are dropped.
     */
    private var detailEntity: T? = null
    private val viewBinding =
        WidgetBuyActionBarBinding.inflate(LayoutInflater.from(context), this, true)
    var actionCallback: ActionCallBack<T>? = null

    /**
     * Returns the root layout's height as measured by SizeUtils rather than the height from the
     * last layout pass.
     */
    fun getBarHeight(): Int {
        return SizeUtils.getMeasuredHeight(viewBinding.root)
    }

    /**
     * All six buttons use the single-click listener and forward to the callback method of the same
     * name, with the stored entity.
     */
    init {
        viewBinding.buy.setOnSingleClickListener(true) {
            detailEntity?.let {
                actionCallback?.buy(it)
            }
        }
        viewBinding.joinBuyGroup.setOnSingleClickListener(true) {
            detailEntity?.let {
                actionCallback?.joinBuyGroup(it)
            }
        }
        viewBinding.openBuyGroup.setOnSingleClickListener(true) {
            detailEntity?.let {
                actionCallback?.openBuyGroup(it)
            }
        }
        viewBinding.joinQqGroup.setOnSingleClickListener(true) {
            detailEntity?.let {
                actionCallback?.joinQqGroup(it)
            }
        }
        viewBinding.contactTeacher.setOnSingleClickListener(true) {
            detailEntity?.let {
                actionCallback?.contactTeacher(it)
            }
        }
        viewBinding.addWeChat.setOnSingleClickListener(true) {
            detailEntity?.let {
                actionCallback?.addWeChat(it)
            }
        }
    }

    /**
     * The branches run in priority order. If the user has permission, both price views are hidden;
     * otherwise a zero or free price shows the free label. After that, a group-buy price above 0
     * wins, then activity type 1 or 0, then the plain price. Example: isFree=false, price=99,
     * buyGroupEntity.price=59 and originPrice=129 show "拼团价¥59.0" above a struck-through
     * "原价¥129.0".
     */
    fun handlePrice(
        isFree: Boolean, isPermission: Boolean,
        offPrice: Float, price: Float, originPrice: Float,
        buyGroupEntity: BuyGroupEntity?, activity: ActivityEntity?
    ) {
        if (isPermission) {
            viewBinding.price.hide()
            viewBinding.originPrice.hide()
        } else {
            // A price of exactly 0f counts as free even when isFree is false.
            if (!isFree && price != 0f) {
                if (buyGroupEntity != null && buyGroupEntity.price > 0f) {
                    viewBinding.price.show()
                    viewBinding.originPrice.show()
                    SpanUtils.with(viewBinding.price)
                        .append("拼团价¥").setFontSize(14, true)
                        .append(buyGroupEntity.price.toString()).setFontSize(16, true)
                        .create()
                    SpanUtils.with(viewBinding.originPrice)
                        .append("原价¥${originPrice}")
                        .setStrikethrough()
                        .create()
                } else if (activity != null && activity.type == 1) { 
                    viewBinding.price.show()
                    viewBinding.originPrice.show()
                    SpanUtils.with(viewBinding.price)
                        .append("现价").setFontSize(14, true)
                        .append(offPrice.toString()).setFontSize(16, true)
                        .create()
                    SpanUtils.with(viewBinding.originPrice)
                        .append("原价¥${originPrice}")
                        .setStrikethrough()
                        .create()
                } else if (activity != null && activity.type == 0) { 
                    viewBinding.price.show()
                    viewBinding.originPrice.show()
                    SpanUtils.with(viewBinding.price)
                        .append("现价").setFontSize(14, true)
                        .append(offPrice.toString()).setFontSize(16, true)
                        .create()
                    SpanUtils.with(viewBinding.originPrice)
                        .append("原价¥${originPrice}")
                        .setStrikethrough()
                        .create()
                } else {
                    // With no group-buy price and no recognised activity, only the plain price is
                    // shown, with no struck-through original.
                    viewBinding.price.show()
                    viewBinding.originPrice.hide()
                    SpanUtils.with(viewBinding.price)
                        .append("¥").setFontSize(14, true)
                        .append(price.toString()).setFontSize(16, true)
                        .create()
                }
            } else {
                viewBinding.price.show()
                viewBinding.originPrice.hide()
                SpanUtils.with(viewBinding.price)
                    .append("免费").setFontSize(16, true)
                    .create()
            }
        }
    }

    /**
     * hideAllButton clears the row first, so only the buttons shown by the chosen branch stay
     * visible. In the permission branch, the QQ group button takes precedence and the WeChat
     * button appears only without it, never both. In both group-buy branches, buy is relabelled
     * "原价购买" and paired with the join or open group button. Otherwise contactTeacher and buy are
     * shown.
     */
    fun setFlag(
        buyGroupEntity: BuyGroupEntity?,
        isLogin: Boolean,
        isFree: Boolean,
        enableQQGroup: Boolean,
        enableAddWeChat: Boolean,
        isPermission: Boolean,
        isOpenBuyGroup: Boolean,
        isJoinBuyGroup: Boolean
    ) {
        hideAllButton()
        if (isPermission) {
            if (enableQQGroup) {
                viewBinding.joinQqGroup.show()
            } else if (enableAddWeChat) {
                viewBinding.addWeChat.show()
            }
            viewBinding.contactTeacher.hide()
        } else if (isJoinBuyGroup) {
            viewBinding.buy.setSolid(Color.parseColor("#FFF69F9F"))
            viewBinding.buy.text = "原价购买"
            viewBinding.buy.show()
            viewBinding.joinBuyGroup.show()
        } else if (isOpenBuyGroup || (buyGroupEntity != null && buyGroupEntity.isValid())) {
            viewBinding.buy.setSolid(Color.parseColor("#FFF69F9F"))
            viewBinding.buy.text = "原价购买"
            viewBinding.buy.show()
            viewBinding.openBuyGroup.show()
        } else {
            viewBinding.contactTeacher.show()
            // The default branch sets its own buy fill colour, replacing the one set by the
            // group-buy branches.
            viewBinding.buy.setSolid(Color.parseColor("#FF0000"))
            viewBinding.buy.show()
        }
    }

    /**
     * Hides every direct child of flActionBar, so any view later added to that container is also
     * hidden by setFlag.
     */
    private fun hideAllButton() {
        for (i in 0 until viewBinding.flActionBar.childCount) {
            viewBinding.flActionBar.getChildAt(i).hide()
        }
    }

    /**
     * Replaces any earlier entity, so later taps pass the newest one.
     */
    fun attachCourseInfo(detailEntity: T) {
        this.detailEntity = detailEntity
    }

    /**
     * Implemented by the host screen; each method receives the entity last given to
     * attachCourseInfo.
     */
    interface ActionCallBack<T> {
        fun openBuyGroup(detailEntity: T)
        fun joinBuyGroup(detailEntity: T)
        fun buy(detailEntity: T)
        fun joinQqGroup(detailEntity: T)
        fun contactTeacher(detailEntity: T)
        fun addWeChat(detailEntity: T)
    }
}
