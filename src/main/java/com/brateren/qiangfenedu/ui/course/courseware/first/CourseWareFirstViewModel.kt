/*
 * Reads the distinct downloaded-courseware entries from the local dao. It switches the page
 * between its empty and content states and publishes the list through firstData.
 */
package com.brateren.qiangfenedu.ui.course.courseware.first

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.db.couorseware.CourseWareDownloadEntity

class CourseWareFirstViewModel(application: Application) : CommonViewModel(application) {

    val dao = db.courseWareDownloadDao()
    val firstData: MutableLiveData<List<CourseWareDownloadEntity>> by lazy {
        val data = MutableLiveData<List<CourseWareDownloadEntity>>()
        return@lazy data
    }

    val loadingConfigEntity = BaseViewModel.LoadingConfigEntity(
        emptyMessage = "未找已下载的讲义"
    )

    @SuppressLint("NullSafeMutableLiveData")
    fun getFirstCourseWareList() {
        // Called synchronously, so the query runs on whatever thread calls this method.
        val list = dao.queryDistinct()
        // A null list and an empty list both show the empty state. firstData is left unchanged in
        // that case, so earlier rows stay in the adapter.
        if (list.isNullOrEmpty()) {
            showEmpty(loadingConfigEntity)
        } else {
            showContent()
            // postValue hands the list to observers on the main thread later, not immediately.
            firstData.postValue(list)
        }
    }

}
