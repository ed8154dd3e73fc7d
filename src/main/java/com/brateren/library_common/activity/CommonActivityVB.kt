/*
 * Empty generic ViewBinding activity base that only extends BaseActivityVB.
 */
package com.brateren.library_common.activity

import androidx.viewbinding.ViewBinding
import com.brateren.library_base.activity.BaseActivityVB

abstract class CommonActivityVB<VB : ViewBinding> : BaseActivityVB<VB>() {

}
