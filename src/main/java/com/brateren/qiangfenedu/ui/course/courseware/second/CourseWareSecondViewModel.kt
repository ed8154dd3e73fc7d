/*
 * Loads the downloaded courseware for one course from the local database and removes entries
 * together with their files. The activity observes secondData for the list and editMode for the
 * editing state, and calls getFirstCourseWareList to switch the page between empty and content.
 */
package com.brateren.qiangfenedu.ui.course.courseware.second

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.db.couorseware.CourseWareDownloadEntity
import com.brateren.qiangfenedu.db.dao.CourseWareDownloadDao
import com.brateren.qiangfenedu.db.db

class CourseWareSecondViewModel(application: Application) : CommonViewModel(application) {
    val dao: CourseWareDownloadDao = db.courseWareDownloadDao()

    val secondData: MutableLiveData<List<CourseWareDownloadEntity>> by lazy {
        MutableLiveData()
    }

    val loadingConfigEntity = BaseViewModel.LoadingConfigEntity(
        emptyMessage = "未找已下载的讲义"
    )

    val editMode: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    fun getFirstCourseWareList(courseId: String) {
        // The DAO returns the list directly, so the query runs on whatever thread calls this
        // method.
        dao.queryByCourseId(courseId = courseId).apply {
            if (isNullOrEmpty()) {
                // Nothing is posted in this branch, so secondData keeps its previous value while
                // the empty view is shown.
                showEmpty(loadingConfigEntity)
            } else {
                showContent()
                secondData.postValue(this)
            }
        }
    }

    fun delete(entity: CourseWareDownloadEntity) {
        // The file is deleted first, then the database row for that entity.
        FileUtils.delete(entity.downloadFilePath)
        dao.delete(entity)
    }
}
