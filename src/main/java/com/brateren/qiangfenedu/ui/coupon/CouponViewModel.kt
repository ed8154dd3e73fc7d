/*
 * Loads and redeems coupons over RxHttp, with results delivered on the main thread and tied to
 * this view model's lifecycle. getCards fetches /user/cards filtered by status and publishes the
 * list through couponData. addCard posts a code to the same path and, on success, shows a toast
 * and posts refreshCouponList, which closes the activity's dialog and makes the list fragments
 * reload.
 */
package com.brateren.qiangfenedu.ui.coupon

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.card.CouponEntity
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.brateren.qiangfenedu.rxobserver.ResponseListObserver
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout

import rxhttp.RxHttp

/**
 * Description:   优惠券列表VM
 */
class CouponViewModel(application: Application) : CommonViewModel(application) {
    // 优惠券列表数据
    val couponData: MutableLiveData<List<CouponEntity>> by lazy { MutableLiveData() }

    // 获取优惠券列表
    fun getCards(status: Int = 0, refreshLayout: RefreshLayout? = null) {
        // The empty message depends on status: 0 gives the usable text, 1 the used text, and any
        // other value, such as 2, the expired text. It reaches the list observer as its loading
        // config.
        val loadingEntity = BaseViewModel.LoadingConfigEntity(
            emptyMessage = when (status) {
                0 -> "暂无可用优惠券"
                1 -> "暂无已用优惠券"
                else -> "暂无过期优惠券"
            }
        )
        RxHttp
            .get("/user/cards")
            .add("status", status)
            .toObservableResponseList(CouponEntity::class.java)
            .lifeOnMain(this@CouponViewModel)
            .subscribe(object :
                ResponseListObserver<CouponEntity>(
                    this@CouponViewModel,
                    refreshLayout,
                    loadingConfig = loadingEntity
                ) {
                override fun onSuccess(data: List<CouponEntity>) {
                    // Setting value directly rather than with postValue relies on lifeOnMain
                    // delivering the result on the main thread.
                    couponData.value = data
                }
            })
    }

    // 添加一张优惠券
    fun addCard(cardID: String) {
        // Sent as a form POST with the code under cardId, and the response body is taken as Any
        // and not read.
        RxHttp
            .postForm("/user/cards")
            .add("cardId", cardID)
            .toObservableResponse<Any>()
            .lifeOnMain(this@CouponViewModel)
            .subscribe(object : DialogObserver<Any>(this@CouponViewModel) {
                override fun onSuccess(data: Any) {
                    ToastUtils.showShort("兑换成功")
                    // 刷新系列中的优惠券列表
                    LiveEventBusCenter.refreshCouponList.post(true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }
}
