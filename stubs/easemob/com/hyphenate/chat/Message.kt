/*
 * Stand-in for the Easemob customer-service SDK's message (com.hyphenate.chat, not served: its
 * chat cloud cannot be reached from here). Every message here is a text the visitor sends, which
 * may carry a content such as a VisitorTrack.
 */
package com.hyphenate.chat

import com.hyphenate.helpdesk.model.Content

class Message private constructor(val type: Type, private val direct: Direct, val to: String, private val body: EMTextMessageBody) {
    var content: Content? = null
        private set

    fun addContent(content: Content) {
        this.content = content
    }

    fun body() = body

    fun direct() = direct

    enum class Type { TXT }

    enum class Direct { SEND, RECEIVE }

    companion object {
        @JvmStatic
        fun createTxtSendMessage(text: String, to: String) = Message(Type.TXT, Direct.SEND, to, EMTextMessageBody(text))
    }
}
