/*
 * Shows each ShareOptionItem as an icon and title cell in a RecyclerView and reports taps through
 * one settable callback. The list is fixed at construction. Each bind attaches a click handler
 * that captures that position's item and reads clickListener only when tapped, so the listener may
 * be set after the adapter is attached, and taps before then are ignored.
 */
package com.zy.library_umeng.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zy.library_umeng.databinding.ShareOptionItemBinding

class ShareOptionAdapter(private val shareOptions: List<ShareOptionItem>) :
    RecyclerView.Adapter<ShareOptionAdapter.Holder>() {


    private var clickListener: ((ShareOptionItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewBinding =
            ShareOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = Holder(viewBinding)
        return holder
    }

    override fun getItemCount() = shareOptions.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val shareOptionItem = shareOptions[position]
        holder.viewBinding.imgShareOptionIcon.setImageResource(shareOptionItem.icon)
        holder.viewBinding.tvShareOptionTitle.text = shareOptionItem.title
        holder.itemView.setOnClickListener {
            clickListener?.invoke(shareOptionItem)
        }
    }

    fun setItemClickListener(clickListener: (ShareOptionItem) -> Unit) {
        this.clickListener = clickListener
    }

    class Holder(val viewBinding: ShareOptionItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)


}
