/*
 * Shows a non-cancelable dialog offering an app update described by a DeviceEntity, downloads the
 * package through QFDownloader, shows its progress and installs the file. A single anonymous
 * object both binds the view and receives the download callbacks, so the click handlers and
 * callbacks share the binding. The callbacks write the outer instance's flags and the click
 * handlers read them to choose between starting a download, installing, cancelling or closing. A
 * forced update can only be left by finishing the host Activity.
 */
package com.brateren.qiangfenedu.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brateren.qiangfenedu.data.entity.device.DeviceEntity
import com.brateren.qiangfenedu.databinding.MainUpdateDialogBinding
import com.brateren.qiangfenedu.download.QFDownloader
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ktx.toast
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import rxhttp.wrapper.entity.Progress

class AppUpdateDialog(
    val context: Context,
    val lifecycleOwner: LifecycleOwner
) {

    /**
     * Set by success, progress and fail, and read by the click listeners. downloading turns true
     * only at the first progress callback, so until then only the disabled button stops a second
     * download from starting.
     */
    var finish = false
    var downloading = false
    var error = false
    var successFile: File? = null
    /**
     * The handle returned by QFDownloader.updateApp. It is disposed on close only while
     * downloading is true.
     */
    var downloadDisposable: Disposable? = null

    /**
     * A fresh binding and dialog are built on every call, but the flags above persist across calls
     * on the same instance.
     */
    fun show(deviceEntity: DeviceEntity) {
        val binding = MainUpdateDialogBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context),
            false
        )
        // Inside the anonymous object, this means the object itself, which is passed to the
        // downloader as the callback, so the outer instance needs its own name.
        val updateDialog = this
        CustomDialog.build()
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#4D000000"))
            .setCustomView(object :
                OnBindView<CustomDialog>(binding.root), QFDownloader.DownloadCallBack {
                override fun onBind(dialog: CustomDialog, v: View) {
                    binding.tvUpdateClose.setOnSingleClickListener {
                        // When the update is forced, close finishes the host Activity rather than
                        // dismissing. If context is not an Activity, the tap does nothing and the
                        // dialog stays open.
                        if (deviceEntity.force) {
                            if (updateDialog.context is Activity) {
                                updateDialog.context.finish()
                            }
                        } else {
                            if (updateDialog.downloading) {
                                updateDialog.downloadDisposable?.dispose()
                            }
                            dialog.dismiss()
                        }
                    }
                    binding.tvUpdateContent.text = deviceEntity.getUpdateContentStr()
                    // Progress.progress is written straight into the bar, so a maximum of 100
                    // treats it as a percentage.
                    binding.pbUpdateProgress.maxValue = 100
                    binding.rightLayout.setOnSingleClickListener {
                        // After a success, a tap installs the same file again. After a fail,
                        // downloading is false, so a tap starts a new download.
                        if (updateDialog.finish && updateDialog.successFile != null) {
                            AppUtils.installApp(updateDialog.successFile)
                        } else {
                            if (!updateDialog.downloading) {
                                updateDialog.downloadDisposable = QFDownloader.updateApp(
                                    updateDialog.context,
                                    updateDialog.lifecycleOwner,
                                    deviceEntity.url,
                                    this
                                )
                            }
                        }
                    }

                }

                // Records the file and installs at once. The button is relabelled and re-enabled
                // so the user can trigger the install again if the first prompt is dismissed.
                override fun success(file: File) {
                    updateDialog.finish = true
                    updateDialog.downloading = false
                    updateDialog.error = false
                    updateDialog.successFile = file
                    toast("下载完成")
                    AppUtils.installApp(file)
                    binding.tvUpdateUpdate.text = "安装"
                    binding.rightLayout.isEnabled = true
                    binding.loading.hide()
                }

                // Disables the button and shows the spinner until the first progress event swaps
                // it for the bar.
                override fun start() {
                    super.start()
                    binding.rightLayout.isEnabled = false
                    binding.loading.show()
                }

                // Each event recomputes the bar and the size text from the latest byte counts, as
                // readable current/total sizes.
                override fun progress(process: Progress) {
                    super.progress(process)
                    updateDialog.finish = false
                    updateDialog.downloading = true
                    binding.tvUpdateUpdate.text = "下载中"
                    binding.rightLayout.isEnabled = false
                    binding.loading.hide()
                    binding.pbUpdateProgress.show()
                    binding.pbUpdateProgress.progress = process.progress
                    binding.tvSize.show()
                    binding.tvSize.text =
                        "${ConvertUtils.byte2FitMemorySize(process.currentSize)}/${
                            ConvertUtils.byte2FitMemorySize(process.totalSize)
                        }"
                }

                // Restores the download label and re-enables the button for a retry. The bar and
                // size text keep their last values.
                override fun fail(t: Throwable) {
                    super.fail(t)
                    updateDialog.error = true
                    updateDialog.downloading = false
                    updateDialog.finish = false
                    binding.tvUpdateUpdate.text = "立即下载"
                    binding.rightLayout.isEnabled = true
                    binding.loading.hide()
                }


            })
            .show()
    }
}
