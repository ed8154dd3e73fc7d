/*
 * Wraps the course detail section header binding as a sticky-section view holder, exposing its
 * views for binding.
 */
package com.brateren.qiangfenedu.ui.course.video.section.holder

import com.brateren.qiangfenedu.databinding.CourseDetailSectionHeaderBinding
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

class SectionHeaderHolder(val viewBinding: CourseDetailSectionHeaderBinding) :
    QMUIStickySectionAdapter.ViewHolder(viewBinding.root) {
}
