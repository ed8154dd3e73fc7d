/*
 * Activity-side helpers. Reflection reads the subclass's generic superclass arguments to build its
 * ViewBinding or find its ViewModel class. A reified launcher builds and starts intents from any
 * Context. A reflective call makes the activity's pending shared-element enter transition proceed.
 */
package com.brateren.library_base.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.brateren.library_base.activity.BaseActivityVB

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * 反射产生对应的ViewBinding对象
 */
inline fun <VB : ViewBinding> BaseActivityVB<VB>.reflectViewBinding(): VB {
    val type = javaClass.genericSuperclass
    // This works only when the runtime class directly extends a parameterized superclass whose
    // first argument is the binding class, otherwise the cast throws.
    val vbClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VB>
    val inflateMethod = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
    // inflate is a static generated method, so it is invoked with a null receiver.
    return inflateMethod.invoke(null, layoutInflater) as VB
}

/**
 * 通过反射  获取当前类第二个泛型参数（ViewModel）的clazz
 */
inline fun <VM> getVmClazz(obj: Any): VM {
    // Index 1 assumes the direct superclass declares the ViewModel type as its second type
    // argument; the result is cast unchecked to VM.
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as VM
}

inline fun <reified T : Any> Context?.startActivity(bundle: Bundle? = null) {
    // A null context only prints a message and starts nothing.
    if (this == null) {
        print("context 为空")
        return
    }
    val intent = Intent(this, T::class.java)
    // 给 intent 添加参数
    bundle?.let { intent.putExtras(it) }
    //非 Activity 的 context 启动页面需要新建任务栈
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}


/**
 * 共享元素失效问题
 */
inline fun Activity.fixShareAnimator() {
    try {
        //Get mActivityTransitionState in Activity
        val filed = Activity::class.java.getDeclaredField("mActivityTransitionState")
        filed.isAccessible = true
        val activityTransitionState = filed.get(this)

        val clazz = Class.forName("android.app.ActivityTransitionState")
        // enterReady is called on the activity's own transition state with the activity as its
        // argument; any reflection failure is printed and swallowed.
        val method: Method = clazz.getDeclaredMethod("enterReady", Activity::class.java)
        method.isAccessible = true
        method.invoke(activityTransitionState, this)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
