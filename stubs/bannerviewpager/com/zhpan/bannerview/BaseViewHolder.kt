/*
 * Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry here serves: the holder of
 * one banner page.
 */
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)
}
