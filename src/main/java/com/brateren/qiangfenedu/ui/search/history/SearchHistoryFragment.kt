/*
 * Shows the search history as wrapped rows of terms and turns a tap on one into a new search. The
 * fragment gets the activity-scoped SearchViewModel, attaches the adapter, asks the model for
 * history, and refills the adapter whenever historyData changes. Item clicks go back through the
 * same view model through postSearch.
 */
package com.brateren.qiangfenedu.ui.search.history

import androidx.fragment.app.activityViewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.SearchHistoryFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ui.search.SearchViewModel

class SearchHistoryFragment : CommonFragmentVBVM<SearchHistoryFragmentBinding, SearchViewModel>() {

    companion object{
        const val TAG = "SearchHistoryFragment"
        fun newInstance() = SearchHistoryFragment()
    }

    /**
     * Built lazily, so the one instance is shared by initPage, bindViewEvent and registerObserver.
     */
    private val searchHistoryAdapter : SearchHistoryAdapter by lazy {
        SearchHistoryAdapter()
    }

    override fun enableMultiStatePage(): Boolean = false

    override fun initPage() {
        // FlexboxLayoutManager lets the short history items flow side by side and wrap onto new
        // lines.
        val linearLayoutManager = FlexboxLayoutManager(context)
        viewBinding.recyclerView.init(searchHistoryAdapter,linearLayoutManager)
        // History is requested after the adapter is attached, so the observer's refresh has a list
        // to fill.
        viewModel.getSearchHistory()
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        // The tapped string is passed straight to postSearch, and the holder is not used.
        searchHistoryAdapter.setItemClickListener { holder, item ->
            viewModel.postSearch(item)
        }
    }

    override fun registerObserver() {
        viewModel.historyData.observe(this){
            searchHistoryAdapter.refreshData(it)
        }
    }

    override fun createViewModel(): SearchViewModel {
        // activityViewModels scopes the model to the host activity, so SearchResultFragment gets
        // this same instance.
        return activityViewModels<SearchViewModel>().value
    }
}
