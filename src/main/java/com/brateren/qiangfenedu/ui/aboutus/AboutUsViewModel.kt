/*
 * A view model for the About page that adds nothing to CommonViewModel.
 */
package com.brateren.qiangfenedu.ui.aboutus

import android.app.Application

import com.brateren.library_common.viewmodel.CommonViewModel

class AboutUsViewModel(application: Application) : CommonViewModel(application)
