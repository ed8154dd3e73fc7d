/*
 * Holds no state of its own; it only gives the fragment its CommonViewModel type.
 */
package com.brateren.qiangfenedu.ui.questionbank

import android.app.Application
import com.brateren.library_common.viewmodel.CommonViewModel

class QuestionBankViewModel(application: Application) : CommonViewModel(application) {
}
