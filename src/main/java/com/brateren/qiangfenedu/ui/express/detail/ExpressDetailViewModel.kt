/*
 * Fetches one parcel by id and posts it to detailData for the detail screen to observe. The
 * request is tied to this view model's lifecycle and reports through a DialogObserver.
 */
package com.brateren.qiangfenedu.ui.express.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.express.ExpressItemEntity
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class ExpressDetailViewModel(application: Application) : CommonViewModel(application) {

    val detailData by lazy { MutableLiveData<ExpressItemEntity>() }

    fun getDetail(id: Int) {
        // The id fills the %1$s placeholder; for example, id 42 requests /user/book/jobs/42.
        RxHttp.get("/user/book/jobs/%1\$s", id)
            .toObservableResponse<ExpressItemEntity>(typeOf<ExpressItemEntity>().javaType)
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<ExpressItemEntity>(this) {
                override fun onSuccess(data: ExpressItemEntity) {
                    // Each call posts a new value, so a refetch after an address change redraws
                    // the screen.
                    detailData.postValue(data)
                }
            })
    }

}
