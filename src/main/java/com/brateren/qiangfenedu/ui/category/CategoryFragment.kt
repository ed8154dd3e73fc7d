/*
 * Shows a two-pane category browser: the first list holds top-level categories, and selecting one
 * fills the second list with its sections and their tags. Data flows from the view model's
 * LiveData into the first adapter. That adapter's refresh or item tap calls back here to refresh
 * the second adapter, and tapping a tag or the search bar opens search.
 */
package com.brateren.qiangfenedu.ui.category

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_base.ktx.fixOverlap
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.CategoryFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ui.category.adapter.CategoryFirstAdapter
import com.brateren.qiangfenedu.ui.category.adapter.CategorySecondAdapter
import com.brateren.qiangfenedu.ui.search.SearchActivity
import android.view.View

/**
 * 分类
 */
class CategoryFragment : CommonFragmentVBVM<CategoryFragmentBinding, CategoryViewModel>() {


    private val firstAdapter: CategoryFirstAdapter by lazy { CategoryFirstAdapter() }

    /**
     * Lazy so requireContext() runs only on first use in initPage, when the fragment is attached.
     */
    private val secondAdapter: CategorySecondAdapter by lazy { CategorySecondAdapter(requireContext()) }

    override fun onFixOverlap() {
        super.onFixOverlap()
        viewBinding.llSearchBar.fixOverlap()
    }

    override fun loadScope(): View = viewBinding.llContainer


    override fun initPage() {
        viewBinding.rlvCategoryFirst.init(firstAdapter, LinearLayoutManager(context), DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        viewBinding.rlvCategorySecond.init(secondAdapter, LinearLayoutManager(context), DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        viewModel.getData()
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        // Must be assigned before the first data delivery; otherwise the automatic report of item
        // 0 in refreshData reaches nobody and the second list stays empty until a tap.
        firstAdapter.secondRefreshListener = {
            secondAdapter.refreshData(it.secondNode)
        }

        // Opens search with the tapped tag's title and id.
        secondAdapter.tagClickListener = { p, data ->
            SearchActivity.start(activity, viewBinding.searchBar, data.title, data.id)
        }

        viewBinding.searchBar.setClickCallBack {
            SearchActivity.start(activity, viewBinding.searchBar)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.categoryData.observe(viewLifecycleOwner) {
            firstAdapter.refreshData(it)
        }
    }
}
