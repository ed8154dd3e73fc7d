/*
 * Stand-in for the Easemob customer-service UI's chat activity (com.hyphenate.helpdesk.easeui, not
 * served: its chat cloud cannot be reached from here): it shows the ChatFragment its subclass
 * creates, for the conversation with the name in EXTRA_TO_CHAT_USERNAME (the IM service number).
 */
package com.hyphenate.helpdesk.easeui.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

abstract class BaseChatActivity : FragmentActivity() {
    protected var toChatUsername = ""

    abstract fun createChatFragment(extras: Bundle): ChatFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent?.extras ?: Bundle()
        toChatUsername = extras.getString(EXTRA_TO_CHAT_USERNAME).orEmpty()
        if (savedInstanceState == null) {
            val fragment = createChatFragment(extras)
            fragment.arguments = (fragment.arguments ?: Bundle()).apply { putAll(extras) }
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_TO_CHAT_USERNAME = "to_chat_username"
    }
}
