/*
 * Pops a full-screen promotional image that, when tapped, closes itself and routes to the given
 * url through Router. The image source and the target url are supplied per call, so one instance
 * can show different events.
 */
package com.brateren.qiangfenedu.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brateren.qiangfenedu.databinding.EventDialogBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.router.Router

class EventDialog {
    fun show(context: Context, url: String, img: String) {
        val binding = EventDialogBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context),
            false
        )

        CustomDialog.build()
            .setMaskColor(Color.parseColor("#4D000000"))
            .setCustomView(object : OnBindView<CustomDialog>(binding.root) {

                override fun onBind(dialog: CustomDialog, v: View) {
                    // The image loads inside onBind, so it starts only once the dialog view is
                    // bound.
                    binding.img.loadUrl(img)

                    binding.img.setOnClickListener {
                        // Dismissing first keeps the dialog from staying over the screen Router
                        // opens.
                        dialog.dismiss()
                        Router.navigation(context, url)
                    }
                }

            })
            .show()

    }
}
