/*
 * Takes the binding class from the first type argument of the receiver's direct superclass. It
 * then calls that class's static inflate(LayoutInflater, ViewGroup, boolean) with false, leaving
 * attachment to RecyclerView. A raw superclass, or one with a different first argument, fails the
 * casts.
 */
package com.brateren.qiangfenedu.ui.home.binder.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

fun <VB : ViewBinding> Class<*>.getViewBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup
): VB {
    val type = ((genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>)
    val inflate = type.getDeclaredMethod(
        "inflate", LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).invoke(null, layoutInflater, parent, false) as VB
    return inflate
}
