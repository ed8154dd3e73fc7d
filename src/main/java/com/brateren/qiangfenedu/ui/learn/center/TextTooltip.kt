/*
 * Shows a chart tooltip: one text layout is inflated into the chart's parent view, kept hidden,
 * and shown centered on each touched data point. Color applies only at creation, while text is
 * read on every touch.
 */
package com.brateren.qiangfenedu.ui.learn.center

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.db.williamchart.Tooltip
import com.brateren.qiangfenedu.R

class TextTooltip : Tooltip {

    private lateinit var tooltipView: View
    private lateinit var textView: TextView

    var text = ""
    var color = 0

    override fun onCreateTooltip(parentView: ViewGroup) {
        tooltipView = LayoutInflater.from(parentView.context)
            .inflate(R.layout.tooltip_text_layout, parentView, false)
        textView = tooltipView.findViewById<TextView>(R.id.tv_text)

        tooltipView.setBackgroundColor(color)

        tooltipView.visibility = View.INVISIBLE

        parentView.addView(tooltipView)

    }

    override fun onDataPointTouch(x: Float, y: Float) {
        textView.text = text
        tooltipView.visibility = View.VISIBLE
        // Half the view's size is subtracted so its center lands on the touch point, e.g. a view
        // 100 wide touched at x 250 gets x 200.
        tooltipView.x = x - (tooltipView.width / 2)
        tooltipView.y = y - (tooltipView.height / 2)
    }

    override fun onDataPointClick(x: Float, y: Float) {
    }
}
