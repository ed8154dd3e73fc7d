/*
 * Shows the user's parcels as a paged list and opens a parcel's detail screen when a row is
 * tapped. initPage sets up the list and asks the view model for the first page. Refresh and
 * load-more gestures both hand the refresh layout to the view model, which uses it to decide
 * between starting over and fetching the next page. Every list the view model publishes replaces
 * the adapter's data.
 */
package com.brateren.qiangfenedu.ui.express

import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.ExpressListActivityBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ui.express.detail.ExpressDetailActivity

class ExpressActivity : CommonActivityVBVM<ExpressListActivityBinding, ExpressViewModel>() {

    private val expressListAdapter = ExpressListAdapter()

    override fun initPage() {
        viewBinding.recyclerView.init(expressListAdapter, LinearLayoutManager(this), null, false)
        viewBinding.recyclerView.setLinearDecoration(10, true, true)
        viewModel.getExpressList()
    }

    override fun loadScope() = viewBinding.refreshLayout

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.refreshLayout.setOnRefreshListener {
            // The layout is still refreshing here, so the view model clears its list and reloads
            // page 1.
            viewModel.getExpressList(it)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            // During load-more isRefreshing is false, so the same call asks for the page after the
            // last one that loaded.
            viewModel.getExpressList(it)
        }

        expressListAdapter.setItemClickListener { _, expressItemEntity ->
            ExpressDetailActivity.start(this, expressItemEntity.id)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.expressData.observe(this) {
            // The view model posts all pages loaded so far, not only the newest page, so replacing
            // the adapter's whole data set is correct.
            expressListAdapter.refreshData(it)
        }
    }
}
