/*
 * Reads distinct course download tasks from the local database and exposes them as LiveData,
 * switching the base view model between its empty and content states.
 */
package com.brateren.qiangfenedu.ui.learn.local

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.db.dao.CourseDownloadDao
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity

class LocalCourseViewModel(application: Application) :
        CommonViewModel(application) {
    private val dao: CourseDownloadDao = db.courseDownloadDao()
    
    val firstListData by lazy {
        MutableLiveData<List<CourseDownloadTaskEntity>>()
    }
    
    private val loadingConfigEntity = BaseViewModel.LoadingConfigEntity(emptyMessage = "暂无缓存课程")
    
    fun getFirstList() {
        // Runs the query synchronously on the calling thread.
        val firstList = dao.queryDownloadTasksDistinct()
        // On a null or empty result, the empty state is shown with its message and firstListData
        // keeps its previous value.
        if (firstList.isNullOrEmpty()) {
            showEmpty(loadingConfigEntity)
            return
        }
        showContent()
        // postValue delivers asynchronously, after showContent has already switched the state.
        firstListData.postValue(firstList)
    }
}
