/*
 * Stand-in for the Easemob customer-service UI's chat screen (com.hyphenate.helpdesk.easeui, not
 * served: its chat cloud cannot be reached from here): the messages of the conversation (the
 * visitor track the activity sends among them), a text field and a send button, built in code.
 * Sending keeps the message in ChatManager; no agent answers.
 */
package com.hyphenate.helpdesk.easeui.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.hyphenate.chat.ChatClient
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider
import com.hyphenate.helpdesk.easeui.widget.MessageList

open class ChatFragment : Fragment() {
    protected lateinit var messageList: MessageList
    private lateinit var toChatUsername: String
    private lateinit var input: EditText
    private lateinit var send: Button
    private var listener: EaseChatFragmentListener? = null
    private val onMessage: (Message) -> Unit = { if (it.to == toChatUsername) messageList.refreshSelectLast() }

    fun setChatFragmentListener(listener: EaseChatFragmentListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        toChatUsername = arguments?.getString(BaseChatActivity.EXTRA_TO_CHAT_USERNAME).orEmpty()
        messageList = MessageList(context)
        input = EditText(context).apply { hint = "请输入消息" }
        send = Button(context).apply { text = "发送" }
        val bar = LinearLayout(context).apply {
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#F2F2F2"))
            addView(messageList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        ChatClient.chatManager().addMessageListener(onMessage)
    }

    override fun onDestroyView() {
        ChatClient.chatManager().removeMessageListener(onMessage)
        super.onDestroyView()
    }

    /** Fills the list and hooks the send button and the row clicks up. */
    open fun setUpView() {
        messageList.setUp({ ChatClient.chatManager().getMessages(toChatUsername) }, listener?.onSetCustomChatRowProvider())
        messageList.refreshSelectLast()
        messageList.setOnItemClickListener { _, _, position, _ ->
            listener?.onMessageBubbleClick(messageList.getItemAtPosition(position) as Message)
        }
        messageList.setOnItemLongClickListener { _, _, position, _ ->
            listener?.onMessageBubbleLongClick(messageList.getItemAtPosition(position) as Message)
            true
        }
        send.setOnClickListener {
            val text = input.text.toString()
            if (text.isBlank()) return@setOnClickListener
            input.text = null
            ChatClient.chatManager().sendMessage(Message.createTxtSendMessage(text, toChatUsername))
            listener?.onMessageSent()
        }
    }

    interface EaseChatFragmentListener {
        fun onAvatarClick(username: String?)
        fun onMessageSent()
        fun onMessageItemClick(message: Message?, action: MessageList.ItemAction?)
        fun onMessageBubbleClick(message: Message?): Boolean
        fun onMessageBubbleLongClick(message: Message)
        fun onExtendMenuItemClick(itemId: Int, view: View?): Boolean
        fun onSetCustomChatRowProvider(): CustomChatRowProvider?
    }
}
