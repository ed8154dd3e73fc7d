/*
 * Wraps a chapter as a QMUI header model for diffing. Two headers count as the same item when
 * their chapters are equal, and isSameContent always returns true, so the diff never reports a
 * matched header as changed.
 */
package com.brateren.qiangfenedu.ui.course.video.section

import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity
import com.qmuiteam.qmui.widget.section.QMUISection

class CourseSectionHeader(val chapter: ChapterEntity) :
    QMUISection.Model<CourseSectionHeader> {
    override fun cloneForDiff(): CourseSectionHeader {
        return CourseSectionHeader(chapter)
    }

    override fun isSameItem(other: CourseSectionHeader?): Boolean {
        return chapter == other?.chapter
    }

    override fun isSameContent(other: CourseSectionHeader): Boolean {
        return true
    }
}
