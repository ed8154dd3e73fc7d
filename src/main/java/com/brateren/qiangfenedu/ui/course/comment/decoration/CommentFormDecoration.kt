/*
 * Draws thin light grey borders over the visible rows of a RecyclerView so that they look like the
 * cells of a form. It only draws when the layout manager is a LinearLayoutManager. Each child gets
 * top, left and right edges that stretch across its horizontal margins. Only the last visible
 * child also gets a bottom edge, because each row's top edge already closes off the row above it.
 * Drawing happens in onDrawOver, so the lines sit on top of the item content, and no item offsets
 * are reserved for them.
 */
package com.brateren.qiangfenedu.ui.course.comment.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brateren.library_base.ktx.getDp

class CommentFormDecoration : RecyclerView.ItemDecoration() {

    /**
     * Stroke thickness in pixels from getDp(1). Half of it is used as an offset below so the whole
     * stroke stays inside the item's edges.
     */
    private val lineSize = getDp(1)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            color = Color.parseColor("#FFE3E3E3")
            strokeWidth = lineSize.toFloat()
            style = Paint.Style.FILL
        }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        // With any other layout manager nothing is drawn at all.
        if (parent.layoutManager is LinearLayoutManager) {
            for (i in 0 until childCount) {
                val view = parent.getChildAt(i)
                // A stroke is centred on its path, so each line is moved inward by lineSize / 2.
                // For example, with lineSize 3 the top line sits at top + 1.5 and covers top to
                // top + 3.
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                //top
                c.drawLine(
                    (view.left - layoutParams.leftMargin).toFloat(),
                    view.top.toFloat() + (lineSize / 2f),
                    (view.right + layoutParams.rightMargin).toFloat(),
                    view.top.toFloat() + (lineSize / 2f),
                    paint
                )
                //left
                c.drawLine(
                    (view.left - layoutParams.leftMargin).toFloat() + (lineSize / 2f),
                    view.top.toFloat(),
                    (view.left - layoutParams.leftMargin).toFloat() + (lineSize / 2f),
                    view.bottom.toFloat(),
                    paint
                )
                //right
                c.drawLine(
                    (view.right + layoutParams.rightMargin).toFloat() - (lineSize / 2f),
                    view.top.toFloat(),
                    (view.right + layoutParams.rightMargin).toFloat() - (lineSize / 2f),
                    view.bottom.toFloat(),
                    paint
                )
                //bottom
                if (i == childCount - 1) {
                    // With three visible rows, rows 0 to 2 each draw a top edge and only row 2
                    // draws a bottom edge, which closes the grid.
                    c.drawLine(
                        (view.left - layoutParams.leftMargin).toFloat(),
                        view.bottom.toFloat() - (lineSize / 2f),
                        (view.right + layoutParams.rightMargin).toFloat(),
                        view.bottom.toFloat() - (lineSize / 2f),
                        paint
                    )
                }

            }
        }

    }
}
