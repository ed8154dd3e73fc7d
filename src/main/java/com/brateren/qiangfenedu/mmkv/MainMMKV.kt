/*
 * Holds app-wide flags and counters in the "main" store: agreement acceptance, a long under
 * last_tip_open_notification, unread chat and push counts, first launch, the question bank link
 * and the player speed. Every getter reads the store, so a backing field only holds the last
 * written value. Both unread counters also post each change on LiveEventBusCenter, so observers
 * see the new count.
 */
package com.brateren.qiangfenedu.mmkv

import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter

object MainMMKV : BaseMMKV("main") {

    var enableAgreement: Boolean = false
        get() = decodeBoolean("enable_agreement")
        set(value) {
            field = value
            encode("enable_agreement", value)
        }


    var lastTipOpenNotificationDate: Long = 0
        get() = decodeLong("last_tip_open_notification")
        set(value) {
            field = value
            encode("last_tip_open_notification", value)
        }

    /**
     * 未读环信消息数
     */
    var unReadHXMessageNumber: Int = 0
        get() = decodeInt("un_read_hx_message_number")
        set(value) {
            // Negative counts are clamped to zero before storing and posting. For example,
            // decrementing from 0 stores and posts 0, not -1.
            var n = value
            if (n < 0) n = 0
            field = n
            LiveEventBusCenter.unReadHXMessage.post(n)
            encode("un_read_hx_message_number", n)
        }

    var unReadPushMessageNumber: Int = 0
        get() = decodeInt("un_read_number")
        set(value) {
            var n = value
            if (n < 0) n = 0
            field = n
            // Here the count is written before it is posted, the reverse of the chat counter
            // above.
            encode("un_read_number", n)
            LiveEventBusCenter.unReadPushMessage.post(n)
        }

    fun minusUnReadPushMessageNumber() {
        // A read-modify-write through the getter and setter, so the setter's clamp keeps the count
        // at zero or above.
        unReadPushMessageNumber -= 1
    }

    fun addUnReadPushMessageNumber() {
        unReadPushMessageNumber += 1
    }



    var isFirstOpenApp: Boolean = true
        get() = kv.decodeBool("is_first_open_app", true)
        set(value) {
            field = value
            encode("is_first_open_app", value)
        }


    /**
     * 题库链接
     */
    var questionBankUrl: String = ""
        get() = decodeString("question_bank_url")
        set(value) {
            field = value
            encode("question_bank_url", value)
        }

    /**
     * 播放速度
     */
    var playerSpeed: Float = 1.0f
        get() = kv.decodeFloat("player_speed", 1.0f)
        set(value) {
            field = value
            encode("player_speed", value)
        }
}
