/*
 * Builds the tab titles for a course page and for a course-group page, adding the third review tab
 * only when comment is true, so both methods return the same two or three titles.
 */
package com.brateren.qiangfenedu.delegate

class CoursePageTabDelegate {

    fun coursePageTabs(comment: Boolean): List<String> =
        if (comment) {
            listOf("课程详情", "课程目录", "辅导点评")
        } else {
            listOf("课程详情", "课程目录")

        }

    fun courseGroupPageTabs(comment: Boolean): List<String> =
        if (comment) {
            listOf("课程详情", "课程目录", "辅导点评")
        } else {
            listOf("课程详情", "课程目录")

        }

}
