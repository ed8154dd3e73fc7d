/*
 * Downloads files over HTTP with RxHttp and reports each stage through a DownloadCallBack: start
 * runs before the request is made, progress arrives on the main thread, and then either success
 * with the saved File or fail with the error. The subscription is bound to a LifecycleOwner
 * through rxlife's life(), so it is disposed along with that owner. downloadCourseWare first looks
 * up the course-ware table and returns a stored path without going to the network. Otherwise it
 * builds a path under the external courseWare folder and hands off to download, as updateApp does
 * with a fixed APK path.
 */
package com.brateren.qiangfenedu.download

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.brateren.qiangfenedu.db.couorseware.CourseWareDownloadEntity
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.ktx.toast
import com.rxjava.rxlife.life
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress

object QFDownloader {

    /**
     * 通用下载接口
     */
    fun download(
        lifecycleOwner: LifecycleOwner,
        downloadUrl: String,
        filePath: String,
        callBack: DownloadCallBack,
    ): Disposable {
        callBack.start()
        val observable = RxHttp.get(downloadUrl)
            .toDownloadObservable(filePath)
            .onMainProgress {
                callBack.progress(it)
            }
        // life() ties the subscription to lifecycleOwner, and the returned Disposable also lets
        // the caller cancel it earlier.
        return observable.life(lifecycleOwner)
            .subscribe({
                callBack.success(File(it))
            }, {
                it.printStackTrace()
                // The toast appears on every failure, so the user sees it even when the caller
                // keeps fail's default empty body.
                toast("下载失败")
                callBack.fail(it)
            })
    }

    fun downloadAppend(
        lifecycleOwner: LifecycleOwner,
        downloadUrl: String,
        filePath: String,
        callBack: DownloadCallBack,
    ) {
        callBack.start()
        val observable = RxHttp.get(downloadUrl)
            .toDownloadObservable(filePath, true)
            .onMainProgress {
                callBack.progress(it)
            }
        observable.life(lifecycleOwner)
            .subscribe({
                callBack.success(File(it))
            }, {
                it.printStackTrace()
                toast("下载失败")
                callBack.fail(it)
            })
    }


    fun downloadCourseWare(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        courseName: String,
        courseId: String,
        courseWareId: String,
        fileName: String,
        fileType: String,
        downloadUrl: String,
        callBack: DownloadCallBack,
    ) {
        // A row matching both courseWareId and downloadUrl counts as already downloaded; its
        // stored path goes straight to success, and start and progress are never called.
        val downloadEntity = db.courseWareDownloadDao().queryByCourseWareId(courseWareId = courseWareId, downloadUrl = downloadUrl)
        if (downloadEntity != null) {
            callBack.success(File(downloadEntity.downloadFilePath))
            return
        }
        val filesDir = File(context.getExternalFilesDir("courseWare"),courseId)
        if (!filesDir.exists()) {
            filesDir.mkdirs()
        }
        // Example: courseId "42", fileName "ch1" and fileType "pdf" give
        // .../courseWare/42/ch1.pdf, so two items with the same name and type in one course map to
        // one file.
        val filePath = File(filesDir, "$fileName.$fileType").absolutePath
        val courseWareDownloadEntity = CourseWareDownloadEntity(
            courseId,
            courseName,
            courseWareId,
            fileName,
            fileType,
            downloadUrl,
            filePath,
        )
        // The row is stored only after the download succeeds, so a later call with the same id and URL
        // returns this path.
        download(lifecycleOwner, downloadUrl, filePath, object : DownloadCallBack {
            override fun start() = callBack.start()
            override fun progress(process: Progress) = callBack.progress(process)
            override fun success(file: File) {
                db.courseWareDownloadDao().insert(courseWareDownloadEntity)
                callBack.success(file)
            }
            override fun fail(t: Throwable) = callBack.fail(t)
        })
    }

    /**
     * 下载Apk
     */
    fun updateApp(context: Context, lifecycleOwner: LifecycleOwner, url: String, callBack: DownloadCallBack): Disposable {
        // Every update goes to the same file name under the external update folder.
        val filePath = File(context.getExternalFilesDir("update"), "抢分.apk").absolutePath
        return download(
            lifecycleOwner,
            url,
            filePath,
            callBack,
        )
    }

    /**
     * Only success must be implemented; start, progress and fail have empty default bodies.
     */
    interface DownloadCallBack {
        fun start() {}
        fun progress(process: Progress) {}
        fun success(file: File)
        fun fail(t: Throwable) {}
    }
}
