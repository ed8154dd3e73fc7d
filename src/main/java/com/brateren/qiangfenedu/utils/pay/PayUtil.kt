package com.brateren.qiangfenedu.utils.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.brateren.qiangfenedu.data.entity.order.PayEntity
import com.brateren.qiangfenedu.delegate.PayResultHandleDelegate
import com.brateren.qiangfenedu.helper.WeiXinHelper
import com.brateren.qiangfenedu.ui.pay.result.PayResult
import com.kongzue.dialogx.dialogs.BottomMenu
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * Description：选择支付方式、调起支付
 * Results end in PayResultHandleDelegate, which publishes them and opens PayResultActivity.
 * WeChat answers later through wxapi/WXPayEntryActivity.
 */
object PayUtil {

    private val payResultHandleDelegate by lazy { PayResultHandleDelegate() }

    /**
     * 支付方式选择弹窗
     */
    fun choosePayType(callBack: (PayType) -> Unit) {
        val types = PayType.values()
        BottomMenu.show(types.map { it.info }.toTypedArray())
            .setOnMenuItemClickListener { _, _, index ->
                callBack(types[index])
                false
            }
    }

    /**
     * 调起支付；免费课程的订单由服务端直接完成
     */
    fun pay(activity: Activity, payEntity: PayEntity, isFree: Boolean) {
        if (isFree) {
            payResultHandleDelegate.handleResult(PayResult.SUCCESS)
            return
        }
        when (payEntity.type) {
            PayType.ALI_PAY_APP.value -> aliPay(activity, payEntity.alipayAppPay)
            PayType.WX_PAY_APP.value -> wxPay(payEntity.wechatAppPay)
            else -> payResultHandleDelegate.handleResult(PayResult.FAIL)
        }
    }

    /**
     * 支付宝：payV2 blocks, so it runs off the main thread. 9000 paid, 6001 cancelled, others failed.
     */
    private fun aliPay(activity: Activity, orderInfo: String) {
        Thread {
            val result = PayTask(activity).payV2(orderInfo, true)
            val state = when (result["resultStatus"]) {
                "9000" -> PayResult.SUCCESS
                "6001" -> PayResult.CANCEL
                else -> PayResult.FAIL
            }
            activity.runOnUiThread { payResultHandleDelegate.handleResult(state) }
        }.start()
    }

    /**
     * 微信：the result comes back to WXPayEntryActivity; a request WeChat did not take fails here.
     */
    private fun wxPay(wechatAppPay: PayEntity.WechatAppPay) {
        val req = PayReq().apply {
            appId = wechatAppPay.appId
            partnerId = wechatAppPay.partnerid
            prepayId = wechatAppPay.prepayid
            packageValue = wechatAppPay.packageX
            nonceStr = wechatAppPay.noncestr
            timeStamp = wechatAppPay.timestamp
            sign = wechatAppPay.sign
        }
        if (!WeiXinHelper.WXAPI.sendReq(req)) {
            payResultHandleDelegate.handleResult(PayResult.FAIL)
        }
    }
}
