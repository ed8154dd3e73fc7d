/*
 * Provides the shared sticky-section plumbing for a chooser list of chapters and their lessons.
 * Header and item bindings are inflated into this adapter's own inner holders. On each bind, the
 * section's chapter and the item's wrapped lesson are unpacked and handed to two abstract methods,
 * which subclasses implement to fill the views. Tapping a header title toggles that section's
 * fold, and every header bind resets the fold arrow to match.
 */
package com.brateren.qiangfenedu.ui.download.choose

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity
import com.brateren.qiangfenedu.data.entity.courses.PlayRecordEntity
import com.brateren.qiangfenedu.databinding.DownloadChooseSectionHeaderBinding
import com.brateren.qiangfenedu.databinding.DownloadChooseSectionItemBinding
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionHeader
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionItem
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

abstract class AbsDownloadChooseAdapter :
    QMUIDefaultStickySectionAdapter<CourseSectionHeader, CourseSectionItem>() {

    /**
     * Inflates without attaching to the parent, since the RecyclerView attaches the row itself;
     * the inner header holder returned here is the type onBindSectionHeader casts to.
     */
    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        val viewBinding = DownloadChooseSectionHeaderBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return SectionHeaderHolder(viewBinding)
    }

    /**
     * Item rows get the inner item holder, which onBindSectionItem casts back to; any other holder
     * type would make that cast throw.
     */
    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        val viewBinding = DownloadChooseSectionItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return SectionItemHolder(viewBinding)
    }

    override fun onBindSectionHeader(
        holder: QMUIStickySectionAdapter.ViewHolder,
        position: Int,
        section: QMUISection<CourseSectionHeader, CourseSectionItem>
    ) {
        super.onBindSectionHeader(holder, position, section)
        val headerHolder = holder as SectionHeaderHolder
        val header = section.header
        val headerBinding = headerHolder.viewBinding
        bindHeaderItem(headerHolder, headerBinding, header.chapter)
        // The arrow is at 0 degrees while folded and 90 when expanded; it is set on every bind so
        // a recycled header never keeps another section's angle.
        headerBinding.imgFold.rotation = if (section.isFold) 0f else 90f
        headerBinding.tvTitle.setOnClickListener {
            // A sticky header copy has no adapter position, so the bound position is used for it
            toggleFold(
                if ((!headerHolder.isForStickyHeader)) headerHolder.adapterPosition else position,
                true
            )
        }
    }

    override fun onBindSectionItem(
        holder: QMUIStickySectionAdapter.ViewHolder,
        position: Int,
        section: QMUISection<CourseSectionHeader, CourseSectionItem>,
        itemIndex: Int
    ) {
        super.onBindSectionItem(holder, position, section, itemIndex)
        val itemHolder = holder as SectionItemHolder
        val header = section.header
        val item = section.getItemAt(itemIndex)
        val chapterEntity = header.chapter
        val wrapLessonEntity = item.wrapLessonEntity
        val lessonEntity = wrapLessonEntity.lessonEntity
        // The video, play record and download task may each be null and are passed on unchanged
        // for the subclass to handle.
        val videoEntity = lessonEntity.video
        val playRecordEntity = wrapLessonEntity.playRecordEntity
        val downloadTaskEntity = wrapLessonEntity.downloadTaskEntity
        bindChildItem(
            itemHolder.viewBinding,
            chapterEntity,
            lessonEntity,
            videoEntity,
            playRecordEntity,
            downloadTaskEntity
        )
    }


    /**
     * Called for each bound lesson row, with the chapter it belongs to; nullable arguments arrive
     * null whenever the lesson or its wrapper has none.
     */
    abstract fun bindChildItem(
        viewBinding: DownloadChooseSectionItemBinding,
        chapterEntity: ChapterEntity,
        lessonEntity: ChapterEntity.LessonEntity,
        videoEntity: ChapterEntity.LessonEntity.VideoEntity?,
        playRecord: PlayRecordEntity?,
        downloadTaskEntity: CourseDownloadTaskEntity?
    )

    /**
     * Receives the holder as well as its binding, so a subclass can read holder state such as
     * whether it is the sticky copy.
     */
    abstract fun bindHeaderItem(
        sectionHeaderHolder: SectionHeaderHolder,
        viewBinding: DownloadChooseSectionHeaderBinding,
        chapterEntity: ChapterEntity
    )


    /**
     * These inner holders, not the same-named ones in the course video section package, are what
     * both bind casts expect.
     */
    inner class SectionHeaderHolder(val viewBinding: DownloadChooseSectionHeaderBinding) :
        QMUIStickySectionAdapter.ViewHolder(viewBinding.root) {
    }

    inner class SectionItemHolder(val viewBinding: DownloadChooseSectionItemBinding) :
        QMUIStickySectionAdapter.ViewHolder(viewBinding.root) {
    }

}
