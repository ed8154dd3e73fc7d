/*
 * Wraps a single Aria download and logs its progress. The constructor registers this object with
 * Aria, so Aria reports the task's events to the annotated handlers below. Those handlers only
 * write to the log. start creates a task and keeps its id. stop and cancel reuse that id and do
 * nothing until start has run. unRegister ends the registration made at construction.
 */
package com.brateren.qiangfenedu.download

import android.content.Context

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.util.CommonUtil
import com.blankj.utilcode.util.LogUtils

import java.io.File

class AriaDownloader(val context: Context) {

    /**
     * Stays null until start stores the id returned by create().
     */
    var taskId: Long? = null

    init {
        // Registering here means the handlers work from the moment of construction, before any
        // task is loaded.
        Aria.download(this).register()
    }

    @Download.onWait
    fun onWait(task: DownloadTask) {
        LogUtils.e("wait ==> ${task.downloadEntity.fileName}")
    }

    @Download.onPre
    fun onPre(task: DownloadTask) {
        LogUtils.e("onPre")
    }

    @Download.onTaskStart
    fun taskStart(task: DownloadTask?) {
        LogUtils.e("onStart")
    }

    @Download.onTaskRunning
    fun running(task: DownloadTask) {
        LogUtils.e("running")
    }

    /**
     * 恢复下载
     */
    @Download.onTaskResume
    fun taskResume(task: DownloadTask) {
        LogUtils.e("resume")
    }

    /**
     * 停止下载
     */
    @Download.onTaskStop
    fun taskStop(task: DownloadTask) {
        LogUtils.e("stop")
    }

    @Download.onTaskCancel
    fun taskCancel(task: DownloadTask) {
        LogUtils.e("cancel")
    }

    /**
     * 下载失败
     */
    @Download.onTaskFail
    fun taskFail(task: DownloadTask?, e: Exception?) {
        e?.printStackTrace()
        LogUtils.e("fail")
    }

    /**
     * 下载完成
     */
    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask) {
        LogUtils.e("path ==> ${task.downloadEntity.filePath}")
        // Reads the whole downloaded file to compute its MD5, then writes that value to the log.
        LogUtils.e("md5Code ==> ${CommonUtil.getFileMD5(File(task.filePath))}")
    }

    fun start(url: String, filePath: String): Long {
        LogUtils.e(url, filePath)
        // create() both builds and starts the task. Its id is kept so that stop and cancel can
        // load the same task again.
        this.taskId = Aria.download(this)
            .load(url)     //读取下载地址
            .setFilePath(filePath) //设置文件保存的完整路径
            .ignoreCheckPermissions()  //取消权限检测
            .ignoreFilePathOccupy()
            .create()   //创建并启动下载
        // Returns 0 only if no id is stored.
        return taskId ?: 0
    }


    fun stop() {
        taskId?.let {
            Aria.download(this)
                .load(it)
                .stop()
        }
    }

    fun cancel() {
        taskId?.let {
            Aria.download(this)
                .load(it)
                .cancel()
        }
    }

    fun unRegister() {
        // Undoes the registration made in init.
        Aria.download(this).unRegister()
    }

}
