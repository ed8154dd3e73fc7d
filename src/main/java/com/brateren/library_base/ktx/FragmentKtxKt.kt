/*
 * Fragment counterparts of the activity helpers. One reflectively inflates the fragment's
 * ViewBinding from its generic superclass, and one launches an activity from the fragment's
 * context.
 */
package com.brateren.library_base.ktx

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.brateren.library_base.fragment.BaseFragmentVB

import java.lang.reflect.ParameterizedType

/**
 * 反射产生对应的ViewBinding对象
 */
inline fun <VB : ViewBinding> BaseFragmentVB<VB>.reflectViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): VB {
    val type = javaClass.genericSuperclass
    val vbClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VB>
    val inflateMethod = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
    // Passing false means the container only supplies layout params; the returned root view is not
    // attached to it here.
    return inflateMethod.invoke(null, layoutInflater, container, false) as VB
}

inline fun <reified T : Activity> Fragment.startActivity(bundle: Bundle? = null) {
    // When the fragment has no context, nothing is launched.
    context?.let {
        val intent = Intent(it, T::class.java)
        // 给 intent 添加参数
        bundle?.let { b -> intent.putExtras(b) }
        //非 Activity 的 context 启动页面需要新建任务栈
        if (it !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        it.startActivity(intent)
    }
}
