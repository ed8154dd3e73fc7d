/*
 * Stand-in for the Easemob customer-service SDK's text body (com.hyphenate.chat, not served: its
 * chat cloud cannot be reached from here).
 */
package com.hyphenate.chat

class EMTextMessageBody(val message: String)
