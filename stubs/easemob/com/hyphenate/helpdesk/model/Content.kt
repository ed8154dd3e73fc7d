/*
 * Stand-in for the Easemob customer-service SDK's message content (com.hyphenate.helpdesk, not
 * served: its chat cloud cannot be reached from here).
 */
package com.hyphenate.helpdesk.model

interface Content
