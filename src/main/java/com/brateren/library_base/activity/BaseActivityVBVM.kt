/*
 * Adds a ViewModel whose class is the second type argument of the subclass's generic superclass.
 * Default state and loading-dialog observers are registered before any subclass observers.
 */
package com.brateren.library_base.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.viewbinding.ViewBinding
import com.brateren.library_base.ktx.registerDefault
import com.brateren.library_base.ktx.registerDialog
import com.brateren.library_base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseActivityVBVM<VB : ViewBinding, VM : BaseViewModel> : BaseActivityVB<VB>() {

    /**
     * Created lazily, which first happens in registerObserver during onCreate.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(this, AndroidViewModelFactory(application)).get(getVM())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns the same instance as viewModel, because the provider caches one instance per class
     * for this activity.
     */
    open fun createViewModel(): VM = ViewModelProvider(this, AndroidViewModelFactory(application)).get(getVM())

    /**
     * 注册常用事件
     */
    override fun registerObserver() {
        // multiState is null here when the multi-state page is disabled.
        viewModel.registerDefault(multiState, this)
        viewModel.registerDialog(loadingDialog, this)
        super.registerObserver()
    }


    /**
     * Requires the runtime class to extend this one directly, e.g. class A :
     * BaseActivityVBVM<ABinding, AViewModel>() yields AViewModel.
     */
    private fun getVM(): Class<VM> {
        @Suppress("UNCHECKED_CAST")
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
    }

}
