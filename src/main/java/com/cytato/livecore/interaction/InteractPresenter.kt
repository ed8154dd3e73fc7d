/*
 * Routes JSON messages from an EventSender to registered Actions. Each message's "api" field
 * selects an Action, which runs with the raw message and the InteractView. attach subscribes to
 * the sender, and release clears the actions and unsubscribes.
 */
package com.cytato.livecore.interaction

import org.json.JSONObject

class InteractPresenter(private val iView: InteractView) : EventListener {

    private val map = mutableMapOf<String, Action>()

    private var mSender: EventSender? = null
    override fun onEvent(jsonMsg: String) {
        InteractionLog.d("interaction", "InteractPresenter: onEvent$jsonMsg")

        // An api value with no registered Action is ignored, and malformed JSON makes JSONObject
        // throw a JSONException.
        JSONObject(jsonMsg).optString("api").let {
            map[it]?.exe(jsonMsg, iView)
        }
    }

    fun attach(sender: EventSender) {
        mSender = sender
        mSender?.registerListener(this)
    }

    fun register(actionApi: String, action: Action) {
        // Registering an existing api replaces the earlier Action.
        map[actionApi] = action
    }

    fun unregister(action: String) {
        map.remove(action)
    }

    fun release() {
        map.clear()
        mSender?.unregisterListener(this)
        mSender = null
    }
}
