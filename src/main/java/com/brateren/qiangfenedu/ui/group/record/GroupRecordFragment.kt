/*
 * Shows a course group's records as a vertical list whose data comes from a CourseGroupViewModel
 * shared with the host activity, so this fragment only observes data that is loaded elsewhere.
 * Each emission replaces the list, and tapping a row hands the record's jumpType and globalId to
 * Router to open its destination.
 */
package com.brateren.qiangfenedu.ui.group.record

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.CourseGroupRecordFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.ui.group.CourseGroupViewModel

class GroupRecordFragment :
    CommonFragmentVBVM<CourseGroupRecordFragmentBinding, CourseGroupViewModel>() {
    /**
     * Lazy, so initPage, bindViewEvent and the observer all use this one adapter instance.
     */
    val adapter by lazy { CourseRecordAdapter() }
    override fun initPage() {
        viewBinding.recyclerView.init(adapter, LinearLayoutManager(context))
        viewBinding.recyclerView.setLinearDecoration(10, true, true)
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        adapter.setItemClickListener { _, data ->
            Router.navigation(requireContext(), data.jumpType, mapOf("global_id" to data.globalId))
        }
    }

    override fun registerObserver() {
        // Every emission replaces the whole list with the latest records. The observer is tied to
        // the fragment's own lifecycle, not to viewLifecycleOwner.
        viewModel.courseGroupData.observe(this) {
            adapter.refreshData(it.records)
        }
    }

    override fun createViewModel(): CourseGroupViewModel {
        // activityViewModels scopes the model to the activity, so sibling fragments read the same
        // courseGroupData. Reading value resolves the instance at once.
        return activityViewModels<CourseGroupViewModel>().value
    }

    /**
     * Returns false to opt out of the base class's multi-state page handling for this list.
     */
    override fun enableMultiStatePage(): Boolean = false
}
