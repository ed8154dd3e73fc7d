/*
 * A base for bottom-aligned DialogX dialogs whose content view comes from the ViewBinding class
 * given as the subclass's type argument. The binding is inflated by reflection during
 * construction, and the dialog is built lazily on first use. Its show and dismiss events forward
 * to overridable hooks, and onViewCreated is where subclasses wire up views.
 */
package com.brateren.qiangfenedu.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.reflect.ParameterizedType

abstract class BaseDialogX<VB:ViewBinding>(val context: Context) {

    /**
     * Runs during base-class construction, before any subclass property is initialised. It needs a
     * direct subclass with a concrete binding class, otherwise the casts to ParameterizedType or
     * Class throw.
     */
    val viewBinding: VB = getRealViewBinding()

    // Inflates the binding class given as the subclass's type argument
    private fun getRealViewBinding(): VB {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean). The throwaway
        // FrameLayout only supplies layout params; with false, nothing is attached to it.
        return ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>).getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, LayoutInflater.from(context), FrameLayout(context), false) as VB
    }

    /**
     * Built once, so repeated show calls reuse the same dialog and the same binding.
     */
    val dialog:CustomDialog by lazy {
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#4D000000"))
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
                override fun onDismiss(dialog: CustomDialog?) {
                    super.onDismiss(dialog)
                    onDismissCallBack()
                }

                override fun onShow(dialog: CustomDialog?) {
                    super.onShow(dialog)
                    onShowCallBack()
                }
            })
            .setCustomView(object : OnBindView<CustomDialog>(viewBinding.root){
                override fun onBind(dialog: CustomDialog, v: View) {
                    onViewCreated(dialog,viewBinding)
                }

            })
    }

    fun show(){
        dialog.show()
    }

    abstract fun onViewCreated(dialog: CustomDialog, v: VB)
    open fun onShowCallBack() {

    }

    open fun onDismissCallBack() {

    }

    /**
     * Has an empty body; nothing in this class calls it.
     */
    open fun dialogWidth() {

    }
}
