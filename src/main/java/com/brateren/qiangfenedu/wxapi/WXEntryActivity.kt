/*
 * Hands every WeChat SDK intent, whether at creation or on reuse, to the shared API's handleIntent
 * with this activity as the handler. Requests are ignored, and any response closes the activity.
 */
package com.brateren.qiangfenedu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brateren.qiangfenedu.helper.WeiXinHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信回调
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private val api by lazy { WeiXinHelper.WXAPI }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View(this))
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent consistent with the one just handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        finish()
    }
}
