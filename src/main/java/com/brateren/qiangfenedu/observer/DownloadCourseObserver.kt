/*
 * Reports changes to course download tasks: publish sends a DownloadCourseState with the affected
 * task entity to every registered callback.
 */
package com.brateren.qiangfenedu.observer

import com.brateren.library_base.observer.BaseObserver
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity

object DownloadCourseObserver :
    BaseObserver<(DownloadCourseObserver.DownloadCourseState, CourseDownloadTaskEntity) -> Unit>() {

    fun publish(state: DownloadCourseState, entity: CourseDownloadTaskEntity) {
        subscriberList.forEach { it.invoke(state, entity) }
    }

    /**
     * Each publish carries exactly one of these four values, so one callback type covers inserted,
     * deleted, finished and failed downloads.
     */
    enum class DownloadCourseState {
        /**
         * 插入
         */
        INSERT,

        /**
         * 删除
         */
        DELETE,

        /**
         * 下载完成
         */
        COMPLETE,

        /**
         * 下载失败
         */
        FAIL
    }
}
