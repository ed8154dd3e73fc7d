package com.cytato.livecore.interaction

import android.util.Log
import com.cytato.commonutils.webview.WcrWebView
import java.util.concurrent.CopyOnWriteArraySet

/**
 * An H5 App of the interaction layer: [action] is the "api" its messages carry, [exe] handles one.
 */
interface Action {
    val action: String
    fun exe(jsonMsg: String, iView: InteractView)
}

/** Where an H5 App shows in the interaction layer. */
interface ActionWindow {
    val webView: WcrWebView
    fun addIn(iv: InteractView)
    fun removeFrom(iv: InteractView)
}

fun interface EventListener {
    fun onEvent(jsonMsg: String)
}

/** Hands each interaction message sent to every registered listener. */
object EventSender {
    private val listeners = CopyOnWriteArraySet<EventListener>()

    fun registerListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: EventListener) {
        listeners.remove(listener)
    }

    fun send(msg: String) {
        listeners.forEach { it.onEvent(msg) }
    }
}

object InteractionLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
