/*
 * Binds the rows of a sticky-section list of course chapters (chapter headers, recorded lessons,
 * live lessons and a footer) and keeps those rows in step with download, playback and live state.
 * Binding reads shared adapter state: the id of the video now playing, the course detail and the
 * footer text. Rows forward taps through nullable callback properties that the host assigns.
 * Update methods walk every section through `finder`, change the wrapped lesson data in place and
 * then call `refresh`, which turns section and item indices into an adapter position.
 * `dispatchScroll` and `playNext` pick which row to scroll to, and `playNext` also starts the next
 * video.
 */
package com.brateren.qiangfenedu.ui.course.video.section

import android.graphics.Color

import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.TimeUtils
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.data.entity.courses.PlayRecordEntity
import com.brateren.qiangfenedu.databinding.CourseDetailSectionHeaderBinding
import com.brateren.qiangfenedu.databinding.CourseDetailSectionItemLiveBinding
import com.brateren.qiangfenedu.databinding.CourseDetailSectionItemRecordBinding
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.db.record.LastPlayEntity
import com.brateren.qiangfenedu.helper.HwlLiveHelper
import com.brateren.qiangfenedu.helper.MojitoHelper
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.isLogin
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.ui.course.video.section.holder.FooterItemViewHolder
import com.brateren.qiangfenedu.ui.course.video.section.holder.SectionHeaderHolder
import com.qmuiteam.qmui.widget.section.QMUISection

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bind methods read `currentPlayVideoId`, `courseDetail` and `buildStatusStr`, but changing these
 * fields does not rebind any row; a refresh or notify is still needed. Taps reach
 * `recordItemClick`, `liveItemClick` and `paperClick`, and a tap does nothing while its callback
 * is null.
 */
