/*
 * Fetches one course's details for the download chooser and publishes them through
 * courseDetailData. getCourseDetail puts the id into the request path and binds the request to
 * this view model's lifecycle on the main thread. Only onSuccess is overridden, so anything else
 * is left to DialogObserver.
 */
package com.brateren.qiangfenedu.ui.download.choose

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp
import rxhttp.toObservableResponse

class DownloadChooseViewModel(application: Application) : CommonViewModel(application) {

    val courseDetailData by lazy { MutableLiveData<CourseDetailEntity>() }

    fun getCourseDetail(courseId:String){
        // The %1$s placeholder is replaced by courseId as a format argument.
        RxHttp.get("resource/courses/%1\$s",courseId)
            .toObservableResponse<CourseDetailEntity>()
            .lifeOnMain(this)
            .subscribe(object :DialogObserver<CourseDetailEntity>(this){
                override fun onSuccess(data: CourseDetailEntity) {
                    courseDetailData.postValue(data)
                }
            })
    }
}
