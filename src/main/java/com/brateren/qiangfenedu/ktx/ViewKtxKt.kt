/*
 * View extensions used across screens. Two reflection helpers read a private mRecyclerView field
 * to turn off over-scroll glow and swallow any failure. RecyclerView setup assigns the adapter and
 * layout manager first; the spacing helpers then check that layout manager and add a decoration
 * only when none exists yet. The remaining helpers load images, size a view from the screen size,
 * switch visibility, and add debounced clicks.
 */
package com.brateren.qiangfenedu.ktx

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.RequestListener
import com.brateren.library_base.imageloader.ImageLoader
import com.brateren.library_base.weight.decoration.GridDecoration
import com.brateren.library_base.weight.decoration.LinearDecoration
import com.brateren.qiangfenedu.R
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout

/**
 * 获取View的Inflate
 */
val View.layoutInflate: LayoutInflater
    get() {
        return LayoutInflater.from(this.context)
    }

/**
 * 在使用 ViewPager2 时，处理界限滑动时出现的灰色渐变
 */
fun ViewPager2.fixOverScrollMode() {
    // If the field is missing or renamed, the exception is caught and printed, and the glow simply
    // stays.
    try {
        // getDeclaredField looks only at the runtime class, so on a subclass of ViewPager2 the
        // lookup throws and ends in the catch block.
        val recyclerViewField = this.javaClass.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recycler = recyclerViewField.get(this) as RecyclerView
        recycler.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 在使用 QMUIStickySectionLayout 时，处理界限滑动时出现的灰色渐变
 */
fun QMUIStickySectionLayout.fixOverScrollMode() {
    // Same reflection approach for the sticky section layout's inner list.
    try {
        val recyclerViewField = this.javaClass.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recycler = recyclerViewField.get(this) as RecyclerView
        recycler.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 初始化RecyclerView
 * layoutManager、adapter、itemDecoration  子项动画
 */
fun RecyclerView.init(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    itemDecoration: RecyclerView.ItemDecoration? = null,
    withAnimation: Boolean = true
) {
    this.adapter = adapter
    this.layoutManager = layoutManager
    // The animator is only cleared; passing true keeps whatever animator the list already has.
    if (!withAnimation) {
        this.itemAnimator = null
    }
    // Adding only when the count is zero stops repeated calls from stacking spacing, but a new
    // decoration is ignored if any decoration already exists.
    if (itemDecoration != null && this.itemDecorationCount <= 0) {
        addItemDecoration(itemDecoration)
    }
}

/**
 * 普通布局 设置space
 * includeTopItem ：顶部是否添加space
 * includeBottomItem ： 底部是否添加space
 * LayoutManager为 LinearLayoutManager才行给它设置 LinearDecoration，否则无效
 */
fun RecyclerView.setLinearDecoration(
    itemSpace: Int,
    includeTopItem: Boolean = false,
    includeBottomItem: Boolean = false
) {
    // Call this after a layout manager is assigned, or nothing happens; GridLayoutManager extends
    // LinearLayoutManager, so grids also pass this check.
    if (this.layoutManager is LinearLayoutManager) {
        if (this.itemDecorationCount <= 0) {
            this.addItemDecoration(LinearDecoration(includeTopItem, includeBottomItem, itemSpace))
        }
    }
}

/**
 * 网格布局列表 设置space
 * itemSpace 子项之间的space，横向、纵向
 * includeTop：顶部是否添加space
 * includeBottom：底部是否添加space
 * includeLeft：左边部是否添加space
 * includeRight：右边部是否添加space
 * LayoutManager为 GridLayoutManager才行给它设置 GridDecoration，否则无效
 */
fun RecyclerView.setGridDecoration(
    itemSpace: Int,
    includeTop: Boolean = false,
    includeBottom: Boolean = false,
    includeLeft: Boolean = false,
    includeRight: Boolean = false,
) {
    // The same single-decoration rule applies, and this also needs the grid layout manager to be
    // set first.
    if (this.layoutManager is GridLayoutManager) {
        if (this.itemDecorationCount <= 0) {
            this.addItemDecoration(
                GridDecoration(
                    includeTop, includeBottom, includeLeft, includeRight, itemSpace
                )
            )
        }
    }
}


fun ImageView.loadUrl(
    url: String?,
    isCircle: Boolean = false,
    radius: Int = 0,
    width: Int = 0,
    height: Int = 0,
    placeholder: Int = R.drawable.shape_image_loader_place_holder,
    error: Int = R.drawable.shape_image_loader_error,
    requestListener: RequestListener<Drawable>? = null
) {
    // Every argument is passed on unchanged; placeholder and error default to the app's own
    // drawable shapes.
    ImageLoader.load(this, url, isCircle, radius, width, height, placeholder, error, requestListener)
}

/**
 * 当前view 以 宽高比计算高
 */
fun View.ratioHeight(ratio: Float, marginLeft: Int = 0, marginRight: Int = 0) {
    // Height = (screen width − margins) × ratio, for example (1080 − 30 − 30) × 0.5 = 510 px; only
    // the existing params object changes, so the size applies on the next layout pass.
    if (this.layoutParams != null) {
        this.layoutParams.height =
            ((ScreenUtils.getScreenWidth() - marginLeft - marginRight) * ratio).toInt()
    }
}

/**
 * 当前view 以 高宽比计算宽
 */
fun View.ratioWidth(ratio: Float, marginTop: Int = 0, marginBottom: Int = 0) {
    // Width = (screen height − margins) × ratio, for example (1920 − 0 − 0) × 0.25 = 480 px.
    if (this.layoutParams != null) {
        this.layoutParams.width =
            ((ScreenUtils.getScreenHeight() - marginTop - marginBottom) * ratio).toInt()
    }
}

/**
 * View 展示
 */
fun View.show() {
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) {
        this.visibility = View.VISIBLE
    }
}

/**
 * View 隐藏
 */
fun View.hide() {
    // Only a VISIBLE view is changed, so an INVISIBLE view stays INVISIBLE and does not become
    // GONE.
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.GONE
    }
}

/**
 * 隐藏但占位
 */
fun View.invisible() {
    // A GONE view is left GONE, so this never brings a view back into the layout.
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.INVISIBLE
    }
}

/**
 * View点击时的alpha和BgDark样式
 */
fun View.clickStyleChange() {
    ClickUtils.applyPressedViewAlpha(this)
    ClickUtils.applyPressedBgDark(this)
}

/**
 * 防暴点击
 *  changeStyle：是否改变默认、按下样式
 */
fun View.setOnSingleClickListener(
    changeStyle: Boolean = false, clickListener: View.OnClickListener
) {
    if (changeStyle) {
        this.clickStyleChange()
    }
    // Repeated clicks inside the library's debounce window are dropped, so the listener fires once
    // per burst.
    ClickUtils.applySingleDebouncing(
        this, clickListener
    )
}

/**
 * 将RecyclerView的触摸事件转发给holder的itemView
 */
fun RecyclerView.fixClick(holder: RecyclerView.ViewHolder) {
    // This replaces any earlier touch listener and sends every touch on the list, including
    // touches over other rows, to this one holder's itemView; the returned value decides whether
    // the event is consumed.
    this.setOnTouchListener { v, event ->
        holder.itemView.onTouchEvent(event)
    }
}
