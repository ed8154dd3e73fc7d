/*
 * Passes Aria's listener callbacks to one AriaDownloader. setListener has to bind the target
 * before any callback arrives. Each override then calls the handler of the same event. Most tasks
 * are asserted non-null first, because the target handlers take non-null parameters. Fail and
 * start pass the nullable task through unchanged.
 */
package com.brateren.qiangfenedu.download

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria locates this listener by the "$$DownloadListenerProxy" class name suffix
class `AriaDownloader$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    /**
     * Any callback that runs before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var obj: AriaDownloader

    override fun onTaskComplete(task: DownloadTask?) {
        obj.taskComplete(task!!)
    }

    override fun onTaskResume(task: DownloadTask?) {
        obj.taskResume(task!!)
    }

    override fun onTaskRunning(task: DownloadTask?) {
        obj.running(task!!)
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        obj.taskFail(task, e)
    }

    override fun onTaskStart(task: DownloadTask?) {
        obj.taskStart(task)
    }

    override fun onWait(task: DownloadTask?) {
        obj.onWait(task!!)
    }

    override fun onTaskCancel(task: DownloadTask?) {
        obj.taskCancel(task!!)
    }

    override fun onTaskStop(task: DownloadTask?) {
        obj.taskStop(task!!)
    }

    override fun onPre(task: DownloadTask?) {
        obj.onPre(task!!)
    }

    override fun setListener(obj: Any?) {
        // The cast throws ClassCastException if anything other than an AriaDownloader is passed
        // in.
        this.obj = obj as AriaDownloader
    }
}
