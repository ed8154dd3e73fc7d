/*
 * Empty generic ViewBinding fragment base that extends BaseFragmentVB unchanged.
 */
package com.brateren.library_common.fragment

import androidx.viewbinding.ViewBinding
import com.brateren.library_base.fragment.BaseFragmentVB

abstract class CommonFragmentVB<VB : ViewBinding> : BaseFragmentVB<VB>() {


}
