/*
 * Shows each search-history string as one list row, while the base adapter supplies rows, holders
 * and click handling.
 */
package com.brateren.qiangfenedu.ui.search.history

import android.content.Context

import com.brateren.qiangfenedu.databinding.SearchHistoryListItemBinding
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class SearchHistoryAdapter :
    SimpleBaseRecycleViewAdapter<SearchHistoryListItemBinding,String>(){

    override fun bind(
        context: Context,
        viewBinding: SearchHistoryListItemBinding,
        data: String,
        holder: BaseViewHolder<SearchHistoryListItemBinding>,
        position: Int
    ) {
        // Only the text is bound, so a row's only content is the history string itself.
        viewBinding.name.text = data
    }
}
