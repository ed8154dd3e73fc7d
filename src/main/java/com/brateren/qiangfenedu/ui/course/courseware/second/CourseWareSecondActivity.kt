/*
 * Lists the locally downloaded courseware for one course id and lets the user select and delete
 * entries. Each time the screen resumes it asks the view model to query the database, and the
 * posted list is pushed into the adapter. The editMode LiveData is the single switch for edit UI:
 * the toolbar button, the back key and the delete action all write it, and its observer updates
 * the adapter, toolbar label and bottom bar. Deleting walks the adapter's selection, removes each
 * entry from the list, its file and its database row, then leaves edit mode.
 */
package com.brateren.qiangfenedu.ui.course.courseware.second

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.CourseWareUserSecondListActivityBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.show

class CourseWareSecondActivity :
    CommonActivityVBVM<CourseWareUserSecondListActivityBinding, CourseWareSecondViewModel>() {

    val adapter: CourseWareSecondListAdapter by lazy {
        CourseWareSecondListAdapter()
    }

    /**
     * Read once from the launching intent, so start() is the intended way to open this screen.
     */
    val courseId: String by lazy {
        intent.getStringExtra(EXTRA_COURSE_ID) ?: ""
    }

    companion object {
        private const val EXTRA_COURSE_ID = "course_id"

        @JvmStatic
        fun start(context: Context, courseId: String) {
            context.startActivity(
                Intent(context, CourseWareSecondActivity::class.java).putExtra(
                    EXTRA_COURSE_ID, courseId
                )
            )
        }
    }

    override fun initPage() {
        viewBinding.recyclerView.init(adapter, LinearLayoutManager(this), null, false)
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.secondData.observe(this) {
            adapter.refreshData(it)
        }
        // Leaving edit mode also clears every selection and resets the check-all label, so the
        // next time edit mode opens nothing is selected.
        viewModel.editMode.observe(this) {
            if (it) {
                adapter.editMode = true
                viewBinding.toolbar.setEndText("取消")
                viewBinding.llContainer.show()
            } else {
                adapter.editMode = false
                viewBinding.toolbar.setEndText("编辑")
                viewBinding.llContainer.hide()
                adapter.uncheckAll()
                viewBinding.stvCheckAll.text = "全选"
            }
        }
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.toolbar.setEndListener {
            // The toolbar label acts as the current state: tapping while it reads "编辑" enters edit
            // mode, and tapping while it reads "取消" leaves it. The observer above rewrites the
            // label, so label and state stay in step.
            viewModel.editMode.value = viewBinding.toolbar.getEndText() == "编辑"
        }
        viewBinding.stvCheckAll.setOnClickListener {
            // The button's own text records whether everything is currently checked.
            if (viewBinding.stvCheckAll.text == "全选") {
                viewBinding.stvCheckAll.text = "取消全选"
                adapter.checkAll()
            } else {
                viewBinding.stvCheckAll.text = "全选"
                adapter.uncheckAll()
            }
        }
        viewBinding.stvDelete.setOnClickListener {
            adapter.selectList.forEach {
                adapter.removeData(it)
                viewModel.delete(it)
            }
            // The empty state is shown here directly because deletion does not reload the list
            // from the database.
            if (adapter.data.isNullOrEmpty()) {
                viewModel.showEmpty(
                    BaseViewModel.LoadingConfigEntity(emptyMessage = "暂无缓存课程")
                )
            }
            // Going through editMode lets the observer hide the bar and clear what is left of the
            // selection.
            viewModel.editMode.value = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the list in step with the database whenever the screen
        // comes back to the front.
        viewModel.getFirstCourseWareList(courseId)
    }

    override fun onBackPressed() {
        // While editing, back only leaves edit mode; a second press closes the screen.
        if (viewModel.editMode.value == true) {
            viewModel.editMode.value = false
        } else {
            super.onBackPressed()
        }
    }

    override fun loadScope(): View {
        return viewBinding.refreshLayout
    }
}
