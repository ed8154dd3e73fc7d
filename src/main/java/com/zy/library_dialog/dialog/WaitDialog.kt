/*
 * Builds a non-cancelable dialog lazily, on the first read of dialog, from a spinner above a white
 * message on a rounded, translucent dark panel. show and dismiss check isShowing first, so
 * repeated calls do nothing extra. A null context makes dialog null and every call a no-op.
 */
package com.zy.library_dialog.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small waiting dialog: a spinner over a message. It is made on first use, and shown or dismissed
 * as the page's requests start and end.
 */
class WaitDialog {

    class Builder(private val context: Context?) {
        private var message: CharSequence = "加载中..."
        private var messageView: TextView? = null

        /**
         * by lazy computes the value once, so with a null context the cached null is never
         * rebuilt.
         */
        val dialog: Dialog? by lazy {
            context?.let { context ->
                val density = context.resources.displayMetrics.density
                val padding = (20 * density).toInt()
                val text = TextView(context).apply {
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    setPadding(0, padding / 2, 0, 0)
                    text = message
                }
                // Kept so that setMessage can change a dialog that is already built; before that,
                // setMessage only stores the text used when building.
                messageView = text
                val content = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setPadding(padding, padding, padding, padding)
                    background = GradientDrawable().apply {
                        setColor(Color.parseColor("#CC000000"))
                        cornerRadius = 8 * density
                    }
                    addView(ProgressBar(context))
                    addView(text)
                }
                Dialog(context).apply {
                    setContentView(content)
                    // Back and outside touches do not close it; only dismiss does.
                    setCancelable(false)
                    // The transparent window background lets only the rounded panel show.
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                }
            }
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            messageView?.text = message
            return this
        }

        fun show(): Builder {
            dialog?.takeUnless { it.isShowing }?.show()
            return this
        }

        fun dismiss() {
            dialog?.takeIf { it.isShowing }?.dismiss()
        }
    }
}
