/*
 * Empty fragment base that pairs a ViewBinding with a ViewModel, which must be a CommonViewModel
 * subclass.
 */
package com.brateren.library_common.fragment

import androidx.viewbinding.ViewBinding
import com.brateren.library_base.fragment.BaseFragmentVBVM
import com.brateren.library_common.viewmodel.CommonViewModel

abstract class CommonFragmentVBVM<VB : ViewBinding, VM : CommonViewModel> : BaseFragmentVBVM<VB, VM>() {

}
