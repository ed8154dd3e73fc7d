/*
 * Holds listeners of type T for subclasses to notify, tying each to the Lifecycle passed with it
 * so it leaves subscriberList on ON_DESTROY; lifecycleScope is shared state set by subscribe.
 */
package com.brateren.library_base.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseObserver<T> {

    protected var subscriberList : MutableList<T> = mutableListOf()

    protected var lifecycleScope : LifecycleCoroutineScope? = null

    fun subscribe(lifecycle: Lifecycle, lifecycleScope: LifecycleCoroutineScope? = null, listener: T) {
        // Each subscribe overwrites this, so only the last caller's scope, or null when omitted,
        // is kept.
        this.lifecycleScope = lifecycleScope
        subscriberList.add(listener)

        // Drop the listener automatically once its lifecycle is destroyed
        lifecycle.addObserver(object : LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY){
                    unSubscribe(listener)
                }
            }
        })

    }

    fun unSubscribe(listener: T){
        // MutableList.remove drops only the first equal entry, so a listener subscribed twice
        // stays once.
        subscriberList.remove(listener)
    }

}
