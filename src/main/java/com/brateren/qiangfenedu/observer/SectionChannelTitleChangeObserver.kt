/*
 * publish calls each function in subscriberList with the title, in list order, on the caller's
 * thread.
 */
package com.brateren.qiangfenedu.observer

import com.brateren.library_base.observer.BaseObserver

/**
 * 频道、专区标题变化事件：内容页加载出标题后通知所在的详情页
 */
object SectionChannelTitleChangeObserver : BaseObserver<(String) -> Unit>() {

    fun publish(title: String) {
        subscriberList.forEach { it.invoke(title) }
    }
}
