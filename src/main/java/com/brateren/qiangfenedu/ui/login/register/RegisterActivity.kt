/*
 * Runs one screen that handles verification codes for registration, password reset and risk-check
 * login, choosing its layout and submit action from the OTPCodeType given in the launch intent. On
 * set-up it asks for an image code. The image code's key and the typed answer must both be present
 * before a verification code can be requested. Results come back through the view models'
 * observable fields: success closes the activity, a code error reloads the image code, and a sent
 * code locks the resend button for 60 seconds.
 */
package com.brateren.qiangfenedu.ui.login.register

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.data.entity.ImageCode
import com.brateren.qiangfenedu.databinding.LoginRegisterActivityBinding
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.observer.RegisterSuccessObserver
import com.brateren.qiangfenedu.router.JumpType
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.ui.login.LoginViewModel
import kotlinx.coroutines.delay

class RegisterActivity : CommonActivityVBVM<LoginRegisterActivityBinding, RegisterViewModel>() {

    /**
     * Holds the latest image code from viewModel.imageCode. It stays null until the first one
     * arrives, which blocks the code request below; its key is sent along with the typed answer.
     */
    private var imageCodeData: ImageCode? = null
    private val loginViewModel: LoginViewModel by viewModels()

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_MOBILE = "mobile"
        private const val EXTRA_PWD = "pwd"

