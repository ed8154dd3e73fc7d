/*
 * Supplies a course's second-level download list and deletes downloaded tasks. getSecondList reads
 * the course's task rows from the database. It attaches Aria's download entity to each row whose
 * taskId is positive, then posts the list and switches the page to content. When nothing is
 * stored, it shows the empty page instead.
 */
package com.brateren.qiangfenedu.ui.download.second

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.FileUtils
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.download.AriaHelper
import com.brateren.qiangfenedu.observer.DownloadCourseObserver

class DownloadSecondListViewModel(application: Application) : CommonViewModel(application) {

    private val dao = db.courseDownloadDao()

    val secondListData by lazy { MutableLiveData<List<CourseDownloadTaskEntity>>() }

    /**
     * Holds no value until something is posted, so the activity's back handler treats that state
     * as not editing.
     */
    val editMode by lazy { MutableLiveData<Boolean>() }

    private val loadingConfigEntity =
        BaseViewModel.LoadingConfigEntity(emptyMessage = "暂无缓存课程")

    fun getSecondList(context: Context?, courseId: String) {
        val list = dao.queryDownloadTasksByCourseId(courseId = courseId)
        if (!list.isNullOrEmpty()) {
            showContent()
            list.forEach {
                if (it.taskId > 0)
                    it.downloadEntity = Aria.download(context).getDownloadEntity(it.taskId)
            }
            secondListData.postValue(list)
        } else {
            showEmpty(loadingConfigEntity)
        }
    }

    /**
     * Tells observers about the DELETE state first, then removes the file at downloadPath, the
     * Aria task and finally the database row.
     */
    fun deleteTasks(task: CourseDownloadTaskEntity) {
        DownloadCourseObserver.publish(
            DownloadCourseObserver.DownloadCourseState.DELETE,
            task
        )
        FileUtils.delete(task.downloadPath)
        AriaHelper.deleteTask(task.taskId)
        dao.deleteDownloadTask(task)
    }

}
