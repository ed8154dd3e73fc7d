/*
 * Wraps a lesson wrapper as a QMUI item model. Identity is equality of wrapLessonEntity, and
 * cloneForDiff builds a new item around the same wrapper. isSameContent always returns true, so
 * the diff never reports a matched item as changed in place.
 */
package com.brateren.qiangfenedu.ui.course.video.section

import com.qmuiteam.qmui.widget.section.QMUISection

class CourseSectionItem(val wrapLessonEntity: WrapLessonEntity) :
    QMUISection.Model<CourseSectionItem> {
    override fun cloneForDiff(): CourseSectionItem {
        return CourseSectionItem(wrapLessonEntity)
    }

    override fun isSameItem(other: CourseSectionItem?): Boolean {
        return wrapLessonEntity == other?.wrapLessonEntity
    }

    override fun isSameContent(other: CourseSectionItem): Boolean {
        return true
    }
}
