/*
 * Customizes the helpdesk chat fragment. It registers itself as its own listener, copies text
 * bubbles to the clipboard on long press, scrolls to the newest message after a send, and supplies
 * a row provider that draws track text messages with ChatRowTrack. The provider's type method and
 * row method use the same TXT-plus-TrackMsg test, so they must change together. The avatar and
 * item callbacks are empty, and the bubble-click and extend-menu callbacks return false.
 */
package com.brateren.qiangfenedu.ui.chat

import android.view.View
import android.widget.BaseAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider
import com.hyphenate.helpdesk.easeui.ui.ChatFragment
import com.hyphenate.helpdesk.easeui.widget.MessageList
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRowTrack
import com.hyphenate.helpdesk.model.MessageHelper
import com.brateren.qiangfenedu.ktx.toast

class RealChatFragment : ChatFragment(), ChatFragment.EaseChatFragmentListener {
    /**
     * The listener is set before super.setUpView, so it is already in place while the base setup
     * runs.
     */
    override fun setUpView() {
        setChatFragmentListener(this)
        super.setUpView()
    }

    override fun onAvatarClick(username: String?) {

    }

    override fun onMessageSent() {
        messageList.refreshSelectLast()
    }

    override fun onMessageItemClick(message: Message?, action: MessageList.ItemAction?) {
    }

    override fun onMessageBubbleClick(message: Message?): Boolean {
        return false
    }

    /**
     * Only TXT messages whose body is an EMTextMessageBody are copied; any other message is
     * ignored with no toast.
     */
    override fun onMessageBubbleLongClick(message: Message) {
        if(message.type == Message.Type.TXT ){
            val messageBodyType = message.body()
            if (messageBodyType is EMTextMessageBody){
                ClipboardUtils.copyText(messageBodyType.message)
                toast("已复制")
            }
        }
    }

    override fun onExtendMenuItemClick(itemId: Int, view: View?) = false

    override fun onSetCustomChatRowProvider(): CustomChatRowProvider {
        return MyChatRowProvider()
    }

    inner class MyChatRowProvider : CustomChatRowProvider {
        /**
         * Example: a received track text gives 8 and a sent one gives 7. A plain text or any
         * non-TXT message gives -1, which marks it as having no custom type.
         */
        override fun getCustomChatRowType(message: Message?): Int {
            if (message?.type == Message.Type.TXT) {
                val messageExtType: MessageHelper.ExtMsgType? = MessageHelper.getMessageExtType(message)
                if (messageExtType == MessageHelper.ExtMsgType.TrackMsg) {
                    return if (message.direct() == Message.Direct.RECEIVE) {
                        MESSAGE_TYPE_RECV_TRACK
                    } else MESSAGE_TYPE_SENT_TRACK
                }
            }
            return -1
        }

        /**
         * Returns null for every message that getCustomChatRowType maps to -1, and a ChatRowTrack
         * built with the host activity otherwise.
         */
        override fun getCustomChatRow(message: Message?, position: Int, adapter: BaseAdapter?): ChatRow? {
            var row: ChatRow? = null
            if (message?.type == Message.Type.TXT) {
                val extType: MessageHelper.ExtMsgType? = MessageHelper.getMessageExtType(message)
                if (extType == MessageHelper.ExtMsgType.TrackMsg) {
                    row = ChatRowTrack(activity, message, position, adapter)
                }
            }
            return row
        }

        override fun getCustomChatRowTypeCount(): Int {
            return MESSAGE_TYPE_COUNT
        }
    }

    companion object {
        /**
         * The provider reports this count, and getCustomChatRowType returns the two track values
         * below; the sent and received values must stay distinct so the two directions get
         * separate row types.
         */
        const val MESSAGE_TYPE_COUNT = 13
        const val MESSAGE_TYPE_SENT_TRACK = 7
        const val MESSAGE_TYPE_RECV_TRACK = 8
    }
}
