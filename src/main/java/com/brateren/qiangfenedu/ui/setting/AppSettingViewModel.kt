/*
 * Empty view model that only fills the settings activity's view-model type parameter.
 */
package com.brateren.qiangfenedu.ui.setting

import android.app.Application
import com.brateren.library_common.viewmodel.CommonViewModel

class AppSettingViewModel(application: Application) : CommonViewModel(application)
