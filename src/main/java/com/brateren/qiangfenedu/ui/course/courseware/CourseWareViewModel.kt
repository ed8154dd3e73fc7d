/*
 * Preview view model that adds nothing to CommonViewModel.
 */
package com.brateren.qiangfenedu.ui.course.courseware

import android.app.Application
import com.brateren.library_common.viewmodel.CommonViewModel

class CourseWareViewModel(application: Application) :
        CommonViewModel(application)
