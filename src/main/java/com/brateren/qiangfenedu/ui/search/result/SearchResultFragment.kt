/*
 * Runs searches and lists their results, with pull-to-refresh, load-more and two sort toggles. A
 * searchAction from the shared SearchViewModel sets the query and starts an automatic refresh.
 * Each refresh, load-more or sort change goes through doSearch, which stores the chosen filter and
 * sort and calls viewModel.search. New searchResultData replaces the adapter's rows, and a tapped
 * row opens its target through Router.
 */
package com.brateren.qiangfenedu.ui.search.result

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.SearchResultFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.ui.search.SearchViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SearchResultFragment :
    CommonFragmentVBVM<SearchResultFragmentBinding, SearchViewModel>() {

    companion object {
        const val TAG = "SearchResultFragment"
        fun newInstance() = SearchResultFragment()
    }

    private val searchResultListAdapter: SearchResultListAdapter by lazy {
        SearchResultListAdapter()
    }

    /**
     * searchType and searchContent are overwritten by each searchAction before doSearch reads
     * them.
     */
    private var searchType :String = "elastic"
    private var searchContent : String = ""

    private var filter : String? =null //排序条件，默认无
    private var sort : String? = null //是否升降序

    override fun initPage() {
        viewBinding.recyclerView.init(
            searchResultListAdapter,
            LinearLayoutManager(context)
        )
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        // Refresh and load-more both reuse the last stored filter and sort and pass the layout, so
        // the view model gets the gesture's layout.
        viewBinding.refreshLayout.setOnRefreshListener {
            doSearch(filter,sort,it)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            doSearch(filter,sort,it)
        }
        searchResultListAdapter.setItemClickListener { holder, item ->
            context?.let {
                // The item's id is sent under the key global_id, and nothing happens once the
                // fragment is detached from its context.
                Router.navigation(it, item.jumpType, mapOf("global_id" to item.id))
            }
        }
        // Picking a price sort resets the time toggle so only one sort applies. State 1 means no
        // sort, 2 means price desc and 3 means price asc.
        viewBinding.sortPrice.setChangeCallBack {
            viewBinding.sortTime.reset()
            when(it){
                1-> doSearch()
                2-> doSearch("price","desc")
                3-> doSearch("price","asc")
            }
        }
        viewBinding.sortTime.setChangeCallBack {
            viewBinding.sortPrice.reset()
            when(it){
                1-> doSearch()
                2-> doSearch("time","desc")
                3-> doSearch("time","asc")
            }
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.searchResultData.observe(this) {
            searchResultListAdapter.refreshData(it)
        }
        viewModel.searchAction.observe(this){
            searchType = it.searchType
            // searchId wins when it is non-null, otherwise the title is used as the query.
            searchContent = it.searchId ?: it.title
            // autoRefresh fires the refresh listener above, so a new action runs doSearch with the
            // current filter and sort.
            viewBinding.refreshLayout.autoRefresh()
        }
    }


    /**
     * Storing the arguments first lets later pulls keep the sort. A sort tap passes no layout, and
     * doSearch() with no arguments clears both filter and sort.
     */
    private fun doSearch(
        filter: String? = null,
        sort: String? = null,
        refreshLayout: RefreshLayout? = null
    ) {
        this.filter = filter
        this.sort = sort
        viewModel.search(
            searchContent,
            type = searchType,
            filter = filter,
            sort = sort,
            refreshLayout = refreshLayout
        )
    }

    override fun loadScope(): View {
        return viewBinding.refreshLayout
    }

    override fun createViewModel(): SearchViewModel {
        return activityViewModels<SearchViewModel>().value
    }

}
