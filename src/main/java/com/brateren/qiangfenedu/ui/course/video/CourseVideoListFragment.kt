/*
 * Shows a course's chapters and lessons in a sticky-section list, and checks login and purchase
 * before a tap on a recorded video, live lesson or paper item plays it, joins it or opens a web
 * page. Course detail comes from the CourseDetailViewModel shared with the host activity. The view
 * model turns each update into section data, which reaches the adapter only while the fragment is
 * resumed. To start playback, the fragment either posts a local file URL for a finished download
 * or asks the view model to fetch the real URL. Download states reach the adapter from Aria
 * callbacks relayed by the listener proxy and from DownloadCourseObserver events.
 */
package com.brateren.qiangfenedu.ui.course.video

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity.LessonEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.data.entity.courses.PlayRecordEntity
import com.brateren.qiangfenedu.data.entity.courses.RealVideoUrlWrapper
import com.brateren.qiangfenedu.databinding.CourseDetailVideoListFragmentBinding
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.helper.HwlLiveHelper
import com.brateren.qiangfenedu.helper.requireLogin
import com.brateren.qiangfenedu.ktx.fixOverScrollMode
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.observer.DownloadCourseObserver
import com.brateren.qiangfenedu.router.JumpType
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.WebViewParams
import com.brateren.qiangfenedu.ui.course.CourseDetailViewModel
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionHeader
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionItem
import com.brateren.qiangfenedu.ui.course.video.section.QFQMUIStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISection

class CourseVideoListFragment : CommonFragmentVBVM<CourseDetailVideoListFragmentBinding, CourseDetailViewModel>() {


    companion object {
        fun newInstance() = CourseVideoListFragment()
    }


    private val adapter: QFQMUIStickySectionAdapter by lazy {
        QFQMUIStickySectionAdapter()
    }


    private var sectionData: List<QMUISection<CourseSectionHeader, CourseSectionItem>>? = null

    /**
     * Latest course detail from the view model and null until the first emission; while it is
     * null, the record and paper handlers return early and the live handler skips its purchase
     * check.
     */
    var courseDetail: CourseDetailEntity? = null

    /**
     * Global id of the most recently tapped video, set before it is compared with the adapter's
     * current video.
     */
    private var videoId: String? = null


    override fun createViewModel(): CourseDetailViewModel {
        // activityViewModels gives this fragment the same CourseDetailViewModel instance as the
        // activity and its other fragments.
        return activityViewModels<CourseDetailViewModel>().value
    }


    override fun enableMultiStatePage(): Boolean {
        return false
    }


    override fun initPage() {
        // Registering makes Aria deliver taskComplete and taskCancel to this fragment through the
        // listener proxy; without it, download states would change only on DownloadCourseObserver
        // events.
        Aria.download(this).register()

        viewBinding.expandRecyclerView.apply {
            fixOverScrollMode()
            setLayoutManager(LinearLayoutManager(this@CourseVideoListFragment.context))
            setAdapter(adapter, true)
        }


    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        adapter.apply {
            // Each adapter callback only forwards to a private handler, so all access checks stay
            // in this fragment.
            recordItemClick = { item, video, downloadTask, record ->
                onRecordItemClick(item, video, downloadTask, record)
            }

            liveItemClick = { hwlLiveParams, liveStatus ->
                onLiveItemClick(hwlLiveParams, liveStatus)
            }

            paperClick = { item, video ->
                onPaperClick(item, video)
            }
        }
    }


    // 处理直播课事件
    private fun onLiveItemClick(params: HwlLiveHelper.HwlLiveParams, status: ChapterEntity.LessonEntity.LiveEntity.LiveStatus) {
        requireLogin(context, onNotLogin = {
            toast("观看直播课 必须先登录哦！")
        }) {
            val detail = courseDetail
            // A null detail does not block the live lesson; only a loaded detail without
            // permission stops it.
            if (detail != null && !detail.isPermission.getCovertBoolean()) {
                toast("购买课程后，才可以观看直播")
                return@requireLogin
            }
            // Only WILL_LIVE and LIVING join the live room; any other status is ignored.
            when (status) {
                ChapterEntity.LessonEntity.LiveEntity.LiveStatus.NOR_STARTED -> {
                    toast("老师还未开启直播，请稍后再来")
                }
                ChapterEntity.LessonEntity.LiveEntity.LiveStatus.WILL_LIVE ,
                ChapterEntity.LessonEntity.LiveEntity.LiveStatus.LIVING-> {
                    HwlLiveHelper.joinLive(context, params)
                }
                ChapterEntity.LessonEntity.LiveEntity.LiveStatus.FINISH -> {
                    toast("直播已结束")
                }
                else ->{

                }
            }

        }
    }


