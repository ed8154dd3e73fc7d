/*
 * Loads a course group's details and creates a group purchase over RxHttp, publishing each result
 * into a LiveData field that screens observe. Both requests are bound to this view model with
 * lifeOnMain. Detail loading reports through StateChangeObserver and group creation through
 * DialogObserver, and only onSuccess writes a value.
 */
package com.brateren.qiangfenedu.ui.group

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.coursegroup.CourseGroupEntity
import com.brateren.qiangfenedu.data.entity.order.CreateBuyGroupEntity
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.brateren.qiangfenedu.rxobserver.StateChangeObserver
import com.rxjava.rxlife.lifeOnMain

import rxhttp.RxHttp

class CourseGroupViewModel(application: Application) : CommonViewModel(application) {

    /**
     * Created on first access; every screen sharing this view model reads the same instance and
     * receives each posted entity.
     */
    val courseGroupData by lazy {
        MutableLiveData<CourseGroupEntity>()
    }
    //创建拼团的返回数据
    //Pair<String,CreateBuyGroupEntity> 第一个参数是 课程id  第二个参数是 创建拼团返回的实体类
    val buyGroupData by lazy {
        MutableLiveData<Pair<String,CreateBuyGroupEntity>>()
    }

    /**
     * 获取课程详情的一些基础信息
     * @param courseId 课程id
     */
    fun getCourseGroupDetail(courseId: String) {
        val param = RxHttp.get("/resource/group/courses/$courseId")
        param.toObservableResponse<CourseGroupEntity>().lifeOnMain(this)
            .subscribe(object : StateChangeObserver<CourseGroupEntity>(this) {
                override fun onSuccess(data: CourseGroupEntity) {
                    courseGroupData.postValue(data)
                }
            })
    }

    /**
     * 创建拼团
     */
    fun createBuyGroup(courseId: String) {
        val param = RxHttp.postForm("buy/groups")
            .add("courseId", courseId)
        param.toObservableResponse<CreateBuyGroupEntity>().lifeOnMain(this)
            .subscribe(object : DialogObserver<CreateBuyGroupEntity>(this) {
                override fun onSuccess(data: CreateBuyGroupEntity) {
                    // The courseId argument is paired with the response so the observer can tell
                    // which course the newly created group belongs to.
                    buyGroupData.postValue(Pair(courseId,data))
                }
            })
    }
}
