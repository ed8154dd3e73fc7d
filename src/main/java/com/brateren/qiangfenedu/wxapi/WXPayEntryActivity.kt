/*
 * Receives WeChat payment callbacks by handing the intent from onCreate or onNewIntent to the
 * shared API's handleIntent, with this activity as the handler that later gets onResp. onResp logs
 * the error code and string, and reports codes 0, -1 and -2 as success, fail and cancel through
 * the pay result delegate. It then closes the activity without an animation.
 */
package com.brateren.qiangfenedu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.brateren.qiangfenedu.delegate.PayResultHandleDelegate
import com.brateren.qiangfenedu.helper.WeiXinHelper
import com.brateren.qiangfenedu.ui.pay.result.PayResult
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy { WeiXinHelper.WXAPI }

    private val payResultHandleDelegate by lazy { PayResultHandleDelegate() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        LogUtils.e(resp?.errCode, resp?.errStr)

        // A null response, or any other code, matches no branch, so no result is reported, but the
        // activity still finishes below.
        when(resp?.errCode){
            0 -> payResultHandleDelegate.handleResult(PayResult.SUCCESS)
            -1 -> payResultHandleDelegate.handleResult(PayResult.FAIL)
            -2 -> payResultHandleDelegate.handleResult(PayResult.CANCEL)
        }
        // Zero for both animations suppresses the exit transition when finish runs.
        overridePendingTransition(0,0);
        finish()
    }
}
