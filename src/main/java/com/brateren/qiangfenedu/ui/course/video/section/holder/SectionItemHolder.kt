/*
 * Wraps the course detail section item binding as a sticky-section view holder whose views are
 * bound per lesson.
 */
package com.brateren.qiangfenedu.ui.course.video.section.holder

import com.brateren.qiangfenedu.databinding.CourseDetailSectionItemBinding
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

class SectionItemHolder(val viewBinding: CourseDetailSectionItemBinding) :
    QMUIStickySectionAdapter.ViewHolder(viewBinding.root) {
}
