/*
 * A tappable group-buy rules strip that inflates its own layout and opens a help dialog whenever
 * the strip is clicked. The dialog is created on the first tap and reused for every later tap.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brateren.qiangfenedu.databinding.WidgetBuyGroupRuleBinding
import com.brateren.qiangfenedu.dialog.BuyGroupHelpDialog

class BuyGroupRuleView constructor(mContext: Context, attr: AttributeSet?) :
    FrameLayout(mContext, attr) {

    private val viewBinding =
        WidgetBuyGroupRuleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Built lazily, so a strip that is never tapped never creates the dialog.
     */
    private val buyGroupHelpDialog: BuyGroupHelpDialog by lazy {
        BuyGroupHelpDialog(
            context
        )
    }

    var peopleNumber: Int = 0
        set(value) {
            field = value
            viewBinding.tvAskPeopleNumber.text = "邀请2位好友即可拼团购买"
        }

    init {
        this.setOnClickListener {
            buyGroupHelpDialog.show()
        }
    }
}
