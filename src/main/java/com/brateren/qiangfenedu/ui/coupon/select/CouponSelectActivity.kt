/*
 * Lets the user pick one coupon for a course. start() launches the page with the course id.
 * initPage sets up the list and asks the view model for usable coupons. registerObserver then
 * feeds the view model's LiveData into the adapter, so each loaded list replaces the rows shown. A
 * tap publishes the chosen entity through CouponSelectObserver and closes the page.
 */
package com.brateren.qiangfenedu.ui.coupon.select

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.CouponSelectActivityBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.observer.CouponSelectObserver

class CouponSelectActivity : CommonActivityVBVM<CouponSelectActivityBinding, CouponSelectViewModel>() {
    companion object {
        @JvmStatic
        fun start(context: Context, courseId: String) {
            context.startActivity(
                Intent(
                    context,
                    CouponSelectActivity::class.java
                ).putExtra(EXTRA_COURSE_ID, courseId)
            )
        }

        /**
         * The same key is written by start() and read by courseId, so both must use this constant.
         */
        private const val EXTRA_COURSE_ID = "course_id"
    }

    /**
     * This is null when the activity was opened without the extra, for example not through
     * start().
     */
    private val courseId: String? by lazy {
        intent.getStringExtra(EXTRA_COURSE_ID)
    }

    private val couponListAdapter: CouponSelectListAdapter by lazy { CouponSelectListAdapter() }

    override fun initPage() {

        // Selecting a coupon publishes it to listeners and closes the page
        couponListAdapter.setItemClickListener { position, entity ->
            CouponSelectObserver.publish(entity)
            // The selection is recorded and redrawn even though finish() follows at once.
            couponListAdapter.run {
                currentSelectPosition = position
                notifyDataSetChanged()
            }
            finish()
        }

        viewBinding.recyclerView.init(couponListAdapter, LinearLayoutManager(this))
        viewBinding.recyclerView.setLinearDecoration(10)
        // With no course id, no request is made and the list stays empty.
        courseId?.run {
            viewModel.getCanUserCoupons(this)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.canUseCouponData.observe(this) {
            couponListAdapter.refreshData(it)
        }
    }
}
