/*
 * Reads the distinct download tasks from the local database, then either shows them or the empty
 * state. getFirstList runs the DAO query on the calling thread. It switches the page to content
 * before posting a non-empty result.
 */
package com.brateren.qiangfenedu.ui.download.first

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity

class DownloadFirstListViewModel(application: Application) : CommonViewModel(application) {

    private val dao = db.courseDownloadDao()

    /**
     * Empty-state settings reused on every call; the message tells the user there are no cached
     * courses.
     */
    private val loadingConfigEntity = BaseViewModel.LoadingConfigEntity(
        emptyMessage = "暂无缓存课程"
    )

    val firstListData by lazy { MutableLiveData<List<CourseDownloadTaskEntity>>() }

    fun getFirstList(){
        val data:List<CourseDownloadTaskEntity>? = dao.queryDownloadTasksDistinct()
        // A null result and an empty list both lead to the empty state, and firstListData keeps
        // its last value.
        if (!data.isNullOrEmpty()){
            showContent()
            firstListData.postValue(data)
        }else{
            showEmpty(loadingConfigEntity)
        }
    }
}
