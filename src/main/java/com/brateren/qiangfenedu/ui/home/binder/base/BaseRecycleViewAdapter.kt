/*
 * Generic RecyclerView adapter over a mutable list. A subclass supplies the view binding type and
 * bind, and view holders are built by reflection. Each list mutator changes data and then sends
 * the matching fine-grained notification. Because data is a public var, edits made directly on it
 * need their own notify call.
 */
package com.brateren.qiangfenedu.ui.home.binder.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brateren.qiangfenedu.ktx.clickStyleChange

/**
 * 基础的recyclerView，利用泛型反射创建VB，无需单独创建ViewHolder、ViewBinding
 */
abstract class BaseRecycleViewAdapter<VB : ViewBinding, T, VH : BaseViewHolder<VB>>(
    var data: MutableList<T> = mutableListOf(),
    private val withClickAnimation: Boolean = true

) : RecyclerView.Adapter<VH>() {


    @JvmField
    var itemClickListener: ((position: Int, item: T) -> Unit)? = null

    fun setItemClickListener(listener: (position: Int, item: T) -> Unit) {
        itemClickListener = listener
    }

    abstract fun bind(context: Context, viewBinding: VB, data: T, holder: VH, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return BaseViewHolder(
            javaClass.getViewBinding(
                LayoutInflater.from(parent.context),
                parent
            )
        ).also {
            // The press effect is added only if itemClickListener is already set when the holder
            // is created, so set the listener before the list first lays out.
            if (itemClickListener != null && withClickAnimation) {
                it.viewBinding.root.clickStyleChange()
            }
        } as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        bind(holder.itemView.context, holder.viewBinding, data[position], holder, position)
        itemClickListener?.let { onClick ->
            holder.itemView.setOnClickListener {
                // The position is read at tap time, so a tap after inserts or removals reports the
                // row's current index. NO_POSITION, which appears while the row is being removed
                // or rebound, is ignored.
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) onClick(current, data[current])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }


    override fun getItemCount(): Int = data.size

    open fun refreshData(value: List<T>) {
        // The copy is taken before clear, so passing data itself refreshes to the same items
        // rather than emptying the list.
        val dataTemp = if (value.isNotEmpty()) value.toMutableList() else mutableListOf()
        data.apply {
            clear()
            addAll(dataTemp)
            notifyDataSetChanged()
        }
    }

    open fun addData(value: List<T>) {
        data.apply {
            val oldCount: Int = size
            addAll(value)
            notifyItemRangeInserted(oldCount, value.size)
        }
    }

    open fun addData(value: T) {
        data.apply {
            add(value)
            notifyItemInserted(size - 1)
        }
    }

    open fun addDataAt(position: Int, value: T) {
        // Positions past the end append: for example, with size 3, position 7 inserts at 3.
        val addPosition = if (position > data.size) data.size else position
        data.apply {
            add(addPosition, value)
            notifyItemInserted(addPosition)
        }
    }

    open fun removeDataAt(position: Int) {
        if (position < data.size) {
            data.apply {
                removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    open fun removeData(value: T) {
        if (data.contains(value)) {
            // indexOf and remove both act on the first equal element. With duplicates only that
            // one is removed, and the notified index matches it.
            val index = data.indexOf(value)
            data.apply {
                remove(value)
                notifyItemRemoved(index)
            }
        }
    }

    open fun updateItem(position: Int, value: T) {
        if (position < data.size) {
            data.apply {
                removeAt(position)
                add(position, value)
                notifyItemChanged(position)
            }
        }
    }

    fun addFooter(view: View) {

    }

    fun addHeader(view: View) {

    }
}
