/*
 * Empty activity base that pairs a ViewBinding with a ViewModel, which must extend
 * CommonViewModel.
 */
package com.brateren.library_common.activity

import androidx.viewbinding.ViewBinding
import com.brateren.library_base.activity.BaseActivityVBVM
import com.brateren.library_common.viewmodel.CommonViewModel

abstract class CommonActivityVBVM<VB : ViewBinding, VM : CommonViewModel> : BaseActivityVBVM<VB, VM>() {

}
