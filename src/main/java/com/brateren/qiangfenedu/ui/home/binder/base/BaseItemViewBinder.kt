/*
 * Base MultiType binder for SectionEntity rows. It inflates the subclass's view binding by
 * reflection. Each bind sets up the optional header, then hides the optional footer, then calls
 * the subclass's bind. Subclasses report taps through itemClickListener, and the header's more
 * button reports through moreClickListener; the hosting screen sets both plain fields.
 */
package com.brateren.qiangfenedu.ui.home.binder.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewBinder
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.widget.ChannelListItemFooter
import com.brateren.qiangfenedu.widget.ChannelListItemHeader

abstract class BaseItemViewBinder<VB : ViewBinding, VH : BaseViewHolder<VB>>(
    private val hideHeader: Boolean = false
) :
    ItemViewBinder<SectionEntity, VH>() {


    abstract fun bind(context: Context, viewBinding: VB, item: SectionEntity, holder: VH, position: Int)


    @JvmField
    var itemClickListener: ((position: Int, item: SectionEntity.ItemEntity) -> Unit)? = null

    fun setItemClickListener(listener: (position: Int, item: SectionEntity.ItemEntity) -> Unit) {
        itemClickListener = listener
    }

    @JvmField
    var moreClickListener: ((position: Int, item: SectionEntity) -> Unit)? = null

    fun setMoreClickListener(listener: (position: Int, item: SectionEntity) -> Unit) {
        moreClickListener = listener
    }

    /**
     * The passed inflater is ignored in favour of one from the parent's context. The cast to VH
     * only holds when VH is BaseViewHolder itself, as BannerBinder declares.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return BaseViewHolder(
            javaClass.getViewBinding(
                LayoutInflater.from(parent.context),
                parent
            )
        ) as VH
    }

    override fun onBindViewHolder(holder: VH, item: SectionEntity) {
        //处理item.Header
        handleItemHeader(holder, item)

        //处理footer
        handleItemFooter(holder, item)

        //自己实现view的绑定,点击事件交由外层处理
        bind(holder.viewBinding.root.context, holder.viewBinding, item, holder, getPosition(holder))

    }

    private fun handleItemFooter(holder: VH, item: SectionEntity) {
        // Layouts without these ids get null here and skip the step; a footer that is present is
        // hidden on every bind, whatever the item.
        holder.itemView.findViewById<ChannelListItemFooter>(R.id.item_footer)?.apply {
            hide()
        }
    }

    private fun handleItemHeader(holder: VH, item: SectionEntity) {
        holder.itemView.findViewById<ChannelListItemHeader>(R.id.item_header)?.apply {
            // When hideHeader is set it wins over the item's own flags, and the more button is
            // left in whatever state it was.
            if (hideHeader) {
                hide()
            } else {
                if (item.showHeader()) {
                    title = item.title
                    show()
                } else {
                    hide()
                }
                if (item.showMore()) {
                    // The position is looked up when tapped, so it follows later moves of the row.
                    setMoreClickListener {
                        this@BaseItemViewBinder.moreClickListener?.invoke(getPosition(holder), item)
                    }
                    showMore()
                } else {
                    hideMore()
                }
            }
        }
    }
}
