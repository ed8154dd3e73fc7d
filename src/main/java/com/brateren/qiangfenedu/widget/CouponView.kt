/*
 * Shows one coupon card: discount, validity range, usage scope, a collapsible product list and a
 * tiled sawtooth edge whose image depends on availability. The first setProducts call measures the
 * list's natural height after a short delay and then collapses the list. The click handler set up
 * in init animates the height between zero and that value while rotating the arrow. The lazy
 * expand animator reads the height only at the first click.
 */
package com.brateren.qiangfenedu.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.card.CouponEntity
import com.brateren.qiangfenedu.databinding.WidgetCouponViewBinding
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.getLayoutInflate
import com.brateren.qiangfenedu.ktx.show

/**
 * @description 优惠券展示的 view
 */
class CouponView(context: Context, attrs: AttributeSet?) :
	FrameLayout(context, attrs) {

	/**
	 * Natural height of the product list, filled by the delayed measurement in setProducts; stays
	 * 0 until then.
	 */
	private var mHiddenViewMeasuredHeight = 0
	private var isFirstInit = true
	val viewBinding = WidgetCouponViewBinding.inflate(getLayoutInflate(), this, true)

	/**
	 * Built at the first tap, so its target height is whatever mHiddenViewMeasuredHeight holds at
	 * that moment; reverse() animates back to 0.
	 */
	private val expandAnimator: ObjectAnimator by lazy {
		ObjectAnimator.ofInt(viewBinding.couponDetails, "height", 0, mHiddenViewMeasuredHeight).apply {
			duration = 300
		}
	}

	private val rotationAnimator: ObjectAnimator by lazy {
		ObjectAnimator.ofFloat(viewBinding.imageExpand, "rotation", 0f, 90f).apply {
			duration = 300
		}
	}

	init {
		initExpandAnimator()
	}

	// 是否通用
	fun allCanUse(isAll: Boolean) {
		viewBinding.isAllCanUse.text = if (isAll) "通用课程可用" else "部分课程不可用"
	}

	// 使用条件
	fun setUseCondition(condition: String) {
		viewBinding.useCondition.text = condition
	}

	// set 优惠卷信息
	fun setDiscountInfo(type: Int, score: String, discount: Float) {
		// Type 4 shows a currency amount built from score, and type 5 shows a ratio built from
		// discount, e.g. 0.5 gives "5.0折"; any other type leaves the text unchanged.
		when (type) {
			4 -> {
				SpanUtils.with(viewBinding.discountInfo).append("¥").setFontSize(30, true)
					.append(score).setFontSize(50, true)
					.create()
			}
			5 -> {
				SpanUtils.with(viewBinding.discountInfo).append("${discount * 10}").setFontSize(40, true).append("折")
					.setFontSize(24, true).create()
			}
		}
	}

	// set 使用时间范围
	fun setUseTimeRange(startTime: Long, endTime: Long) {
		// Formats with dashes and then swaps them for dots, giving yyyy.MM.dd.
		val startT = TimeUtils.millis2String(startTime, "yyyy-MM-dd").replace("-", ".")
		val endT = TimeUtils.millis2String(endTime, "yyyy-MM-dd").replace("-", ".")
		viewBinding.timeRange.text = "有效期${startT}-${endT}"
	}

	// set 产品列表
	fun setProducts(products: List<CouponEntity.ProductEntity>) {

		val stringBuilder = StringBuilder()

		if (products.isNotEmpty()) {
			products.forEach { product ->
				val temp =
					"${product.productName}（${if (getCovertBoolean(product.pivot.productLimitType)) "不可用" else "可用"}）、"
				stringBuilder.append(temp)
			}
			val completeContent = stringBuilder.toString()
			// Every entry ends with a separator, so cutting at the last one drops only the
			// trailing separator.
			val tempIndex = completeContent.lastIndexOf("、")
			viewBinding.couponDetails.text = completeContent.substring(0, tempIndex)
		} else {
			viewBinding.couponDetails.text = "通用课程可用(部分课程不可用)"
		}

		if (isFirstInit) {
			isFirstInit = !isFirstInit
			// Delayed so the text has been laid out before it is measured; the height is then
			// forced to 0 so the panel starts collapsed.
			viewBinding.couponDetails.postDelayed({
				mHiddenViewMeasuredHeight = SizeUtils.getMeasuredHeight(viewBinding.couponDetails)
				viewBinding.couponDetails.height = 0
			}, 100)
		}
	}

	// set 优惠卷可用不可用
	fun setTicketStatus(canUse: Boolean) {
		viewBinding.discountInfo.setTextColor(if (canUse) Color.parseColor("#c89940") else Color.parseColor("#adadad"))
		val src = if (canUse) BitmapFactory.decodeResource(
			resources,
			R.mipmap.ic_coupon_sawtooth_available
		) else BitmapFactory.decodeResource(resources, R.mipmap.ic_coupon_sawtooth_disabled)
		// Posted so the flag view already has its laid-out width; while that width is 0 no image
		// is set.
		viewBinding.imageStatusFlag.post {
			val parentW = viewBinding.imageStatusFlag.width
			if (parentW > 0) {
				viewBinding.imageStatusFlag.setImageBitmap(createRepeater(parentW, src))
				viewBinding.imageStatusFlag.bringToFront()
			}
		}
	}

	// 将 src 横向平铺成指定宽度的 bitmap
	private fun createRepeater(itemWidth: Int, src: Bitmap): Bitmap {
		// Ceiling division: a width of 100 with a 30-pixel tile gives (30+99)/30 = 4 tiles, and
		// the bitmap edge clips the last one.
		val count = (src.width + itemWidth - 1) / src.width
		val bitmap = Bitmap.createBitmap(itemWidth, src.height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		(0 until count).forEach {
			canvas.drawBitmap(src, it * src.width.toFloat(), 0F, null)
		}
		return bitmap
	}

	// 动画处理展开
	private fun initExpandAnimator() {
		viewBinding.clDetail.setOnClickListener {
			// A panel whose measured height is 0 expands, and any other panel collapses; taps
			// while the expand animation runs are ignored.
			if (SizeUtils.getMeasuredHeight(viewBinding.couponDetails) == 0 && !expandAnimator.isRunning) {
				expandAnimator.start()
				viewBinding.couponDetails.show()
				rotationAnimator.start()
			} else if (!expandAnimator.isRunning) {
				expandAnimator.reverse()
				rotationAnimator.reverse()

			}
		}
	}
}
