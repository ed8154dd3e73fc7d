/*
 * Stand-in for the Easemob customer-service SDK's visitor track (com.hyphenate.helpdesk, not
 * served: its chat cloud cannot be reached from here): the goods the visitor is looking at, sent
 * to the agent with a message.
 */
package com.hyphenate.helpdesk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VisitorTrack(
    val title: String = "",
    val price: String = "",
    val desc: String = "",
    val imageUrl: String = "",
    val itemUrl: String = "",
) : Content, Parcelable
