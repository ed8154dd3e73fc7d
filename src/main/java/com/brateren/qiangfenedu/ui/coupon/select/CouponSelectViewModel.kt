/*
 * Fetches the coupons the user can apply to a given course and exposes them as LiveData, which the
 * activity observes to fill its list.
 */
package com.brateren.qiangfenedu.ui.coupon.select

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.order.CanUseCouponEntity
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp

class CouponSelectViewModel(application: Application) : CommonViewModel(application) {
    /**
     * Created on first access, so the activity's observe call and the response share one instance.
     */
    val canUseCouponData by lazy { MutableLiveData<List<CanUseCouponEntity>>() }

    fun getCanUserCoupons(courseId: String) {
        // The course id replaces %1$s in the path, so id 42 requests user/courses/42/cards.
        RxHttp.get("user/courses/%1\$s/cards", courseId)
            .toObservableResponseList(CanUseCouponEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : NormalObserver<List<CanUseCouponEntity>>() {
                override fun onSuccess(data: List<CanUseCouponEntity>) {
                    // Only a successful response posts here, and postValue delivers the list to
                    // observers on the main thread.
                    canUseCouponData.postValue(data)
                }
            })
    }
}
