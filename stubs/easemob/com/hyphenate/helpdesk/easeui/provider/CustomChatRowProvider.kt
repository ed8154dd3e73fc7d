/*
 * Stand-in for the Easemob customer-service UI's row provider (com.hyphenate.helpdesk.easeui, not
 * served: its chat cloud cannot be reached from here): custom rows for some messages, by type.
 */
package com.hyphenate.helpdesk.easeui.provider

import android.widget.BaseAdapter
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow

interface CustomChatRowProvider {
    /** A type in 0 until getCustomChatRowTypeCount(), or -1 for the built-in row. */
    fun getCustomChatRowType(message: Message?): Int
    fun getCustomChatRow(message: Message?, position: Int, adapter: BaseAdapter?): ChatRow?
    fun getCustomChatRowTypeCount(): Int
}
