/*
 * Tells each registered callback whether a play-record upload succeeded, passing one shared
 * Boolean.
 */
package com.brateren.qiangfenedu.observer

import com.brateren.library_base.observer.BaseObserver

/**
 * 播放记录完成事件
 */
object PlayRecordUploadObserver : BaseObserver<(Boolean) -> Unit>() {
    fun publish(success: Boolean) {
        subscriberList.forEach { it(success) }
    }
}
