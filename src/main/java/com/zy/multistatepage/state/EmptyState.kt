/*
 * Builds its view in code and keeps the image and the text as lateinit fields, which
 * onCreateMultiStateView sets. The setters therefore work only after the container has created
 * this state's view, for example from inside show's listener.
 */
package com.zy.multistatepage.state

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.MultiStatePage

/**
 * An image above a message, centred, starting from the config's empty icon and text.
 */
class EmptyState : MultiState() {
    /**
     * Set only in onCreateMultiStateView; reading either field before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imgEmpty: ImageView
    private lateinit var tvEmptyMsg: TextView

    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View {
        imgEmpty = ImageView(context)
        tvEmptyMsg = TextView(context).apply { gravity = Gravity.CENTER }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(imgEmpty)
            addView(tvEmptyMsg)
        }
    }

    /**
     * Runs right after the view is built, so both fields are set. It applies MultiStatePage.config
     * once per container, because the container keeps the view and this state.
     */
    override fun onMultiStateViewCreate(view: View) {
        setEmptyMsg(MultiStatePage.config.emptyMsg)
        setEmptyIcon(MultiStatePage.config.emptyIcon)
    }

    /**
     * Overrides the config text on this container's view only; it stays until set again, since the
     * state instance is reused.
     */
    fun setEmptyMsg(emptyMsg: String) {
        tvEmptyMsg.text = emptyMsg
    }

    fun setEmptyIcon(emptyIcon: Int) {
        imgEmpty.setImageResource(emptyIcon)
    }
}
