/*
 * Lists locally downloaded courses. The view model's firstListData feeds the adapter, and a tap
 * opens the second-level download list for that course. The list loads once in initPage and
 * reloads after each notification from DownloadCourseObserver.
 */
package com.brateren.qiangfenedu.ui.learn.local

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.LearnCenterLocalFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.observer.DownloadCourseObserver
import com.brateren.qiangfenedu.ui.download.first.DownloadListFirstAdapter
import com.brateren.qiangfenedu.ui.download.second.DownloadSecondListActivity

class LocalCourseFragment :
        CommonFragmentVBVM<LearnCenterLocalFragmentBinding, LocalCourseViewModel>() {
    
    val adapter: DownloadListFirstAdapter by lazy {
        DownloadListFirstAdapter()
    }
    
    override fun loadScope(): View = viewBinding.refreshLayout
    
    override fun initPage() {
        // The list gets its adapter and decoration before the first query, so the LiveData result
        // has somewhere to go.
        viewBinding.recyclerView.init(adapter, LinearLayoutManager(context))
            viewBinding.recyclerView.setLinearDecoration(10)
        viewModel.getFirstList()
    }
    
    override fun bindViewEvent() {
        super.bindViewEvent()
        // Opens the course's second-level list, passing the course id and name.
        adapter.setItemClickListener { _, item ->
            DownloadSecondListActivity.start(context, item.courseId, item.courseName)
        }
    }
    
    override fun registerObserver() {
        super.registerObserver()
        // The subscription is bound to the fragment lifecycle and ignores both callback arguments.
        // launchWhenResumed holds each reload until the fragment is resumed.
        DownloadCourseObserver.subscribe(lifecycle) { _, _ ->
            lifecycleScope.launchWhenResumed {
                viewModel.getFirstList()
            }
        }
        
        // Observed with the fragment as owner; each posted list replaces the adapter's data.
        viewModel.firstListData.observe(this) {
            adapter.refreshData(it)
        }
    }
    
    override fun onResume() {
        super.onResume()
    }
}
