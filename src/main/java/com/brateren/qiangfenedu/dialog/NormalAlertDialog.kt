/*
 * Declares an alert dialog on BaseDialogX using DialogNormalAlertBinding; onViewCreated binds
 * nothing, so the layout shows unchanged.
 */
package com.brateren.qiangfenedu.dialog

import android.content.Context
import com.kongzue.dialogx.dialogs.CustomDialog
import com.brateren.qiangfenedu.databinding.DialogNormalAlertBinding

class NormalAlertDialog(context: Context) :
    BaseDialogX<DialogNormalAlertBinding>(context) {
    override fun onViewCreated(dialog: CustomDialog, v: DialogNormalAlertBinding) {
    }

}
