/*
 * Empty view model giving LearnFragment the type its base class requires.
 */
package com.brateren.qiangfenedu.ui.learn

import android.app.Application
import com.brateren.library_common.viewmodel.CommonViewModel

class LearnViewModel(application: Application) : CommonViewModel(application) {
}