    // 校验数据，调取视频播放
    private fun onRecordItemClick(lesson: LessonEntity, video: LessonEntity.VideoEntity?, downloadTask: CourseDownloadTaskEntity?, playRecord: PlayRecordEntity?) {
        val courseDetail = this.courseDetail ?: return
        // A logged-out user is sent to the login route and no purchase or readiness check runs.
        if (!courseDetail.isLogin.getCovertBoolean()) {
            toast("请登录后继续操作")
            com.brateren.qiangfenedu.router.Router.simpleRouter().login()
        } else {
            if (!lesson.isFree.getCovertBoolean() && !courseDetail.isPermission.getCovertBoolean()) {
                toast("请先购买课程！")
                return
            }

            // The lesson needs both a video entry and the ready flag; if either is missing, the
            // user gets the not-updated toast.
            if(video != null && (lesson.isVideoReady.getCovertBoolean())){
                this.videoId = video.globalId
                // Tapping the video that is already playing does nothing; otherwise the highlight
                // moves, the whole list is redrawn and playback is dispatched.
                if (adapter.currentPlayVideoId != videoId) {
                    adapter.currentPlayVideoId = videoId
                    adapter.notifyDataSetChanged()

                    dispatchPlay(downloadTask = downloadTask, video = video, lesson = lesson, playRecordEntity = playRecord, courseId = courseDetail.globalId)

                    viewModel.fixedCollapsing(true)
                }

            }else{
                toast("该课程尚未更新")
                return
            }
        }
    }

    override fun registerObserver() {

        // 数据更新
        viewModel.courseDetailData.observe(this) { courseDetail ->
            this.courseDetail = courseDetail
            adapter.buildStatusStr = courseDetail.progressStr
            // launchWhenResumed holds section building until the fragment is resumed, so updates
            // that arrive in the background are applied later.
            lifecycleScope.launchWhenResumed {
                viewModel.handleSectionList(courseDetail)
            }
        }


        viewModel.sectionListData.observe(this) {
            sectionData = it

            // 页面可见时刷新列表
            lifecycleScope.launchWhenResumed {
                // The current detail is handed to the adapter before the new sections are set.
                adapter.courseDetail = courseDetail
                adapter.setData(it)
                adapter.dispatchScroll()
            }
        }


        // 处理上次播放的item
        viewModel.updateLastItem.observe(this) {
            adapter.updatePlayRecord(it)
        }


        viewModel.playNextLiveData.observe(this) {
            lifecycleScope.launchWhenResumed {
                // A false emission is consumed without advancing to the next item.
                if (it) {
                    adapter.playNext()
                }
            }
        }

        // Passing the lifecycle ties the subscription to this fragment; a DELETE event clears the
        // item's download entity and any other state replaces it.
        DownloadCourseObserver.subscribe(lifecycle) { state, entity ->
            if (state == DownloadCourseObserver.DownloadCourseState.DELETE) {
                adapter.updateState(entity.videoId, null)
            } else {
                adapter.updateState(entity.videoId, entity)
            }
        }

    }


    private fun dispatchPlay(downloadTask: CourseDownloadTaskEntity?, video: LessonEntity.VideoEntity, courseId: String, lesson: LessonEntity, playRecordEntity: PlayRecordEntity?) {
        // If the view model already holds a URL for this video, nothing is posted or requested
        // again.
        if (viewModel.videoUrlData.value?.videoId == video.globalId) {
            return
        }
        // 下载已完成（state == 1）时直接播放本地文件
        if (downloadTask?.downloadEntity?.state == 1) {
            val filePath = "file://" + downloadTask.downloadEntity?.filePath
            viewModel.videoUrlData.postValue(
                RealVideoUrlWrapper(
                    videoTitle = video.title, lessonTitle = lesson.title,
                    url = filePath,
                    courseId = courseId, lessonId = lesson.globalId, videoId = video.globalId,
                    duration = video.duration.toLong() * 1000,
                    playRecordEntity = playRecordEntity
                )
            )
        } else {
            // Any download that is absent or unfinished falls back to fetching the URL through the
            // view model.
            viewModel.getRealVideo(courseId, video, lesson, playRecordEntity)
        }
    }


    private fun onPaperClick(lesson: LessonEntity, item: LessonEntity.VideoEntity?) {
        // A paper tap with no video entry is ignored.
        val opClickState = item ?: return

        val courseDetail = this.courseDetail ?: return
        if (!courseDetail.isLogin.getCovertBoolean()) {
            toast("请登录后继续操作")
            com.brateren.qiangfenedu.router.Router.simpleRouter().login()
            return
        }

        if (!lesson.isFree.getCovertBoolean() && !courseDetail.isPermission.getCovertBoolean()) {
            toast("请先购买课程！")
            return
        }

        // If the item has no jumpUrl, passing the checks still opens nothing.
        opClickState.jumpUrl?.let {
            Router.navigation(requireContext(), JumpType.WEB_VIEW, WebViewParams(it))
        }

    }


    /**
     * Called by the listener proxy when Aria cancels a task; the adapter updates the matching item
     * from the task.
     */
    fun taskCancel(task: DownloadTask) {
        adapter.updateState(task)
    }

    /**
     * Called by the listener proxy when Aria completes a task, so the item can show its finished
     * state.
     */
    fun taskComplete(task: DownloadTask) {
        adapter.updateState(task)
    }

}
