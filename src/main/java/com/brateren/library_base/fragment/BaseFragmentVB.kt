/*
 * Builds the ViewBinding with reflectViewBinding in onCreateView and hands its root to
 * BaseFragment as the content view.
 */
package com.brateren.library_base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brateren.library_base.ktx.reflectViewBinding

abstract class BaseFragmentVB<VB : ViewBinding> : BaseFragment() {

    lateinit var viewBinding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This has to come before the super call, because the base onCreateView calls
        // getContentView, which reads viewBinding.
        viewBinding = reflectViewBinding(inflater, container)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView() = viewBinding.root

}
