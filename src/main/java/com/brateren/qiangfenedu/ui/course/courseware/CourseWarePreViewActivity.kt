/*
 * Shows one courseware file inside a reader view. The static start fills three bracer
 * mutableParams delegates on an instance, and start(context) launches the screen with those
 * values. In initPage the toolbar shows the file title, and the reader receives the course title,
 * file title, file type and resolved URL. onDestroy tears the reader view down once the activity
 * ends.
 */
package com.brateren.qiangfenedu.ui.course.courseware

import android.content.Context
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.data.entity.courses.CourseWareFileEntity
import com.brateren.qiangfenedu.data.entity.courses.RealCourseWareUrl
import com.brateren.qiangfenedu.databinding.CourseWarePreViewActivityBinding
import zlc.season.bracer.mutableParams
import zlc.season.bracer.start

class CourseWarePreViewActivity : CommonActivityVBVM<CourseWarePreViewActivityBinding, CourseWareViewModel>() {

    private var courseWareFileEntity: CourseWareFileEntity by mutableParams()

    private var realCourseWareUrl: RealCourseWareUrl by mutableParams()

    private var courseTitle: String by mutableParams()

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            courseTitle: String,
            fileEntity: CourseWareFileEntity,
            courseWareUrl: RealCourseWareUrl,
        ) {
            // This instance only carries the parameters for bracer's start call.
            CourseWarePreViewActivity().apply {
                courseWareFileEntity = fileEntity
                realCourseWareUrl = courseWareUrl
                this.courseTitle = courseTitle
            }.start(context)
        }
    }

    override fun initPage() {
        viewBinding.toolbar.setToolbarTitle(courseWareFileEntity.title)
        viewBinding.tbsReaderView.displayFile(courseTitle, courseWareFileEntity.title,
            courseWareFileEntity.type, realCourseWareUrl.url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reader is destroyed after super.onDestroy, and viewBinding is still used at that
        // point.
        viewBinding.tbsReaderView.destroy()
    }


}
