/*
 * Runs a search screen with a header search bar and one container that swaps between a history
 * fragment and a result fragment. Launch extras supply an initial query and an optional id, and
 * initPage either submits them to the view model or opens the keyboard on history. Every search
 * goes through viewModel.postSearch. The searchAction observer then writes the title back into the
 * bar, sets the action label to "取消" and shows results. Clearing the bar's text returns to
 * history, and the action label decides whether a tap cancels or searches.
 */
package com.brateren.qiangfenedu.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.brateren.library_base.ktx.fixOverlap
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.SearchActivityBinding
import com.brateren.qiangfenedu.ui.search.history.SearchHistoryFragment
import com.brateren.qiangfenedu.ui.search.result.SearchResultFragment

class SearchActivity : CommonActivityVBVM<SearchActivityBinding, SearchViewModel>() {
    companion object {
        private const val EXTRA_SEARCH_CONTENT = "search_content"
        private const val EXTRA_SEARCH_ID = "search_id"

        /**
         * Plain launch with no shared-element transition; only the query text is passed.
         */
        fun start(context: Context?, searchTitle: String) {
            context?.startActivity(Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_CONTENT, searchTitle)
            })
        }

        @JvmStatic
        fun start(activity: Activity?, view: View, content: String? = null, id: String? = null) {
            if (activity == null) return
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, view,
                "searchBar"
            )
                .toBundle()
            activity.startActivity(Intent(activity, SearchActivity::class.java).apply {
                content?.let {
                    putExtra(EXTRA_SEARCH_CONTENT, it)
                }
                id?.let {
                    putExtra(EXTRA_SEARCH_ID, it)
                }
            }, bundle)
        }
    }

    /**
     * A missing extra becomes an empty string, which initPage treats as having no query.
     */
    private val searchTitle: String by lazy {
        intent?.getStringExtra(EXTRA_SEARCH_CONTENT) ?: ""
    }

    private val searchId: String? by lazy {
        intent?.getStringExtra(EXTRA_SEARCH_ID)
    }

    override fun enableMultiStatePage(): Boolean {
        return false
    }

    override fun onFixOverlap() {
        super.onFixOverlap()
        viewBinding.clHeader.fixOverlap()
    }

    override fun initPage() {
        // A non-empty id takes precedence and is sent even with an empty title; for example
        // content=null with id="7" posts ("", "7").
        if (!searchId.isNullOrEmpty()) {
            viewModel.postSearch(searchTitle, searchId)
        } else {
            if (searchTitle.isNotEmpty()) {
                viewModel.postSearch(searchTitle)
            } else if (searchTitle.isEmpty()) {
                // With neither id nor query, the page starts on history with the keyboard open.
                viewBinding.searchBar.showKeyboard()
                showSearchHistory()
            }
        }
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.tvAction.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The button's current label serves as its mode, and is set by the text-change
            // callback and the searchAction observer.
            if (viewBinding.tvAction.text == "取消") {
                viewBinding.searchBar.setContent("")
                onBackPressed()
            } else if (viewBinding.tvAction.text == "搜索") {
                viewModel.postSearch(viewBinding.searchBar.inputContent)
            }
        }
        // Emptying the bar switches back to history only while the result fragment exists, through
        // isCheck.
        viewBinding.searchBar.setTextChangeCallBack {
            if (it.isEmpty()) {
                viewBinding.tvAction.text = "取消"
                showSearchHistory(isCheck = true)
            } else viewBinding.tvAction.text = "搜索"
        }
        viewBinding.searchBar.actionSearchCallBack = {
            if (it.isNotEmpty() && it.isNotBlank()) {
                viewModel.postSearch(it)
            }
        }
    }

    override fun registerObserver() {
        viewModel.searchAction.observe(this) {
            viewBinding.searchBar.setContent(it.title)
            viewBinding.searchBar.removeFocus()
            // This is set after setContent, so the label ends as "取消" whatever the text-change
            // callback chose.
            viewBinding.tvAction.text = "取消"
            showSearchResult()
        }
    }

    private fun showSearchHistory(isCheck: Boolean = false) {
        // When checking, only swap back to history if the result page is currently shown
        if (isCheck && FragmentUtils.findFragment(supportFragmentManager, "SearchResultFragment") == null) return
        // Without isCheck this always replaces the container, creating a fresh history fragment
        // even if one is already shown.
        FragmentUtils.replace(
            supportFragmentManager,
            SearchHistoryFragment.newInstance(),
            R.id.fl_container,
            "SearchHistoryFragment"
        )
    }

    private fun showSearchResult() {
        // The result fragment is added only once; later searches leave the existing one in place
        // rather than recreating it.
        if (FragmentUtils.findFragment(supportFragmentManager, "SearchResultFragment") == null) {
            FragmentUtils.replace(
                supportFragmentManager,
                SearchResultFragment.newInstance(),
                R.id.fl_container,
                "SearchResultFragment"
            )
        }
    }
}
