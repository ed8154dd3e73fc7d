/*
 * Forwards Aria's download completion and cancellation callbacks to the CourseVideoListFragment
 * passed to setListener, which has to be called before either callback can run.
 */
package com.brateren.qiangfenedu.ui.course.video

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria resolves this listener proxy by its class name
class `CourseVideoListFragment$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    private lateinit var obj: CourseVideoListFragment

    override fun onTaskComplete(task: DownloadTask) {
        obj.taskComplete(task)
    }

    override fun onTaskCancel(task: DownloadTask) {
        obj.taskCancel(task)
    }

    /**
     * The cast is unchecked, so any other listener object throws ClassCastException here.
     */
    override fun setListener(obj: Any) {
        this.obj = obj as CourseVideoListFragment
    }
}
