/*
 * Loads launch-screen data for the UI and supplies the fixed guide pages. getLaunch requests the
 * advertisement endpoint once per call and reports through two LiveData fields: the entity on
 * success, or true on failure, so an observer should watch both to learn when the request has
 * finished.
 */
package com.brateren.qiangfenedu.ui.launch

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.launch.LaunchEntity
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp
import rxhttp.toObservableResponse

class LaunchViewModel(application: Application) : CommonViewModel(application) {

    val launchData by lazy {
        MutableLiveData<LaunchEntity>()
    }

    /**
     * Only ever posted true, on failure; any value here means the request ended without data, not
     * a yes/no result.
     */
    val launchDataError by lazy {
        MutableLiveData<Boolean>()
    }

    //获取启动数据
    fun getLaunch() {
        // lifeOnMain ties the request to this view model's lifetime and delivers callbacks on the
        // main thread; postValue is still used, which also works off the main thread.
        RxHttp.get("advertisement")
            .toObservableResponse<LaunchEntity>()
            .lifeOnMain(this)
            .subscribe(object : NormalObserver<LaunchEntity>() {
                override fun onSuccess(data: LaunchEntity) {
                    launchData.postValue(data)
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    launchDataError.postValue(true)
                }
            })
    }

    //引导页数据
    fun getGuideBannerDataList() = listOf(
        GuideBannerData(
            image = R.mipmap.launch_guide_img1,
            title = "享正版权益",
            content = "正版课程 名师护航"
        ), GuideBannerData(
            image = R.mipmap.launch_guide_img2,
            title = "查询更便捷",
            content = "考研课程 轻松查阅"
        ), GuideBannerData(
            image = R.mipmap.launch_guide_img3,
            title = "学习有记录",
            content = "学习时长 每日记录"
        ), GuideBannerData(
            image = R.mipmap.launch_guide_img4,
            title = "成绩有保障",
            content = "分数保障 考研无忧"
        )
    )
}
