package com.brateren.qiangfenedu.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 推送通知被点开：MainActivity 据 extraMap 中的 url 分发
 */
object AliPushOpenedObserver {

    data class PushData(
        val title: String,
        val summary: String,
        val extraMap: Map<String, Any?>
    )

    private val opened = MutableLiveData<PushData>()

    /**
     * 最后一次点开的推送；MainActivity 尚未启动时，启动后仍会收到
     */
    val pushData: LiveData<PushData> = opened

    fun publish(data: PushData) {
        opened.postValue(data)
    }
}
