package com.brateren.qiangfenedu.ui.aboutus

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.AboutUsActivityBinding
import com.brateren.qiangfenedu.dialog.AppUpdateDialog
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.mmkv.DebugMMKV
import com.brateren.qiangfenedu.router.JumpType
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.utils.DeviceApiUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AboutUsActivity : CommonActivityVBVM<AboutUsActivityBinding, AboutUsViewModel>() {

    //调试入口的连续点击次数
    private var clickCont = 0

    override fun initPage() {
        viewBinding.imgAppLogo.setImageResource(R.mipmap.app_logo)
        // Shows the version name and version code joined by a dash, for example "v1.2.3-45".
        viewBinding.tvVersionName.text =
            "v${AppUtils.getAppVersionName()}-${AppUtils.getAppVersionCode()}"
        // Each setClickSpan styles and links only the text appended just before it, in the main
        // color and underlined.
        SpanUtils.with(viewBinding.tvCompanyInfo)
            .append("《用户协议》")
            .setClickSpan(
                ContextCompat.getColor(this@AboutUsActivity, R.color.app_main_color),
                true
            ) {
                Router.navigation(
                    this@AboutUsActivity,
                    JumpType.WEB_VIEW,
                    mapOf("url" to "https://app-web.company.example/agreement/PrivilegePrivacy/")
                )
            }
            .append("和").append("《隐私政策》")
            .setClickSpan(
                ContextCompat.getColor(this@AboutUsActivity, R.color.app_main_color),
                true
            ) {
                Router.navigation(
                    this@AboutUsActivity,
                    JumpType.WEB_VIEW,
                    mapOf("url" to "https://app-web.company.example/agreement/PrivacyClause/")
                )
            }
            .appendLine()
            .append("示例科技有限公司 ")
            .append("京ICP备00000000号-1")
            .setClickSpan(
                ContextCompat.getColor(this@AboutUsActivity, R.color.app_main_color),
                true
            ) {
                Router.navigation(
                    this@AboutUsActivity,
                    JumpType.SYSTEM_BROWSER,
                    mapOf("url" to "https://beian.miit.gov.cn/#/Integrated/index")
                )
            }
            .append(" 版权所有").appendLine()
            .append("@2016-${TimeUtils.getValueByCalendarField(java.util.Calendar.YEAR)} Example All Right Reserved")
            .create()
        viewBinding.tvWeiboContent.text = "示例微博账号"
        viewBinding.tvEmailContent.text = "support@company.example"
        viewBinding.tvWeixinContent.text = "示例公众号"
        viewBinding.tvWebsiteContent.text = "https://www.company.example/"
        // This silent check on opening never shows a dialog; an error hides the marker just as "no
        // update" does.
        DeviceApiUtil.device(
            this,
            hasUpdate = { viewBinding.tvCheckVersionContent.show() },
            noUpdate = { viewBinding.tvCheckVersionContent.hide() },
            error = { viewBinding.tvCheckVersionContent.hide() }
        )
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.stvCheckVersion.setOnSingleClickListener {
            // A manual check shows AppUpdateDialog with the device result, or a toast for no
            // update and for errors.
            DeviceApiUtil.device(
                this,
                hasUpdate = { device ->
                    AppUpdateDialog(this, this).show(device)
                },
                noUpdate = { toast("没有更新版本") },
                error = { throwable -> toast("出错了 ${throwable.message}") })
        }

        //切换Dev/Prod环境
        viewBinding.debugView.setOnClickListener {
            detectClick { DebugMMKV.toggleEnv() }
        }
    }

    // 10秒内连续点击达到15次时执行block
    private fun detectClick(block: () -> Unit) {
        // Each tap adds one to the counter, so the block runs on the 15th tap and again on every
        // later tap until the counter is reset.
        if (++clickCont >= 15) {
            block()
        }
        // Every tap starts its own 10 s reset, so the earliest pending reset clears the count. The
        // 15 taps must therefore land within 10 s of the first tap after a reset; the jobs end
        // with the lifecycle.
        lifecycleScope.launch {
            delay(10000)
            clickCont = 0
        }
    }

}
