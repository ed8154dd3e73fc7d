/*
 * Stand-in for the Easemob customer-service UI's message list (com.hyphenate.helpdesk.easeui, not
 * served: its chat cloud cannot be reached from here): a ListView of chat rows, custom ones from
 * the CustomChatRowProvider.
 */
package com.hyphenate.helpdesk.easeui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow

class MessageList(context: Context) : ListView(context) {
    private var messages: () -> List<Message> = { emptyList() }
    private var provider: CustomChatRowProvider? = null
    private val rows = object : BaseAdapter() {
        override fun getCount() = messages().size
        override fun getItem(position: Int) = messages()[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getViewTypeCount() = 2 + (provider?.getCustomChatRowTypeCount() ?: 0)
        override fun getItemViewType(position: Int): Int {
            val custom = provider?.getCustomChatRowType(getItem(position)) ?: -1
            return if (custom >= 0) 2 + custom else if (getItem(position).direct() == Message.Direct.SEND) 0 else 1
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val message = getItem(position)
            return provider?.getCustomChatRow(message, position, this) ?: ChatRow(context, message, position, this)
        }
    }

    init {
        divider = null
        transcriptMode = TRANSCRIPT_MODE_NORMAL
    }

    fun setUp(messages: () -> List<Message>, provider: CustomChatRowProvider?) {
        this.messages = messages
        this.provider = provider
        adapter = rows
    }

    fun refresh() = rows.notifyDataSetChanged()

    fun refreshSelectLast() {
        refresh()
        if (rows.count > 0) setSelection(rows.count - 1)
    }

    enum class ItemAction
}
