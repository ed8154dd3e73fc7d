/*
 * Hosts the helpdesk chat screen with RealChatFragment in place of the default fragment. When the
 * intent carries a VisitorTrack, it sends a "我正在看" text with that track attached as soon as the
 * screen is created. When the screen is destroyed it resets the stored unread-message count to
 * zero.
 */
package com.brateren.qiangfenedu.ui.chat

import android.content.Intent
import android.os.Bundle
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity
import com.hyphenate.helpdesk.easeui.ui.ChatFragment
import com.hyphenate.helpdesk.model.Content
import com.hyphenate.helpdesk.model.VisitorTrack
import com.brateren.qiangfenedu.helper.HXHelper
import com.brateren.qiangfenedu.mmkv.MainMMKV

class  RealChatActivity : BaseChatActivity(){
    override fun createChatFragment(extras: Bundle): ChatFragment {
        //替换为自定义的 fragment
        return RealChatFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no parcelable under this key, nothing is sent on creation.
        val visitorTrackSimple = intent?.getParcelableExtra<VisitorTrack>("extra_product_info")

        visitorTrackSimple?.run {
            val message: Message = Message.createTxtSendMessage("我正在看", toChatUsername)
            // The track is attached as message content, so the sent text carries the product info
            // along with the caption.
            message.addContent(this as Content)
            HXHelper.sendMessage(message)
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the count is already zero by the time the base
        // teardown runs.
        MainMMKV.unReadHXMessageNumber = 0
        super.onDestroy()
    }
}