class QFQMUIStickySectionAdapter :
    AbsQMUIStickySectionAdapter() {
    //需要播放视频的globalId(目录视频)
    var currentPlayVideoId: String? = null

    //当前课程详情
    var courseDetail: CourseDetailEntity? = null

    //底部提示文字
    var buildStatusStr = ""

    /**
     * A header shows only the chapter title; position, holder and section header are unused here.
     */
    override fun bindChapterHeader(
        position: Int,
        sectionHeaderViewHolder: SectionHeaderHolder,
        viewBinding: CourseDetailSectionHeaderBinding,
        sectionHeader: CourseSectionHeader,
        chapter: ChapterEntity
    ) {
        viewBinding.tvTitle.text = chapter.title
    }

    /**
     * Every optional view is set to shown or hidden in both branches, so a recycled row never
     * keeps a badge from the lesson it showed before.
     */
    override fun bindRecordLesson(
        viewBinding: CourseDetailSectionItemRecordBinding,
        chapter: ChapterEntity,
        lesson: ChapterEntity.LessonEntity,
        playRecord: PlayRecordEntity?,
        video: ChapterEntity.LessonEntity.VideoEntity?,
        downloadTaskEntity: CourseDownloadTaskEntity?,
        lastPlayRecordEntity: LastPlayEntity?
    ) {
        viewBinding.tvTitle.text = lesson.title

        viewBinding.root.setOnSingleClickListener {
            recordItemClick?.invoke(lesson, video, downloadTaskEntity, playRecord)
        }

        // The listener is set on every bind, but the button can be tapped only when the paper
        // check further down makes it visible.
        viewBinding.tvPaper.setOnSingleClickListener {
            paperClick?.invoke(lesson, video)
        }

        // The audition label needs both a free lesson and a course without purchase permission.
        if (lesson.isFree.getCovertBoolean() && courseDetail?.isPermission.getCovertBoolean().not()) {
            //如果免费并且没有加购
            viewBinding.tvAudition.text = "可试听"
            viewBinding.tvAudition.show()
        } else {
            viewBinding.tvAudition.hide()
        }

        // Whether the video counts as "updated" depends on `updateTime` falling on the device's
        // current day.
        if (video != null && TimeUtils.isToday(video.updateTime)) {
            viewBinding.tvUpdateStatus.text = "已更新"
            viewBinding.tvUpdateStatus.show()
        } else {
            viewBinding.tvUpdateStatus.hide()
        }

        if (video != null) {
            viewBinding.tvDuration.show()
            // Duration is divided by 60 and rounded to whole minutes, e.g. 150 gives 2.5, which
            // rounds to 3, and 89 gives about 1.48, which rounds to 1.
            viewBinding.tvDuration.text = (video.duration / 60f).roundToInt().toString() + "分钟"
        } else {
            viewBinding.tvDuration.hide()
        }

        if (playRecord != null) {
            // `schedule` is a fraction, scaled by 100 and formatted with no decimal places.
            viewBinding.tvLearnProgress.text =
                "已学${
                    NumberUtils.format(playRecord.schedule * 100, 0)
                }%"
            // Only an exact 1f replaces the percentage with the finished text; a value such as
            // 0.999 keeps the percentage.
            if (playRecord.schedule == 1f) {
                viewBinding.tvLearnProgress.text = "已学完"
            }
            viewBinding.tvLearnProgress.show()
        } else {
            viewBinding.tvLearnProgress.hide()
        }

        if (lastPlayRecordEntity != null) {
            viewBinding.tvLastPlay.text = "上次播放"
            viewBinding.tvLastPlay.show()
        } else {
            viewBinding.tvLastPlay.hide()
        }

        if (downloadTaskEntity != null && downloadTaskEntity.isComplete()) {
            viewBinding.tvDownloadStatus.show()
            viewBinding.tvDownloadStatus.text = "已缓存"
        } else {
            viewBinding.tvDownloadStatus.hide()
        }

        // The paper entry needs a logged-in user and a video that carries a paper id.
        if (isLogin() && video?.paperId != null) {
            viewBinding.tvPaper.show()
        } else {
            viewBinding.tvPaper.hide()
        }

        //当前播放视频为globalId

        if (currentPlayVideoId != null && (video?.globalId != null) && currentPlayVideoId == video.globalId) {
            //如果视频id为当前播放的视频，则标题为红色
            viewBinding.tvTitle.setTextColor(Color.RED)
            // The playing row takes priority over the finished state. It gets a red title and a
            // selected play icon; otherwise a finished record gives a grey title and anything else
            // a black one.
            viewBinding.imgPlayStatus.isSelected = true
        } else {
            //如果视频已经播放完成，则显示灰色
            if (playRecord != null && playRecord.isComplete) {
                viewBinding.tvTitle.setTextColor(Color.GRAY)
                viewBinding.imgPlayStatus.isSelected = false
            } else {
                viewBinding.tvTitle.setTextColor(Color.BLACK)
                viewBinding.imgPlayStatus.isSelected = false
            }
        }
    }

    /**
     * Live rows are styled by live status, and the click hands the host everything it needs to
     * open the live room.
     */
    override fun bindLiveLesson(
        viewBinding: CourseDetailSectionItemLiveBinding,
        chapter: ChapterEntity,
        lesson: ChapterEntity.LessonEntity,
        live: ChapterEntity.LessonEntity.LiveEntity?
    ) {
        // With no live data the method returns before touching any view, so a recycled row keeps
        // its previous content.
        live ?: return

        viewBinding.root.context

        viewBinding.tvTitle.text = live.title
        viewBinding.tvTeacherName.text = live.teacherName
        // Start and end times are shown as given, joined by a dash, with no formatting.
        viewBinding.tvLiveTime.text = "${live.planStartTime} - ${live.planEndTime}"

        // Each listed status sets the status text, gif, text colours, icon and background; any
        // other status changes no styling.
        when (live.liveStatus) {
            //处于直播中
            ChapterEntity.LessonEntity.LiveEntity.LiveStatus.LIVING -> {
                // Only the live state loads the animated gif and uses white text on a drawable
                // background.
                MojitoHelper.gifOption(
                    viewBinding.imgLivingGif,
                    R.mipmap.course_detail_living_status
                )

                viewBinding.tvLiveStatus.hide()
                viewBinding.imgLivingGif.show()
                viewBinding.tvTitle.setTextColor(Color.WHITE)
                viewBinding.tvTeacherName.setTextColor(
                    Color.WHITE
                )
                viewBinding.tvLiveTime.setTextColor(
                    Color.WHITE
                )
                viewBinding.imgLiveIcon.setImageResource(R.mipmap.course_video_list_live_logo_white)
                viewBinding.root.setBackgroundResource(R.drawable.shape_live_item_bg)
            }
            ChapterEntity.LessonEntity.LiveEntity.LiveStatus.WILL_LIVE -> {
                viewBinding.tvLiveStatus.show()
                viewBinding.tvLiveStatus.text = "即将开始"
                viewBinding.imgLivingGif.hide()
                viewBinding.tvTitle.setTextColor(Color.BLACK)
                viewBinding.tvTeacherName.setTextColor(
                    Color.parseColor("#FFA8A8A8")
                )
                viewBinding.tvLiveTime.setTextColor(
                    Color.parseColor("#FFA8A8A8")
                )
                viewBinding.imgLiveIcon.setImageResource(R.mipmap.course_video_list_live_logo)
                // Clearing the background undoes the live drawable when a recycled row moves to
                // another status.
                viewBinding.root.setBackgroundColor(Color.TRANSPARENT)
            }
            ChapterEntity.LessonEntity.LiveEntity.LiveStatus.NOR_STARTED -> {
                viewBinding.tvLiveStatus.show()
                viewBinding.tvLiveStatus.text = "未开始"
                viewBinding.imgLivingGif.hide()
                viewBinding.tvTitle.setTextColor(Color.BLACK)
                viewBinding.tvTeacherName.setTextColor(
                    Color.parseColor("#FFA8A8A8")
                )
                viewBinding.tvLiveTime.setTextColor(
                    Color.parseColor("#FFA8A8A8")
                )
                viewBinding.imgLiveIcon.setImageResource(R.mipmap.course_video_list_live_logo)
                viewBinding.root.setBackgroundColor(Color.TRANSPARENT)
            }
            ChapterEntity.LessonEntity.LiveEntity.LiveStatus.FINISH -> {
                viewBinding.tvLiveStatus.show()
                viewBinding.tvLiveStatus.text = "已结束"
                viewBinding.imgLivingGif.hide()
                viewBinding.tvTitle.setTextColor(Color.BLACK)
                viewBinding.tvTeacherName.setTextColor(
                    Color.parseColor("#FFA8A8A8")
                )
                viewBinding.tvLiveTime.setTextColor(
                    Color.parseColor("#FFA8A8A8")
                )
                viewBinding.imgLiveIcon.setImageResource(R.mipmap.course_video_list_live_logo)
                viewBinding.root.setBackgroundColor(Color.TRANSPARENT)
            }
            else -> {
            }
        }

        // The parameters are built at tap time from the `live` object captured in this bind, and
        // the status passed is the one held at that moment.
        viewBinding.root.setOnSingleClickListener {
            //启动直播间

            val params = HwlLiveHelper.HwlLiveParams(
                live.planStartTime,
                live.planEndTime,
                live.teacherName,
                live.institutionId,
                live.id,
                live.id,
                live.title
            )
            liveItemClick?.invoke(params, live.liveStatus)
        }
    }

    override fun bindListFooter(holder: FooterItemViewHolder) {
        // The footer shows whatever `buildStatusStr` holds at bind time.
        holder.viewBinding.tvBuildStatus.text = buildStatusStr
    }

    //缓存变化

    /**
     * 本地缓存改变，如果id一致，更新显示
     */
    fun updateState(videoId: String, entity: CourseDownloadTaskEntity?) {
        // Finds rows whose video globalId equals `videoId`, clears their selection flag and stores
        // the task entity, which may be null, then redraws them. Returning true stops only the
        // current section, so matches in later sections are updated too.
        finder { section, sectionItem, chapterIndex, lessonIndex ->
            val lesson = sectionItem.wrapLessonEntity.lessonEntity
            if (lesson.video?.globalId == videoId) {
                sectionItem.wrapLessonEntity.lessonEntity.isSelect = false
                sectionItem.wrapLessonEntity.downloadTaskEntity = entity
                refresh(chapterIndex, lessonIndex)
                return@finder true
            }
            return@finder false
        }
    }

    /**
     * 任务改变触发回调
     */
    fun updateState(entity: DownloadTask) {
        // Only rows that already hold a download task entity can match, by comparing its `taskId`
        // with the id of the task's entity; the newest `downloadEntity` is copied into it before
        // the redraw.
        finder { section, sectionItem, chapterIndex, lessonIndex ->
            sectionItem.wrapLessonEntity.downloadTaskEntity?.apply {
                if (taskId == entity.entity.id) {
                    downloadEntity = entity.downloadEntity
                    refresh(chapterIndex, lessonIndex)
                    return@finder true
                }
            }
            return@finder false
        }
    }

    /**
     * 播放进度变化
     */
    fun updatePlayRecord(playRecord: PlayRecordEntity?) {
        // Matches rows by comparing the video globalId with the record's `resourceVideoId`, stores
        // the record on the wrapped lesson and redraws so the progress label updates.
        finder { section, sectionItem, chapterIndex, lessonIndex ->
            val lesson = sectionItem.wrapLessonEntity.lessonEntity
            if (lesson.video?.globalId == playRecord?.resourceVideoId) {
                sectionItem.wrapLessonEntity.playRecordEntity = playRecord
                refresh(chapterIndex, lessonIndex)
                return@finder true
            }
            return@finder false
        }
    }

    /**
     * 搜索，更新
     * {@param finder 返回true时，停止搜索当前section}
     * {@param finder 传入item所在的section，chapterIndex，lessonIndex用于执行刷新}
     */
    private fun finder(finder: (section: QMUISection<CourseSectionHeader, CourseSectionItem>, item: CourseSectionItem, chapterIndex: Int, lessonIndex: Int) -> Boolean) {
        // Sections or items that come back null are skipped. A true result from the callback
        // breaks only the inner loop, so the walk goes on with the next section, and the callback
        // can match at most one item per section.
        for (i in 0 until sectionCount) {
            val section = getSectionDirectly(i) ?: continue
            for (j in 0 until section.itemCount) {
                val item = section.getItemAt(j) ?: continue
                if (finder(section, item, i, j)) break
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refresh(chapterIndex: Int, lessonIndex: Int) {
        // The section and item indices are mapped to a flat adapter position, and only that row is
        // rebound.
        val position = findPosition(chapterIndex, lessonIndex, true)
        notifyItemChanged(position)
    }

    /**
     * 定位到可定位的直播或上次播放的课程视频
     *
     */
    fun dispatchScroll() {
        //默认定位到第一个视频
        val section = getSectionDirectly(0)
        // The first item of the first section is the default target. Any scroll made later in this
        // method replaces it.
        if (section != null) {
            scrollToSectionItem(section, section.getItemAt(0), true);
        }

        // The remote last-play record comes from the course detail, and the local one comes from a
        // synchronous database query keyed by the course globalId.
        val lastPlay = courseDetail?.lastPlayRecordRemote
        val lp = db.lastPlayDao().query(courseDetail?.globalId ?: "")

        //搜索，是否有可定位的直播
        finder { section, item, chapterIndex, lessonIndex ->

            val lesson = item.wrapLessonEntity.lessonEntity

            lesson.live?.apply {
                // Within a row, a live lesson that allows scrolling is checked first, then a
                // remote play-record match, then a local one. Because `finder` keeps going through
                // later sections, the last section that has a match decides where the list ends
                // up.
                if (enableScrollHere) {
                    scrollToSectionItem(section, item, true)
                    return@finder true
                }
            }

            //远程播放记录匹配
            if (lesson.video != null && lesson.video?.globalId == lastPlay?.resourceVideoId) {
                scrollToSectionItem(section, item, true)
                return@finder true
            }

            //本地播放记录匹配
            if (lesson.video != null && lesson.video?.globalId == lp?.videoId) {
                scrollToSectionItem(section, item, true)
                return@finder true
            }

            return@finder false
        }
    }

    /**
     * Looks for the row of `currentPlayVideoId` on the IO dispatcher, then moves to the next row.
     * That is item j+1 in the same section, or item 0 of the next section when j is the last item.
     * For example, with 3 items in section 0 and the current video at j=2, the next row is section
     * 1, item 0.
     */
    suspend fun playNext() {
        try {
            withContext(Dispatchers.IO) {
                for (i in 0 until sectionCount) {
                    // A null section ends the whole search here rather than being skipped.
                    val section = getSectionDirectly(i) ?: return@withContext
                    for (j in 0 until section.itemCount) {
                        val item = section.getItemAt(j)
                        val itemVideo = item.wrapLessonEntity.lessonEntity.video ?: continue
                        //通过currentPlayID找到对应的index，然后滚动到
                        if ((currentPlayVideoId == itemVideo.globalId)) {

                            //有下一集
                            val nextSectionIndex =
                                if (i <= (sectionCount - 1) && (j < section.itemCount - 1)) i
                                else i + 1
                            // When there is no next section, the lookup below returns and nothing
                            // plays or scrolls.
                            val nextItemIndex = if (j < section.itemCount - 1) j + 1 else 0
                            val nextSection = getSectionDirectly(nextSectionIndex) ?: return@withContext
                            val nextSectionItem = nextSection.getItemAt(nextItemIndex) ?: return@withContext
                            val nextSectionItemBean = nextSectionItem.wrapLessonEntity ?: return@withContext
                            // A next lesson with no video gets a toast naming it, and no playback
                            // starts, but the list still scrolls to it.
                            if (nextSectionItemBean.lessonEntity.video == null) {
                                //下一集视频尚未更新时提示
                                toast(nextSectionItemBean.lessonEntity.title + "尚未更新")
                            }
                            val nextSectionItemEntity = nextSectionItemBean.lessonEntity.video

                            if (nextSectionItemEntity != null) {
                                // The callback and the scroll are switched to the main thread
                                // because they touch the host and the views.
                                withContext(Dispatchers.Main) {
                                    //播放下一集
                                    recordItemClick?.invoke(
                                        nextSectionItemBean.lessonEntity,
                                        nextSectionItemEntity,
                                        nextSectionItemBean.downloadTaskEntity,
                                        nextSectionItemBean.playRecordEntity
                                    )
                                }
                            }

                            withContext(Dispatchers.Main) {
                                //滚动
                                scrollToSectionItem(nextSection, nextSectionItem, false)
                            }

                            // The search ends after the first row that matches the current video.
                            return@withContext
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the search, callback or scroll is printed and not rethrown, so
            // the caller never sees a failure.
            e.printStackTrace()
        }
    }

    //录播课被点击
    var recordItemClick: ((lesson: ChapterEntity.LessonEntity, video: ChapterEntity.LessonEntity.VideoEntity?, downloadTaskEntity: CourseDownloadTaskEntity?, record: PlayRecordEntity?) -> Unit)? =
        null

    /**
     * 直播课被点击
     */
    var liveItemClick: ((params: HwlLiveHelper.HwlLiveParams, status: ChapterEntity.LessonEntity.LiveEntity.LiveStatus) -> Unit)? =
        null

    //试卷被点击
    var paperClick: ((lesson: ChapterEntity.LessonEntity, video: ChapterEntity.LessonEntity.VideoEntity?) -> Unit)? =
        null
}
