/*
 * Posts to /devices and hands the result to callbacks on the main thread, bound to the owner's
 * lifecycle. Each success stores the entity in device, saves the question bank URL and notifies
 * listeners, then picks the update or no-update callback before running invoke.
 */
package com.brateren.qiangfenedu.utils

import androidx.lifecycle.LifecycleOwner

import com.brateren.qiangfenedu.data.entity.device.DeviceEntity
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.rxjava.rxlife.lifeOnMain

import java.util.concurrent.TimeUnit

import rxhttp.RxHttp
import rxhttp.toObservableResponse

object DeviceApiUtil {

    /**
     * Latest successful response; null until the first one arrives.
     */
    var device: DeviceEntity? = null

    fun device(
        lifecycleOwner: LifecycleOwner,
        delay: Long = 0L,
        hasUpdate: ((DeviceEntity) -> Unit),
        noUpdate: ((DeviceEntity) -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null,
        invoke: ((DeviceEntity) -> Unit)? = null
    ) {
        RxHttp.postForm("/devices")
            .toObservableResponse<DeviceEntity>()
            .delay(delay, TimeUnit.MILLISECONDS)
            .lifeOnMain(lifecycleOwner)
            .subscribe(object : NormalObserver<DeviceEntity>() {
                override fun onSuccess(data: DeviceEntity) {
                    device = data
                    saveQuestionBankUrl(data.questionBankUrl)
                    // Update needs both the flag and a non-empty url; otherwise noUpdate runs.
                    if (data.update && data.url.isNotEmpty()) {
                        hasUpdate(data)
                    } else {
                        noUpdate?.invoke(data)
                    }
                    // Runs after either branch, on every success.
                    invoke?.invoke(data)
                }

                // The base observer handles the error first, then the optional callback runs.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    error?.invoke(e)
                }
            })
    }

    private fun saveQuestionBankUrl(questionBankUrl: String?) {
        // A null URL is stored as an empty string, and the stored value is then posted.
        MainMMKV.questionBankUrl = questionBankUrl ?: ""
        LiveEventBusCenter.notifyQuestionBankChange.post(MainMMKV.questionBankUrl)
    }
}
