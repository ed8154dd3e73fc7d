/*
 * Builds a multi-state page's view from the ViewBinding type given to the subclass, which is found
 * and inflated by reflection. The binding is kept in viewBinding, and the view-created callback is
 * passed on to the argument-less onMultiStateViewCreate.
 */
package com.brateren.library_base.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer
import java.lang.reflect.ParameterizedType

/**
 * A state whose view is the ViewBinding named by the subclass's type argument.
 */
abstract class MultiStateBinding<VB : ViewBinding> : MultiState() {

    lateinit var viewBinding: VB

    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View {
        @Suppress("UNCHECKED_CAST")
        val vbClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val inflate = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.java)
        @Suppress("UNCHECKED_CAST")
        viewBinding = inflate.invoke(null, inflater, container, false) as VB
        return viewBinding.root
    }

    override fun onMultiStateViewCreate(view: View) {
        onMultiStateViewCreate()
    }

    abstract fun onMultiStateViewCreate()
}
