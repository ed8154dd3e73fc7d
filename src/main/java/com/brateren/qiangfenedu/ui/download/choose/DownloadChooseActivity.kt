/*
 * Lets the user pick lessons of one course to cache. The course id from the launching intent goes
 * to the view model, and the course detail it publishes is stored and turned into sticky sections
 * for the adapter. Each change to the adapter's selection rewrites the count on the download
 * button. Pressing that button hands the stored course and the selected lessons to AriaHelper, and
 * its second callback clears the selection again. Download state events from
 * DownloadCourseObserver are pushed into the adapter by video id.
 */
package com.brateren.qiangfenedu.ui.download.choose

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.databinding.DownloadChooseActivityBinding
import com.brateren.qiangfenedu.download.AriaHelper
import com.brateren.qiangfenedu.helper.SectionHandleHelper
import com.brateren.qiangfenedu.ktx.fixOverScrollMode
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.observer.DownloadCourseObserver
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionHeader
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionItem
import com.brateren.qiangfenedu.ui.download.first.DownloadListFirstActivity
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

/**
 * 课程缓存选择
 */
class DownloadChooseActivity : CommonActivityVBVM<DownloadChooseActivityBinding, DownloadChooseViewModel>(

) {
    companion object {

        private const val EXTRA_COURSE_ID = "course_id"

        /**
         * Passes the course id as an intent extra, which courseId below reads back.
         */
        @JvmStatic
        fun start(context: Context, courseId: String) {
            val starter = Intent(context, DownloadChooseActivity::class.java)
                .putExtra(EXTRA_COURSE_ID, courseId)
            context.startActivity(starter)
        }

    }

    /**
     * Null when the activity was started without the extra; initPage then requests no detail, so
     * the list stays empty.
     */
    private val courseId: String? by lazy { intent.getStringExtra(DownloadChooseActivity.EXTRA_COURSE_ID) }

    /**
     * Filled only by the courseDetailData observer; until then the download button does nothing.
     */
    private var courseDetailEntity: CourseDetailEntity? = null

    internal val adapter: DownloadChooseAdapter by lazy { DownloadChooseAdapter() }

    override fun initPage() {
        viewBinding.expandRecyclerView.setLayoutManager(LinearLayoutManager(this))
        viewBinding.expandRecyclerView.fixOverScrollMode()
        viewBinding.expandRecyclerView.setAdapter(adapter)

        // Runs after the adapter is attached, so the observer's setData always has a list to fill.
        courseId?.let {
            viewModel.getCourseDetail(it)
        }
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.toolbar.setEndListener {
            DownloadListFirstActivity.start(this)
        }
        // The label shows the number of selected lessons, for example three selected gives
        // "确认下载（3）".
        adapter.setSelectCallBack { selectLessons ->
            viewBinding.stvDownload.text = "确认下载（${selectLessons.size}）"
        }

        adapter.setCallback(object : QMUIStickySectionAdapter.Callback<CourseSectionHeader, CourseSectionItem> {
            override fun loadMore(section: QMUISection<CourseSectionHeader, CourseSectionItem>, loadMoreBefore: Boolean) {

            }

            // Forwards a tap anywhere on a lesson row to the title view's click handler, so the
            // row and its title react the same way.
            override fun onItemClick(holder: QMUIStickySectionAdapter.ViewHolder?, position: Int) {
                if(holder is AbsDownloadChooseAdapter.SectionItemHolder) {
                    holder.viewBinding.title.performClick()
                }
            }

            override fun onItemLongClick(holder: QMUIStickySectionAdapter.ViewHolder?, position: Int): Boolean {
                return false
            }

        })

        viewBinding.stvDownload.setOnSingleClickListener(true) { view ->
            courseDetailEntity?.let {
                // The first callback shows a loading dialog. The second hides it, resets the label
                // to zero, clears the selection and redraws the list.
                lifecycleScope.launchWhenCreated {
                    AriaHelper.initTasks(this@DownloadChooseActivity, it, adapter.selectList,
                        {
                            viewModel.showLoadingDialog("加载中")
                        },
                        {
                            viewModel.dismissLoadingDialog()
                            viewBinding.stvDownload.text = "确认下载（0）"
                            adapter.selectList.clear()
                            adapter.notifyDataSetChanged()
                        }
                    )
                }
            }
        }

    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.courseDetailData.observe(this) { entity ->
            courseDetailEntity = entity

            // Builds the sections from the stored entity and refreshes the whole list in one step.
            lifecycleScope.launchWhenStarted {
                val list = SectionHandleHelper.realHandleQMUI(entity)
                adapter.setData(list)
                adapter.notifyDataSetChanged()
            }
        }
        // A DELETE event passes null to clear that video's state in the adapter. Any other state
        // passes the entity itself.
        DownloadCourseObserver
            .subscribe(lifecycle) { state, entity ->
                if(state == DownloadCourseObserver.DownloadCourseState.DELETE) {
                    adapter.updateState(entity.videoId, null)
                }else {
                    adapter.updateState(entity.videoId, entity)
                }
            }

    }

}