        // The type is stored as a Serializable enum and read back by the lazy type property.
        // Mobile and pwd may be null; they are then read as empty strings.
        fun start(context: Context, type: OTPCodeType, mobile: String? = null, pwd: String? = null) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_MOBILE, mobile)
            intent.putExtra(EXTRA_PWD, pwd)
            context.startActivity(intent)
        }
    }


    /**
     * Throws if the activity was started without a type extra, because a null result cannot be
     * cast to the non-null type.
     */
    private val type by lazy {
        intent.getSerializableExtra(EXTRA_TYPE) as OTPCodeType
    }

    private val mobile by lazy {
        intent.getStringExtra(EXTRA_MOBILE)?:""
    }
    private val pwd by lazy {
        intent.getStringExtra(EXTRA_PWD)?:""
    }


    /**
     * Each branch sets the title, the button text and which inputs show. For RISK_LOGIN the phone
     * number is fixed from the launch extra and the password field is hidden, because the password
     * passed in at launch is reused. Every type then requests an image code.
     */
    override fun initPage() {
        if (type == OTPCodeType.REGISTER) {
            viewBinding.title.text = "注册账号"
            viewBinding.stvRegister.text = "注册"
            viewBinding.agreementArea.visibility = View.VISIBLE
            SpanUtils.with(viewBinding.checkAgreement)
                .append("我已阅读并同意学优")
                .append("《用户协议》")
                .setClickSpan(ColorUtils.getColor(ResourceUtils.getColorIdByName("app_main_color")), true) {
                    Router.navigation(this, JumpType.WEB_VIEW, mapOf("url" to "https://app-web.edu.example/agreement/PrivilegePrivacy/"))
                }
                .append("和")
                .append("《隐私政策》")
                .setClickSpan(ColorUtils.getColor(ResourceUtils.getColorIdByName("app_main_color")), true) {
                    Router.navigation(this, JumpType.WEB_VIEW, mapOf("url" to "https://app-web.edu.example/agreement/PrivacyClause/"))
                }
                .create()
        } else if(type == OTPCodeType.FORGET_PASSWORD) {
            viewBinding.title.text = "重置密码"
            viewBinding.stvRegister.text = "确认重置"
            viewBinding.agreementArea.visibility = View.GONE
        } else if( type == OTPCodeType.RISK_LOGIN){
            viewBinding.title.text = "登录验证"
            viewBinding.etMobile.isEnabled = false
            viewBinding.etMobile.setText(mobile)
            viewBinding.etPwd.visibility = View.GONE
            viewBinding.stvRegister.text = "登录"
            viewBinding.agreementArea.visibility = View.GONE
        }
        viewModel.getImageCode_2()
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        // Checks run in order: phone format, image code loaded, image code typed. Only the first
        // failing check shows a message.
        viewBinding.stvRetryCode.setOnClickListener {
            val mobile = viewBinding.etMobile.text.toString()
            val code = viewBinding.etImageCode.text.toString()
            if(mobile.isEmpty() || !RegexUtils.isMobileSimple(mobile)){
                toast("请输入正确手机号")
            } else if (imageCodeData == null){
                toast("验证码信息异常，请退出重新注册")
            } else if(code.isEmpty()){
                toast("请输入图片验证码")
            } else {
                imageCodeData?.let {
                    viewModel.getCode(mobile, type, it.key, code)
                }
            }
        }

        viewBinding.stvRegister.setOnClickListener {
            val code = viewBinding.etCode.text.toString()
            val mobile = viewBinding.etMobile.text.toString()
            val pwd = viewBinding.etPwd.text.toString()
            // inputCheck already shows its own message, so the listener just stops here.
            if(!inputCheck(mobile, code, pwd)) {
                return@setOnClickListener
            }

            when (type) {
                OTPCodeType.REGISTER -> {
                    // Only registration needs the agreement box ticked; reset and risk login hide
                    // that area.
                    if (!viewBinding.checkAgreement.isChecked) {
                        toast("请勾选并同意下发协议")
                        return@setOnClickListener
                    }
                    viewModel.register(mobile, code, pwd)
                }
                OTPCodeType.FORGET_PASSWORD -> {
                    viewModel.reset(mobile, code, pwd)
                }
                OTPCodeType.RISK_LOGIN -> {
                    // Uses the number and password passed in at launch rather than the text
                    // fields; only the typed code comes from the screen.
                    loginViewModel.login(this.mobile, this.pwd, code)
                }
                else -> {}
            }
        }

        viewBinding.imageCode.setOnSingleClickListener {
            viewModel.getImageCode_2()
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.registerSuccess.observe(this) {
            toast("注册成功")
            // Passes the view model's pair on to RegisterSuccessObserver before closing, so its
            // subscribers get the result as this screen finishes.
            RegisterSuccessObserver.publish(it.first, it.second)
            finish()
        }

        viewModel.resetSuccess.observe(this) {
            toast("重置成功")
            RegisterSuccessObserver.publish(it.first, it.second)
            finish()
        }

        viewModel.code.observe(this) {
            toast("短信发送成功")
            startCountDown()
        }

        viewModel.imageCode.observe(this) {
            imageCodeData = it
            val base64Code = it.img
            // Expects img to have a prefix before a comma, so "head,payload" decodes "payload". A
            // value with no comma makes index 1 throw.
            val bytes = EncodeUtils.base64Decode(base64Code.split(",")[1])
            Glide.with(this).load(bytes).into(viewBinding.imageCode)
        }

        loginViewModel.loginSuccess.observe(this){
            // A false result leaves the screen open for another try.
            if(it){
                toast("登录成功")
                finish()
            }
        }

        viewModel.codeError.observe(this){
            // A failed code request reloads the image code and clears the old answer, which would
            // not match the new image.
            viewModel.getImageCode_2()
            viewBinding.etImageCode.setText("")
        }

    }



    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        // The loop is tied to the activity lifecycle, so it stops when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            var countDown = 60
            while (countDown > 0) {
                // The count drops before it is shown, so the button reads 59s down to 0s. After
                // the last one-second delay, the button is re-enabled about 60 seconds after the
                // start.
                countDown--
                viewBinding.stvRetryCode.text = "${countDown}s 后重试"
                viewBinding.stvRetryCode.isEnabled = false
                delay(1000)
            }
            viewBinding.stvRetryCode.isEnabled = true
            viewBinding.stvRetryCode.text = "获取验证码"
        }
    }

    /**
     * Returns false after showing a message for the first missing or invalid input. The password
     * is required only outside RISK_LOGIN, where its field is hidden.
     */
    private fun inputCheck(mobile:String, code:String, pwd:String):Boolean {
        if(mobile.isEmpty() || !RegexUtils.isMobileSimple(mobile)){
            toast("请输入正确手机号")
            return false
        } else if(code.isEmpty()){
            toast("请输入验证码")
            return false
        } else if (type != OTPCodeType.RISK_LOGIN && pwd.isEmpty()){
            toast("请输入密码")
            return false
        }
        return true
    }
}
