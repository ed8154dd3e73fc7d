/*
 * Stand-in for the Easemob customer-service message store (com.hyphenate.chat, not served: the
 * chat cloud cannot be reached from here). A sent message is kept in memory under the name it is
 * sent to and shown to the open chat; no agent answers.
 */
package com.hyphenate.chat

object ChatManager {
    private val conversations = mutableMapOf<String, MutableList<Message>>()
    private val listeners = mutableListOf<(Message) -> Unit>()

    /** Call on the main thread. */
    fun sendMessage(message: Message) {
        conversations.getOrPut(message.to) { mutableListOf() } += message
        listeners.toList().forEach { it(message) }
    }

    fun getMessages(username: String): List<Message> = conversations[username].orEmpty()

    fun addMessageListener(listener: (Message) -> Unit) {
        listeners += listener
    }

    fun removeMessageListener(listener: (Message) -> Unit) {
        listeners -= listener
    }
}
