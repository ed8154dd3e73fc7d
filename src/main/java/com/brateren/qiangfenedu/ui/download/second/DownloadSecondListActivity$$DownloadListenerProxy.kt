/*
 * Forwards each Aria download-task callback to the method of the same meaning on a
 * DownloadSecondListActivity. The target is stored by setListener. Every callback dereferences it
 * with !!, so a callback that arrives before setListener has run throws NullPointerException.
 */
package com.brateren.qiangfenedu.ui.download.second

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria looks this class up by name for the registered activity
class `DownloadSecondListActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    // 代理对象
    private var obj: DownloadSecondListActivity? = null

    override fun onTaskComplete(task: DownloadTask) {
        obj!!.taskComplete(task)
    }

    override fun onTaskResume(task: DownloadTask) {
        obj!!.taskResume(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj!!.taskRunning(task)
    }

    override fun onTaskFail(task: DownloadTask?, e: java.lang.Exception?) {
        obj!!.taskFail(task, e)
    }

    override fun onTaskStart(task: DownloadTask) {
        obj!!.taskStart(task)
    }

    override fun onWait(task: DownloadTask) {
        obj!!.onWait(task)
    }

    override fun onTaskCancel(task: DownloadTask) {
        obj!!.taskCancel(task)
    }

    override fun onTaskStop(task: DownloadTask) {
        obj!!.taskStop(task)
    }

    override fun onPre(task: DownloadTask) {
        obj!!.onPre(task)
    }

    /**
     * The cast accepts a DownloadSecondListActivity or null; any other object throws
     * ClassCastException.
     */
    override fun setListener(obj: Any?) {
        this.obj = obj as DownloadSecondListActivity?
    }
}
