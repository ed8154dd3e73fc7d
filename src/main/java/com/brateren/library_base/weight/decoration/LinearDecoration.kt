package com.brateren.library_base.weight.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space between the items of a linear list, and before the first and after the last item
 * when asked; a horizontal list gets it on the left and right instead.
 */
class LinearDecoration(
    private val includeTop: Boolean,
    private val includeBottom: Boolean,
    private val space: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = state.itemCount - 1
        val before = if (position == 0) (if (includeTop) space else 0) else space
        val after = if (position == last && includeBottom) space else 0
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
