/*
 * Shows the downloaded lessons of one course and lets the user select and delete them in an edit
 * mode. The course id and name arrive as intent extras set by start, and the view model loads the
 * rows from the download database. After initPage registers with Aria, task events reach the
 * methods below through the listener proxy. Each of those methods pushes the task's entity into
 * the adapter so that row's state or progress redraws. Edit mode lives in the view model's
 * editMode LiveData: the toolbar, delete button and back key only post to it, and its observer
 * applies the toolbar text, bottom bar and selection reset.
 */
package com.brateren.qiangfenedu.ui.download.second

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.LogUtils
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.DownloadListSecondActivityBinding
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ktx.show

class DownloadSecondListActivity :
    CommonActivityVBVM<DownloadListSecondActivityBinding, DownloadSecondListViewModel>() {

    val adapter by lazy { DownloadListSecondAdapter(this) }

    /**
     * A missing extra becomes an empty string, and that string is passed unchanged to the database
     * query.
     */
    val courseId by lazy { intent.getStringExtra(EXTRA_COURSE_ID) ?: "" }

    val courseName by lazy { intent.getStringExtra(EXTRA_COURSE_NAME) ?: "" }

    val dao by lazy { db.courseDownloadDao() }

    override fun initPage() {
        // Registering routes this activity's Aria task events through the listener proxy to the
        // task and onPre/onWait methods below.
        Aria.download(this).register()
        viewBinding.toolbar.setToolbarTitle(courseName)
        viewBinding.recyclerView.init(adapter, LinearLayoutManager(this), null, false)
        viewBinding.recyclerView.setLinearDecoration(10, true, true)

        viewModel.getSecondList(this, courseId)
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.stvCheckAll.setOnClickListener {
            // The button's own label holds the toggle state. When it shows the select-all text, a
            // tap selects every row and switches the label to the cancel text; otherwise it clears
            // the selection and restores the label.
            if (viewBinding.stvCheckAll.text == "全选") {
                viewBinding.stvCheckAll.text = "取消全选"
                adapter.checkAll()
            } else {
                viewBinding.stvCheckAll.text = "全选"
                adapter.uncheckAll()
            }
        }

        viewBinding.stvDelete.setOnClickListener {
            // Each selected task is deleted through the view model and removed from the adapter.
            // Afterwards the empty page is shown if no rows remain, and edit mode ends.
            adapter.selectEntity.forEach {
                viewModel.deleteTasks(it)
                adapter.removeData(it)
            }
            val data = adapter.data
            if (data.isNullOrEmpty()) {
                viewModel.showEmpty(BaseViewModel.LoadingConfigEntity(emptyMessage = "暂无缓存课程"))
            }
            viewModel.editMode.postValue(false)
        }

        viewBinding.toolbar.setEndListener {
            if (viewBinding.toolbar.getEndText() == "取消") {
                viewModel.editMode.postValue(false)
            } else {
                viewModel.editMode.postValue(true)
            }
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.secondListData.observe(this) {
            adapter.refreshData(it)
        }

        viewModel.editMode.observe(this) {
            adapter.isEdit = it
            if (it) {
                viewBinding.toolbar.setEndText("取消")
                viewBinding.llContainer.show()
            } else {
                // Leaving edit mode clears every selection and resets the select-all label, so
                // entering edit mode again starts with nothing checked.
                adapter.uncheckAll()
                viewBinding.stvCheckAll.text = "全选"
                viewBinding.toolbar.setEndText("编辑")
                viewBinding.llContainer.hide()
            }
        }
    }

    override fun loadScope(): View {
        return viewBinding.refreshLayout
    }

    override fun onBackPressed() {
        // While editing, back only leaves edit mode and does not close the screen.
        if (viewModel.editMode.value == true) {
            viewModel.editMode.postValue(false)
            return
        }
        super.onBackPressed()
    }

    fun onPre(task: DownloadTask) {
        adapter.updateState(task.entity)
        LogUtils.e("${task.taskName}, ${task.state}")
    }

    fun onWait(task: DownloadTask) {
        adapter.updateState(task.entity)
    }

    fun taskStart(task: DownloadTask) {
        LogUtils.e("${task.taskName}, ${task.state}")
        adapter.updateState(task.entity)
    }

    fun taskResume(task: DownloadTask) {
        LogUtils.e("${task.taskName}, ${task.state}")
        adapter.updateState(task.entity)
    }

    fun taskStop(task: DownloadTask) {
        adapter.updateState(task.entity)
    }

    fun taskCancel(task: DownloadTask) {
        adapter.updateState(task.entity)
    }

    fun taskFail(task: DownloadTask?, e: Exception?) {
        e?.printStackTrace()
        // The row is updated only when both the task and its entity are non-null. It shows the
        // exception message, or the fallback text when there is no message.
        task?.entity?.run {
            val msg = e?.message ?: "出错了"
            LogUtils.e(msg)
            adapter.updateState(task.entity, msg)
        }
    }

    fun taskComplete(task: DownloadTask) {
        adapter.updateState(task.entity)
    }

    fun taskRunning(task: DownloadTask) {
        // Running events refresh only the progress, not the whole row state.
        adapter.setProgress(task.entity)
    }

    companion object {

        const val EXTRA_COURSE_ID = "course_id"

        const val EXTRA_COURSE_NAME = "course_name"

        @JvmStatic
        fun start(context: Context?, courseId: String, courseName: String) {
            context?.startActivity(
                Intent(context, DownloadSecondListActivity::class.java)
                    .putExtra(EXTRA_COURSE_ID, courseId)
                    .putExtra(EXTRA_COURSE_NAME, courseName)
            )
        }
    }

}
