/*
 * Keeps one instance of each state class and, for every state except SuccessState, one view, each
 * made the first time it is shown. initialization must run before show, because it adds the
 * wrapped view as the first child and sets SuccessState as current. show then sets visibility on
 * every child so that only the chosen view stays visible, records the state and hands it to the
 * caller's listener.
 */
package com.zy.multistatepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zy.multistatepage.state.SuccessState

/**
 * Wraps the target view and shows either it (SuccessState) or one other state's view in its place.
 * Each state is made once and kept.
 */
class MultiStateContainer(
    context: Context,
    private val originTargetView: View,
    private val onRetryEventListener: OnRetryEventListener? = null
) : FrameLayout(context) {

    /**
     * Keyed by class with getOrPut, so showing the same class again reuses the instance, and any
     * values set on it earlier stay.
     */
    private val states = mutableMapOf<Class<out MultiState>, MultiState>()
    /**
     * Holds views only for states other than SuccessState. SuccessState uses the wrapped view, so
     * its onCreateMultiStateView is never called here.
     */
    private val stateViews = mutableMapOf<Class<out MultiState>, View>()

    /**
     * Null until initialization runs.
     */
    var currentState: MultiState? = null
        private set

    fun initialization() {
        addView(originTargetView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        currentState = states.getOrPut(SuccessState::class.java) { SuccessState() }
    }

    /**
     * clazz.newInstance needs a public no-argument constructor. The listener runs after the views
     * are switched, so the state's own view fields already exist when it runs.
     */
    fun <T : MultiState> show(clazz: Class<T>, notify: OnNotifyListener<T>) {
        @Suppress("UNCHECKED_CAST")
        val state = states.getOrPut(clazz) { clazz.newInstance() } as T
        // createStateView runs only on the first show of each class, because later shows find the
        // view already in stateViews.
        val target = if (state is SuccessState) originTargetView else stateViews.getOrPut(clazz) { createStateView(state) }
        // For example, with children [wrapped, emptyView, errorView], showing ErrorState sets
        // GONE, GONE, VISIBLE.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child == target) View.VISIBLE else View.GONE
        }
        currentState = state
        notify.onNotify(state)
    }

    /**
     * Order: build, add, then onMultiStateViewCreate, so the state sees its view attached before
     * the retry click is wired.
     */
    private fun createStateView(state: MultiState): View {
        val view = state.onCreateMultiStateView(context, LayoutInflater.from(context), this)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        state.onMultiStateViewCreate(view)
        // Clicks go to bindRetryView when it returns a view, otherwise to the whole state view.
        // The listener gets this container, so it can show another state.
        if (state.enableReload()) {
            (state.bindRetryView() ?: view).setOnClickListener { onRetryEventListener?.onRetryEvent(this) }
        }
        return view
    }
}
