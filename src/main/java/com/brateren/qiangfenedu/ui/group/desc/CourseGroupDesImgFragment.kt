/*
 * Shows a group course's detail images in a RecyclerView, taking them from the
 * CourseGroupViewModel shared with the host activity. The list fills only after that view model
 * posts courseGroupData, and each later post replaces the images shown.
 */
package com.brateren.qiangfenedu.ui.group.desc

import android.os.Bundle

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.data.entity.coursegroup.CourseGroupEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseDesPicEntity
import com.brateren.qiangfenedu.databinding.CourseGrouplDesImgFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ui.course.desc.DesImgAdapter
import com.brateren.qiangfenedu.ui.group.CourseGroupViewModel

import zlc.season.bracer.mutableParams

/**
 * 课程拼团的详情图片子页面
 */
class CourseGroupDesImgFragment : CommonFragmentVBVM<CourseGrouplDesImgFragmentBinding, CourseGroupViewModel>() {

    private val desImgAdapter: DesImgAdapter by lazy { DesImgAdapter() }

    /**
     * 详细图片 数组
     */
    var descImage by mutableParams<List<CourseDesPicEntity>>()

    override fun initPage() {
        viewBinding.rlv.init(
            desImgAdapter,
            LinearLayoutManager(context)
        )
    }

    override fun registerObserver() {
        // Observed with the fragment as lifecycle owner; each posted entity's courseDesPicArr is
        // handed to the adapter's refreshData.
        viewModel.courseGroupData.observe(this) {
            desImgAdapter.refreshData(it.courseDesPicArr)
        }
    }

    companion object {
        fun newInstance(descImage: List<CourseDesPicEntity>): CourseGroupDesImgFragment {
            val args = Bundle()
            val fragment = CourseGroupDesImgFragment()
            fragment.descImage = descImage
            return fragment
        }
    }

    override fun enableMultiStatePage(): Boolean = false

    /**
     * Scoped to the activity so this fragment reads the same instance that loads the details;
     * reading value at once needs the fragment to be attached to its activity.
     */
    override fun createViewModel(): CourseGroupViewModel =
        activityViewModels<CourseGroupViewModel>().value
}
