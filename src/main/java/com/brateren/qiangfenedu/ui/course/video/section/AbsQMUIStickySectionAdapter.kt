/*
 * Builds a course's chapter list on QMUI's sticky-section adapter. Each chapter is a foldable
 * header, each lesson is a row showing a live or a recorded layout, and one footer row follows the
 * whole list. This class creates the view holders and handles folding, while subclasses fill in
 * row content through four abstract bind hooks. The footer comes from a custom index that the diff
 * callback appends. getCustomItemViewType maps that index to the footer view type,
 * onCreateCustomItemViewHolder inflates it, and onBindCustomItem passes it to bindListFooter.
 */
package com.brateren.qiangfenedu.ui.course.video.section

import android.view.ViewGroup

import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity.LessonEntity
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity.LessonEntity.LiveEntity
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity.LessonEntity.VideoEntity
import com.brateren.qiangfenedu.data.entity.courses.PlayRecordEntity
import com.brateren.qiangfenedu.databinding.CourseDetailSectionHeaderBinding
import com.brateren.qiangfenedu.databinding.CourseDetailSectionItemBinding
import com.brateren.qiangfenedu.databinding.CourseDetailSectionItemLiveBinding
import com.brateren.qiangfenedu.databinding.CourseDetailSectionItemRecordBinding
import com.brateren.qiangfenedu.databinding.CourseDetailSectionListFooterBinding
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.db.record.LastPlayEntity
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.layoutInflate
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.course.video.section.holder.FooterItemViewHolder
import com.brateren.qiangfenedu.ui.course.video.section.holder.SectionHeaderHolder
import com.brateren.qiangfenedu.ui.course.video.section.holder.SectionItemHolder
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUISectionDiffCallback
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

abstract class AbsQMUIStickySectionAdapter : QMUIDefaultStickySectionAdapter<CourseSectionHeader, CourseSectionItem>() {

