/*
 * Stand-in for the Easemob customer-service SDK's message kinds (com.hyphenate.helpdesk, not
 * served: its chat cloud cannot be reached from here).
 */
package com.hyphenate.helpdesk.model

import com.hyphenate.chat.Message

object MessageHelper {
    @JvmStatic
    fun getMessageExtType(message: Message?): ExtMsgType? =
        if (message?.content is VisitorTrack) ExtMsgType.TrackMsg else null

    enum class ExtMsgType { TrackMsg }
}
