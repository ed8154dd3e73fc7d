/*
 * Shows how a payment ended. start puts a PayResult into the Intent, and initPage reads it back to
 * choose the icon and caption. The toolbar's end action closes the screen.
 */
package com.brateren.qiangfenedu.ui.pay.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brateren.library_common.activity.CommonActivityVB
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.PayResultActivityBinding

class PayResultActivity : CommonActivityVB<PayResultActivityBinding>() {

    /**
     * Read lazily on first use in initPage. The cast throws if the extra is missing, because
     * getSerializableExtra then returns null.
     */
    private val result: PayResult by lazy {
        intent.getSerializableExtra(EXTRA_PAY_RESULT) as PayResult
    }

    companion object {

        private const val EXTRA_PAY_RESULT = "pay_result"

        @JvmStatic
        fun start(context: Context, result: PayResult) {
            val intent = Intent(context, PayResultActivity::class.java)
            intent.putExtra(EXTRA_PAY_RESULT, result)
            // A context that is not an Activity has no task to join, so starting an activity from
            // it needs the new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initPage() {
        when (result) {
            PayResult.SUCCESS -> {
                viewBinding.imgPayStateIcon.setImageResource(R.drawable.ic_pay_success)
                viewBinding.tvPayStateText.setText("支付成功")
            }
            PayResult.FAIL -> {
                viewBinding.imgPayStateIcon.setImageResource(R.drawable.ic_pay_fail)
                viewBinding.tvPayStateText.setText("支付失败")
            }
            // Cancel reuses the failure icon; only its caption differs.
            PayResult.CANCEL -> {
                viewBinding.imgPayStateIcon.setImageResource(R.drawable.ic_pay_fail)
                viewBinding.tvPayStateText.setText("取消支付")
            }
        }
        viewBinding.toolbar.setEndListener {
            finish()
        }
    }
}
