/*
 * Lists the courses that have downloaded courseware, read locally through
 * CourseWareFirstViewModel. Every onResume asks the view model to reload. Its firstData LiveData
 * then replaces the adapter's rows. Tapping a row opens CourseWareSecondActivity with that row's
 * courseId. loadScope hands refreshLayout to the base class as the view for loading and empty
 * states.
 */
package com.brateren.qiangfenedu.ui.course.courseware.first

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.CourseWareUserFirstListActivityBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ui.course.courseware.second.CourseWareSecondActivity

class CourseWareFirstActivity :
    CommonActivityVBVM<CourseWareUserFirstListActivityBinding, CourseWareFirstViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // If context is null, the safe call skips the launch and nothing happens.
            context?.startActivity(
                Intent(
                    context,
                    CourseWareFirstActivity::class.java
                )
            )
        }

    }


    val adapter: CourseWareFirstListAdapter by lazy { CourseWareFirstListAdapter() }

    override fun initPage() {
        viewBinding.recyclerView.init(
            adapter, LinearLayoutManager(this)
        )
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        // Only the model is used, and the position argument is ignored.
        adapter.setItemClickListener { position, model ->
            CourseWareSecondActivity.start(
                this,
                model.courseId
            )
        }
    }

    override fun registerObserver() {
        super.registerObserver()

        viewModel.firstData.observe(this) {
            adapter.refreshData(it)
        }

    }

    override fun loadScope(): View? {
        return viewBinding.refreshLayout
    }

    override fun onResume() {
        super.onResume()
        // The query runs on every return to this screen, not only on first creation.
        viewModel.getFirstCourseWareList()
    }

}
