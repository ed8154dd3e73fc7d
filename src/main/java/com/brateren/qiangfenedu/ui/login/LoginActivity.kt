/*
 * Login screen that checks phone and password locally before handing them to LoginViewModel.login,
 * and opens RegisterActivity for sign-up, password reset or risk-control SMS verification. After
 * setup it reacts to three event sources: a register-success broadcast that fills in the fields,
 * the global login state that closes the screen on LOGIN, and the view model's riskEvent that
 * starts the OTP flow with the same credentials. The agreement checkbox label is built from spans
 * whose two links open web pages through Router. The screen slides in on open and slides down on
 * close.
 */
package com.brateren.qiangfenedu.ui.login

import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.LoginActivityBinding
import com.brateren.qiangfenedu.ktx.clickStyleChange
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.observer.RegisterSuccessObserver
import com.brateren.qiangfenedu.router.JumpType
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.ui.login.register.OTPCodeType
import com.brateren.qiangfenedu.ui.login.register.RegisterActivity

class LoginActivity : CommonActivityVBVM<LoginActivityBinding, LoginViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // 向上进入的动画
        overridePendingTransition(R.anim.slide_down_in, R.anim.anim_none)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        // The exit transition must be overridden right after super.finish() to apply to this
        // close; called earlier, the default animation would play.
        super.finish()
        // 页面退出无动画  下滑关闭动画
        overridePendingTransition(R.anim.anim_none, R.anim.slide_down_out)
    }

    override fun initPage() {
        viewBinding.stvLogin.clickStyleChange()
        // 登录
        viewBinding.stvLogin.setOnSingleClickListener {
            val username = viewBinding.userName.text.toString().trim()
            val password = viewBinding.pwd.text.toString().trim()
            // Checks run in order (phone, password, agreement) and each returns early, so only the
            // first failure is toasted; for example, a valid phone with an empty password shows
            // only the password toast even if the box is unchecked. The phone must also pass
            // RegexUtils.isMobileSimple.
            if (username.isEmpty() || username.isBlank() || !RegexUtils.isMobileSimple(username)) {
                toast("请输入正确的手机号")
                return@setOnSingleClickListener
            }
            if (password.isEmpty() || password.isBlank()) {
                toast("请输入密码")
                return@setOnSingleClickListener
            }
            if (!viewBinding.checkAgreement.isChecked) {
                toast("请勾选并同意下方协议")
                return@setOnSingleClickListener
            }

            // No code argument is passed, so the request carries no "code" field.
            viewModel.login(username, password)
        }
        // 注册
        viewBinding.stvRegister.setOnSingleClickListener {
            // Registration and password reset share RegisterActivity; only the OTPCodeType
            // differs.
            RegisterActivity.start(this, OTPCodeType.REGISTER)
        }

        // 忘记密码
        viewBinding.stvReset.setOnSingleClickListener {
            RegisterActivity.start(this, OTPCodeType.FORGET_PASSWORD)
        }

        // 富文本设置
        SpanUtils.with(viewBinding.checkAgreement)
            .append("我已阅读并同意示例")
            .append("《用户协议》").setClickSpan(
                ColorUtils.getColor(ResourceUtils.getColorIdByName("app_main_color")), true
            ) {
                // Each span link has its own click handler, so tapping a link opens its page
                // through Router as a web view.
                Router.navigation(
                    this, JumpType.WEB_VIEW,
                    mapOf("url" to "https://app-web.example/agreement/PrivilegePrivacy/")
                )
            }.append("和")
            .append("《隐私政策》").setClickSpan(
                ColorUtils.getColor(ResourceUtils.getColorIdByName("app_main_color")), true
            ) {
                Router.navigation(
                    this, JumpType.WEB_VIEW,
                    mapOf("url" to "https://app-web.example/agreement/PrivacyClause/")
                )
            }.create()

    }


    /**
     * All three subscriptions are tied to this screen's lifecycle. The login-state handler closes
     * the screen on LOGIN, which the view model publishes right after saving the token. The
     * riskEvent handler passes the same phone and password on to the RISK_LOGIN verification flow.
     */
    override fun registerObserver() {
        super.registerObserver()
        // 注册成功
        RegisterSuccessObserver.subscribe(lifecycle) { phone, password ->
            viewBinding.userName.setText(phone)
            // After a successful registration both fields are prefilled, so the user only has to
            // tap login.
            viewBinding.pwd.setText(password)
        }

        // 登录状态
        LoginStateObserver.subscribe(lifecycle) { states ->

            if (states == LoginStateObserver.LoginState.LOGIN) {
                // 登陆成功
                finish()
            }
        }

        // 风控
        viewModel.riskEvent.observe(this) { (phone, password) ->
            // 跳转短信验证码
            RegisterActivity.start(this, OTPCodeType.RISK_LOGIN, phone, password)
        }
    }
}
