/*
 * Holds the section list footer binding so the sticky section adapter can reach the footer's
 * inflated views.
 */
package com.brateren.qiangfenedu.ui.course.video.section.holder

import com.brateren.qiangfenedu.databinding.CourseDetailSectionListFooterBinding
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

class FooterItemViewHolder(val viewBinding: CourseDetailSectionListFooterBinding) :
    QMUIStickySectionAdapter.ViewHolder(viewBinding.root) {
}
