/*
 * Shows the list of received push messages and lets the user open them. On every resume the view
 * model re-reads the records, and the observer hands the list to the adapter and scrolls to the
 * end. Tapping an unread row marks it read in memory and through the view model, redraws that row,
 * and routes on when the record carries a payload.
 */
package com.brateren.qiangfenedu.ui.pushhistory

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.PushHistoryActivityBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.router.Router

/**
 * 推送记录页面
 * */
class PushHistoryActivity : CommonActivityVBVM<PushHistoryActivityBinding, PushHistoryViewModel>() {
    private val adapter by lazy { PushHistoryAdapter() }

    override fun initPage() {
        viewBinding.recyclerView.init(adapter, LinearLayoutManager(this))
    }

    override fun onResume() {
        super.onResume()
        // The records are re-queried on every resume, not only when the page is created, so read
        // flags changed elsewhere are picked up whenever the page comes back to the foreground.
        viewModel.getPushHistory()
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        adapter.setItemClickListener { pos, data ->
            if (!data.alreadyRead) {
                data.alreadyRead = true
                viewModel.read(data)
            }
            // The row is redrawn even when the item was already read.
            adapter.updateItem(pos, data)
            // Only records with a non-null payload navigate; the others are just marked read.
            data.data?.let {
                Router.navigation(this, it)
            }
        }
    }

    override fun loadScope(): View {
        return viewBinding.refreshLayout
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.pushHistoryData.observe(this) {
            adapter.refreshData(it)
            // With 3 records this scrolls to index 2. The view model never posts an empty list, so
            // the index -1 is not reached here.
            viewBinding.recyclerView.scrollToPosition(it.size - 1)
        }
    }

}
