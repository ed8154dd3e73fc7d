/*
 * Binds chapter headers and lesson rows for the download selection list, and keeps a running list
 * of the lessons the user has picked. A lesson that already has a download task is drawn disabled,
 * with a status label and a finished check icon. Any other lesson shows a check that mirrors its
 * isSelect flag. Tapping a row's title flips the lesson in selectList and in isSelect, redraws the
 * whole list, then passes selectList to selectCallBack. updateState finds rows by video globalId
 * once a task is created or removed, clears their selection and stores the task, so the next bind
 * shows the new state.
 */
package com.brateren.qiangfenedu.ui.download.choose

import android.graphics.Color
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity.LessonEntity
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity.LessonEntity.VideoEntity
import com.brateren.qiangfenedu.data.entity.courses.PlayRecordEntity
import com.brateren.qiangfenedu.databinding.DownloadChooseSectionHeaderBinding
import com.brateren.qiangfenedu.databinding.DownloadChooseSectionItemBinding
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show

class DownloadChooseAdapter : AbsDownloadChooseAdapter() {

    /**
     * Lessons picked so far. The title click handler adds a lesson only if it is absent and
     * removes it only if present, so no lesson appears twice.
     */
    var selectList: MutableList<ChapterEntity.LessonEntity> = ArrayList()

    @JvmField
    var selectCallBack: ((List<ChapterEntity.LessonEntity>) -> Unit)? = null

    fun setSelectCallBack(listener: (List<ChapterEntity.LessonEntity>) -> Unit) {
        selectCallBack = listener
    }

    override fun bindHeaderItem(
        sectionHeaderHolder: AbsDownloadChooseAdapter.SectionHeaderHolder,
        viewBinding: DownloadChooseSectionHeaderBinding,
        chapterEntity: ChapterEntity
    ) {
        viewBinding.tvTitle.text = chapterEntity.title
    }

    override fun bindChildItem(viewBinding: DownloadChooseSectionItemBinding,
                               chapterEntity: ChapterEntity,
                               lessonEntity: LessonEntity,
                               videoEntity: VideoEntity?,
                               playRecord: PlayRecordEntity?,
                               downloadTaskEntity:CourseDownloadTaskEntity?
    ) {
        viewBinding.title.text = lessonEntity.title
        // A non-null task means the lesson is already queued or stored, so it is shown as locked
        // rather than selectable.
        if (downloadTaskEntity != null){
            viewBinding.root.isEnabled = false
            viewBinding.imgCheck.isSelected = true
            viewBinding.tvStatus.show()
            // Only state 1 counts as downloaded. Any other state, or a missing downloadEntity,
            // shows the "added" label instead.
            if (downloadTaskEntity.downloadEntity?.state == 1){
                viewBinding.tvStatus.text = "已下载"
            }else{
                viewBinding.tvStatus.text = "已添加"
            }
            viewBinding.tvStatus.setTextColor(Color.GRAY)
            viewBinding.imgCheck.setImageResource(R.drawable.download_choose_checked_done)
        }else{
            // Every view property set in the task branch is reset here, because a recycled row may
            // still carry a previous lesson's locked look.
            viewBinding.root.isEnabled = true
            viewBinding.tvStatus.hide()
            viewBinding.tvStatus.setTextColor(Color.BLACK)
            viewBinding.imgCheck.setImageResource(R.drawable.download_choose_selector)
            // The check reads the lesson's own flag, so a selection survives view recycling and
            // the full redraw after each tap.
            viewBinding.imgCheck.isSelected = lessonEntity.isSelect
        }
        viewBinding.title.setOnClickListener {
            // The toggle direction comes from the check view's current state, not from selectList.
            if (viewBinding.imgCheck.isSelected){
                if (selectList.contains(lessonEntity)){
                    selectList.remove(lessonEntity)
                }
                lessonEntity.isSelect = false
                viewBinding.imgCheck.isSelected = false
            }else{
                if (!selectList.contains(lessonEntity)){
                    selectList.add(lessonEntity)
                }
                lessonEntity.isSelect = true
                viewBinding.imgCheck.isSelected = true
            }
            notifyDataSetChanged()
            selectCallBack?.invoke(selectList)
        }
    }

    fun updateState(videoId:String,taskEntity:CourseDownloadTaskEntity?=null){
        for (sectionPosition in 0 until getSectionCount()){
            getSectionDirectly(sectionPosition)?.let { fatherSection ->
                for (position in 0 until fatherSection.itemCount){
                    fatherSection.getItemAt(position)?.let {
                        if (it.wrapLessonEntity.lessonEntity.video?.globalId == videoId){
                            it.wrapLessonEntity.lessonEntity.isSelect=false
                            it.wrapLessonEntity.downloadTaskEntity = taskEntity
                            // Only rows whose video matches are redrawn. The same video in several
                            // sections updates each of those rows.
                            notifyItemChanged(findPosition(sectionPosition,position,true))
                        }
                    }
                }
            }
        }
    }
}
