package com.brateren.library_base.weight.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same space between the rows and columns of a grid, and on its outer edges where asked;
 * the columns keep equal widths.
 */
class GridDecoration(
    private val includeTop: Boolean,
    private val includeBottom: Boolean,
    private val includeLeft: Boolean,
    private val includeRight: Boolean,
    private val space: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: return
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val row = position / spanCount
        val lastRow = (state.itemCount - 1) / spanCount
        // Each column gives up the same width to spacing: its share of the gaps and the asked edges.
        val leftEdge = if (includeLeft) space else 0
        val rightEdge = if (includeRight) space else 0
        val perColumn = (leftEdge + rightEdge + space * (spanCount - 1)) / spanCount
        val left = leftEdge + column * (space - perColumn)
        outRect.left = left
        outRect.right = perColumn - left
        outRect.top = if (row == 0) (if (includeTop) space else 0) else space
        outRect.bottom = if (row == lastRow && includeBottom) space else 0
    }
}
