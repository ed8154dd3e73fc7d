/*
 * Inflates the view binding by reflection before the base onCreate, so getContentView can hand
 * viewBinding.root to setContentView.
 */
package com.brateren.library_base.activity

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.brateren.library_base.ktx.reflectViewBinding

abstract class BaseActivityVB<VB : ViewBinding> : BaseActivity() {

    lateinit var viewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding = reflectViewBinding()
        super.onCreate(savedInstanceState)
    }

    override fun getContentView(): View = viewBinding.root
}