    /**
     * Header views are inflated without attaching to the parent, because the RecyclerView attaches
     * them itself.
     */
    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): ViewHolder {
        return SectionHeaderHolder(
            CourseDetailSectionHeaderBinding.inflate(
                viewGroup.layoutInflate,
                viewGroup,
                false
            )
        )
    }

    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): ViewHolder {
        return SectionItemHolder(
            CourseDetailSectionItemBinding.inflate(
                viewGroup.layoutInflate,
                viewGroup,
                false
            )
        )
    }

    override fun onBindSectionHeader(
        holder: ViewHolder,
        position: Int,
        section: QMUISection<CourseSectionHeader, CourseSectionItem>
    ) {
        super.onBindSectionHeader(holder, position, section)
        // This cast only succeeds for holders made by onCreateSectionHeaderViewHolder; any other
        // holder type would throw ClassCastException.
        val sectionHeaderViewHolder = holder as SectionHeaderHolder
        val sectionHeader = section.header

        val viewBinding = sectionHeaderViewHolder.viewBinding

        bindChapterHeader(position, sectionHeaderViewHolder, viewBinding, sectionHeader, sectionHeader.chapter)

        // The arrow points at 0 degrees when folded and at 90 when open. It is reset on every bind
        // so that a recycled holder does not keep an earlier section's state.
        val isFold = section.isFold
        sectionHeaderViewHolder.viewBinding.imgFold.rotation = if (isFold) 0F else 90F
        // The arrow and the title both toggle the same section, so either one can be tapped.
        sectionHeaderViewHolder.viewBinding.imgFold.setOnClickListener {
            fold(sectionHeaderViewHolder, position, this)
        }
        sectionHeaderViewHolder.viewBinding.tvTitle.setOnClickListener {
            fold(sectionHeaderViewHolder, position, this)
        }
    }

    // A sticky header copy has no adapter position of its own, so the bound position is used instead.
    private fun fold(holder: SectionHeaderHolder, position: Int, adapter: AbsQMUIStickySectionAdapter) {
        adapter.toggleFold(if (holder.isForStickyHeader) position else holder.adapterPosition, true)
    }

    override fun onBindSectionItem(
        holder: ViewHolder?,
        position: Int,
        section: QMUISection<CourseSectionHeader, CourseSectionItem>,
        itemIndex: Int
    ) {
        // As with headers, this cast assumes the holder came from onCreateSectionItemViewHolder.
        val sectionItemHolder = holder as SectionItemHolder
        val sectionRecordViewBinding = sectionItemHolder.viewBinding.sectionItemRecord
        val sectionLiveViewBinding = sectionItemHolder.viewBinding.sectionItemLive

        val courseSectionItem = section.getItemAt(itemIndex)

        val chapter = section.header.chapter
        val wrapLessonEntity = courseSectionItem.wrapLessonEntity
        val playRecord = wrapLessonEntity.playRecordEntity
        val downloadTaskEntity = wrapLessonEntity.downloadTaskEntity
        val lastPlayEntity = wrapLessonEntity.lastPlayRecordEntity

        val lesson = wrapLessonEntity.lessonEntity
        val liveEntity = wrapLessonEntity.lessonEntity.live
        val videoEntity = lesson.video

        // The presence of a live entity decides the layout. Both layouts are hidden or shown
        // explicitly on every bind, because a recycled holder may still have the other one
        // visible. For example, a lesson with live set shows only sectionItemLive and never calls
        // bindRecordLesson.
        if (liveEntity != null) {
            sectionRecordViewBinding.root.hide()
            sectionLiveViewBinding.root.show()
            bindLiveLesson(sectionLiveViewBinding, chapter, lesson, liveEntity)
        } else {
            sectionLiveViewBinding.root.hide()
            sectionRecordViewBinding.root.show()
            bindRecordLesson(
                sectionRecordViewBinding,
                chapter,
                lesson,
                playRecord,
                videoEntity,
                downloadTaskEntity,
                lastPlayEntity
            )
        }
    }

    override fun createDiffCallback(
        lastData: MutableList<QMUISection<CourseSectionHeader, CourseSectionItem>>?,
        currentData: MutableList<QMUISection<CourseSectionHeader, CourseSectionItem>>?
    ): QMUISectionDiffCallback<CourseSectionHeader, CourseSectionItem> {
        return object : QMUISectionDiffCallback<CourseSectionHeader, CourseSectionItem>(
            lastData,
            currentData
        ) {

            override fun onGenerateCustomIndexAfterSectionList(
                generationInfo: IndexGenerationInfo?,
                list: MutableList<QMUISection<CourseSectionHeader, CourseSectionItem>>?
            ) {
                super.onGenerateCustomIndexAfterSectionList(generationInfo, list)
                // Adds one index after all sections. It becomes the single footer row at the end
                // of the list, and getCustomItemViewType recognises it by ITEM_INDEX_LIST_FOOTER.
                generationInfo?.appendWholeListCustomIndex(ITEM_INDEX_LIST_FOOTER)
            }
        }
    }

    companion object {
        /**
         * Both constants hold the same number but play different roles. The index constant is
         * produced by the diff callback, and the type constant is the view type that index maps
         * to.
         */
        const val ITEM_TYPE_LIST_FOOTER = -1001
        const val ITEM_INDEX_LIST_FOOTER = -1001
    }

    /**
     * Only the footer index gets its own view type; every other custom index falls back to QMUI's
     * default handling.
     */
    override fun getCustomItemViewType(itemIndex: Int, position: Int): Int {
        return if (itemIndex == ITEM_INDEX_LIST_FOOTER) {
            ITEM_TYPE_LIST_FOOTER
        } else {
            super.getCustomItemViewType(itemIndex, position)
        }
    }

    /**
     * Only the footer type is inflated here; any other type goes to the base class.
     */
    override fun onCreateCustomItemViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
        return if (type == ITEM_TYPE_LIST_FOOTER) {
            FooterItemViewHolder(
                CourseDetailSectionListFooterBinding.inflate(viewGroup.layoutInflate,
                    viewGroup,
                    false)
            )
        } else {
            super.onCreateCustomItemViewHolder(viewGroup, type)
        }
    }

    override fun onBindCustomItem(
        holder: ViewHolder?,
        position: Int,
        section: QMUISection<CourseSectionHeader, CourseSectionItem>?,
        itemIndex: Int
    ) {
        super.onBindCustomItem(holder, position, section, itemIndex)
        // Only a footer holder reaches bindListFooter; other custom rows receive just the base
        // binding above.
        if (holder is FooterItemViewHolder) {
            bindListFooter(holder)
        }
    }

    /**
     * Called on every header bind, after the base binding and before the fold arrow is set. It
     * receives the chapter taken from the section header.
     */
    abstract fun bindChapterHeader(
        position: Int,
        sectionHeaderViewHolder: SectionHeaderHolder,
        viewBinding: CourseDetailSectionHeaderBinding,
        sectionHeader: CourseSectionHeader,
        chapter: ChapterEntity
    )

    /**
     * Called only for lessons without a live entity. The play record, video, download task and
     * last-play entry are passed through from the lesson wrapper unchanged, and any of them may be
     * null.
     */
    abstract fun bindRecordLesson(
        viewBinding: CourseDetailSectionItemRecordBinding,
        chapter: ChapterEntity,
        lesson: LessonEntity,
        playRecord: PlayRecordEntity?,
        video: VideoEntity?,
        downloadTaskEntity: CourseDownloadTaskEntity?,
        lastPlayRecordEntity: LastPlayEntity?,
    )

    /**
     * Although live is typed nullable, onBindSectionItem only calls this with a non-null live
     * entity.
     */
    abstract fun bindLiveLesson(
        viewBinding: CourseDetailSectionItemLiveBinding,
        chapter: ChapterEntity,
        lesson: LessonEntity,
        live: LiveEntity?
    )

    /**
     * Called each time the footer row is bound, including on rebinds after scrolling.
     */
    abstract fun bindListFooter(holder: FooterItemViewHolder)
}
