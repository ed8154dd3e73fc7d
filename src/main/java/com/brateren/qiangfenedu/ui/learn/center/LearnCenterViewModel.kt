/*
 * Backs the course center page: fetches the user's courses and the rank for the past week, and
 * deletes course permissions. Each request is bound to this view model with lifeOnMain and posts
 * its result to its own LiveData field, which the page observes; the three requests are
 * independent and may be called in any order.
 */
package com.brateren.qiangfenedu.ui.learn.center

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.user.UserCourseEntity
import com.brateren.qiangfenedu.data.entity.user.UserRankEntity
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.brateren.qiangfenedu.rxobserver.StateChangeObserver
import com.brateren.qiangfenedu.utils.DateTimeUtil
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rxhttp.RxHttp
import rxhttp.toObservableResponse

class LearnCenterViewModel(application: Application) : CommonViewModel(application) {

    val userCourses by lazy {
        MutableLiveData<List<UserCourseEntity>>()
    }

    val userRankInfo by lazy {
        MutableLiveData<UserRankEntity>()
    }

    /**
     * 获取用户课程列表
     * */
    fun getUserCourses(
        refreshLayout: RefreshLayout? = null,
        enableLoading: Boolean = true
    ) {
        // The optional refreshLayout and enableLoading flag are passed straight to
        // StateChangeObserver together with this view model; only the success branch is handled
        // here.
        RxHttp.get("/user/courses")
            .toObservableResponseList(UserCourseEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object :
                StateChangeObserver<List<UserCourseEntity>>(
                    this,
                    refreshLayout = refreshLayout,
                    enableLoading = enableLoading
                ) {
                override fun onSuccess(data: List<UserCourseEntity>) {
                    userCourses.postValue(data)
                }
            })
    }

    /**
     * 获取用户排名信息
     * 查询上周至今天的排名
     * */
    fun getUserRankInfo_2() {
        // The range runs from DateTimeUtil's last-week date to today's date, both sent as query
        // values.
        RxHttp.get("/user/ranks")
            .add("startTime", DateTimeUtil.getLastWeekDate())
            .add("endTime", DateTimeUtil.getCurrentDate())
            .toObservableResponse<UserRankEntity>()
            .lifeOnMain(this)
            .subscribe(object :
                NormalObserver<UserRankEntity>() {
                override fun onSuccess(data: UserRankEntity) {
                    userRankInfo.postValue(data)
                }
            })
    }

    val deleteSuccess = MutableLiveData<Any>()

    /**
     * 取消课程
     * */
    fun deleteCourse(keys: List<String>) {
        val permissionKeys = mutableMapOf<String, String>()
        // Each key becomes an indexed form field, so ["a", "b"] gives permission_keys[0]=a and
        // permission_keys[1]=b; duplicates stay as separate fields and an empty list sends none.
        keys.forEachIndexed { index, s ->
            permissionKeys["permission_keys[$index]"] = s
        }
        // The fields are added as already encoded, and success posts the raw response data to
        // deleteSuccess.
        RxHttp.deleteForm("/user/permissions")
            .addAllEncoded(permissionKeys)
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this) {
                override fun onSuccess(data: Any) {
                    deleteSuccess.postValue(data)
                }
            })
    }
}
