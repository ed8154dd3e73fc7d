/*
 * Shows a course file in an embedded TBS reader, downloading the file first. The public
 * displayFile saves the URL's content with RxHttp under the app's courseWare folder and tracks the
 * subscription in downloads. It then passes the saved file to the private overload. That overload
 * pre-opens the file's extension, fetches the reader plugin and retries if pre-open fails, and
 * otherwise hands the file to X5Helper. The host calls destroy to cancel downloads and stop the
 * reader.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.brateren.qiangfenedu.helper.X5Helper
import com.tencent.smtt.sdk.TbsReaderView
import com.zy.multistatepage.MultiStatePage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import rxhttp.RxHttp

class QFTbsReaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), TbsReaderView.ReaderCallback {

    private var tbsReaderView: TbsReaderView
    /**
     * If the external directory is unavailable, toString on the null path gives the text "null".
     */
    private var tbsReaderTemp: String = context.getExternalFilesDir("TbsReaderTemp")?.absolutePath.toString()

    init {
        tbsReaderView = TbsReaderView(context, this)
        tbsReaderView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(tbsReaderView)
    }

    override fun onCallBackAction(action: Int?, obj1: Any?, obj2: Any?) {}

    /**
     * Shared by every call on this view, so at most three retries happen in its lifetime.
     */
    private var reloadCount = 0
    private fun displayFile(file: File): Boolean {
        val bundle = Bundle()
        bundle.putString("filePath", file.absolutePath)
        bundle.putString("tempPath", tbsReaderTemp)
        val result = tbsReaderView.preOpen(FileUtils.getFileExtension(file), false)
        if (result) {
            tbsReaderView.openFile(bundle)
            return true
        } else {
            val downloadPlugin = tbsReaderView.downloadPlugin(FileUtils.getFileExtension(file))
            // retry after the plugin download, at most three times
            if (downloadPlugin && reloadCount < 3) {
                reloadCount++
                displayFile(file)
                // The retried call's own result is not returned.
                return false
            }
        }
        // Reached when no plugin is available or retries are spent. Each of the four listed
        // messages closes the X5Helper reader, and other messages are only logged.
        LogUtils.e(X5Helper.openFileReader(context, file) {
            LogUtils.e(it)
            when (it) {
                "filepath error" -> {
                    X5Helper.closeFileReader(context)
                }
                "fileReaderClosed" -> {
                    X5Helper.closeFileReader(context)
                }
                "TbsReaderDialogClosed" -> {
                    X5Helper.closeFileReader(context)
                }
                "default browser" -> {
                    X5Helper.closeFileReader(context)
                }
            }
        })
        return false
    }

    private val downloads = CompositeDisposable()

    private val multiStateContainer by lazy {
        MultiStatePage.bindMultiState(this)
    }

    fun displayFile(
        courseId: String,
        fileName: String,
        fileType: String,
        fileUrl: String,
        errorCallBack: (() -> Unit)? = null
    ) {
        // For course "12", name "intro" and type "pdf", the path is courseWare/12/intro.pdf under
        // the external files dir.
        val courseWareFolder = File(context.getExternalFilesDir("courseWare"), courseId)
        val courseWareFile = File(courseWareFolder, "$fileName.$fileType")
        // Success opens the saved file, and any error calls errorCallBack when one is given.
        downloads.add(RxHttp.get(fileUrl)
            .toDownloadObservable(courseWareFile.absolutePath, true)
            .onMainProgress {}
            .subscribe({
                displayFile(courseWareFile)
            }, {
                errorCallBack?.invoke()
            }))
    }

    fun destroy() {
        // Stops the embedded reader and any running downloads; the host calls this when the view goes away.
        downloads.clear()
        tbsReaderView.onStop()
    }

    private fun getFileName(fullFileAddress: String): String {
        val end = fullFileAddress.indexOf("?")
        return if (end == -1) {
            fullFileAddress.substring(fullFileAddress.lastIndexOf("/") + 1)
        } else {
            fullFileAddress.substring(
                fullFileAddress.lastIndexOf("/") + 1,
                fullFileAddress.indexOf("?")
            )
        }
    }


}
