/*
 * Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry here serves: inflates the
 * page layout and binds each page's data. When looping, it repeats the pages many times over, so
 * the pager can turn on past either end; bindData gets the real position.
 */
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    internal var data: List<T> = emptyList()
    internal var canLoop = true
    internal var pageClickListener: BannerViewPager.OnPageClickListener? = null

    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    abstract fun getLayoutId(viewType: Int): Int

    internal val looping: Boolean get() = canLoop && data.size > 1

    internal fun realPosition(position: Int) = if (data.isEmpty()) 0 else position % data.size

    override fun getItemCount() = if (looping) data.size * LOOP_TIMES else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // ViewPager2 takes only pages that fill it.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val real = realPosition(position)
        bindData(holder, data[real], real, data.size)
        holder.itemView.setOnClickListener { v: View -> pageClickListener?.onPageClick(v, real) }
    }

    internal companion object {
        const val LOOP_TIMES = 1000
    }
}
