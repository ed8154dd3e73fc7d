/*
 * Maps items of any type T to a blank View with an empty bind, so each such item takes a list slot
 * but shows no content.
 */
package com.brateren.qiangfenedu.ui.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

class EmptyItemViewBinder<T : Any> : ItemViewBinder<T, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Built in code with no layout, so nothing is inflated.
        val view = View(parent.context)
        return object :RecyclerView.ViewHolder(view){}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {}
}
