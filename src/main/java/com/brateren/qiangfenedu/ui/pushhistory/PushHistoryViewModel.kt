/*
 * Loads push records from the local database and publishes them to the page through LiveData.
 * getPushHistory also switches the shared loading state between content and an empty message. read
 * lowers the stored unread counter and persists the record's read flag.
 */
package com.brateren.qiangfenedu.ui.pushhistory

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.db.dao.PushHistoryDao
import com.brateren.qiangfenedu.db.push.PushHistoryEntity
import com.brateren.qiangfenedu.mmkv.MainMMKV

class PushHistoryViewModel(application: Application) : CommonViewModel(application) {
    private val pushHistoryDao: PushHistoryDao = db.pushHistoryDao()
    private val loadingConfigEntity = BaseViewModel.LoadingConfigEntity(
        emptyMessage = "没有收到任何消息",
    )
    val pushHistoryData by lazy { MutableLiveData<List<PushHistoryEntity>>() }

    fun getPushHistory() {
        // The query runs on the calling thread, which is onResume on the main thread.
        pushHistoryDao.query().run {
            // A null or empty result shows the empty state and posts nothing, so the LiveData
            // keeps its previous value.
            if (!isNullOrEmpty()) {
                showContent()
                pushHistoryData.postValue(this)
            } else {
                showEmpty(loadingConfigEntity)
            }
        }
    }

    fun read(entity: PushHistoryEntity) {
        // The counter is decremented without checking the entity, so callers must pass only unread
        // records.
        MainMMKV.minusUnReadPushMessageNumber()
        pushHistoryDao.updateAlreadyRead(entity)
    }
}
