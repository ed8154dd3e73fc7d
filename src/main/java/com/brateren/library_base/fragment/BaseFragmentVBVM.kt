/*
 * Adds a ViewModel whose class is read from the subclass's second generic argument. onViewCreated
 * creates it and registers the loading-dialog and multi-state observers before initPage runs in
 * onResume.
 */
package com.brateren.library_base.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.brateren.library_base.ktx.registerDefault
import com.brateren.library_base.ktx.registerDialog
import com.brateren.library_base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseFragmentVBVM<VB : ViewBinding, VM : BaseViewModel> : BaseFragmentVB<VB>() {

    lateinit var viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = this.createViewModel()
        // viewModel must be assigned first, because registerObserver reads it.
        registerObserver()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun registerObserver() {
        viewModel.registerDialog(loadingDialog, viewLifecycleOwner)
        viewModel.registerDefault(multiState, viewLifecycleOwner)
    }

    open fun createViewModel(): VM = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(getVM())


    private fun getVM(): Class<VM> {
        // Expects the concrete class to extend BaseFragmentVBVM directly, with concrete type
        // arguments; index 1 picks VM, since index 0 is VB.
        return ((this.javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[1] as Class<VM>
    }
}
