/*
 * Profile screen that loads the signed-in user's details through the view model, shows them in
 * item views, lets the user edit and save them, and handles logout and account cancellation.
 * Control flows from initPage, which requests the profile, to the userInfo observer, which fills
 * each item through handle. Saving runs local checks before calling saveUserInfo, and the
 * refreshUserCenter event then closes the screen. Logout and the userCancelEvent both clear the
 * stored user info and token, call HXHelper.exitLogin and publish the EXIT login state.
 */
package com.brateren.qiangfenedu.ui.user

import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.blankj.utilcode.util.KeyboardUtils
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.UserInfoActivityBinding
import com.brateren.qiangfenedu.helper.HXHelper
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.ui.login.register.OTPCodeType
import com.brateren.qiangfenedu.ui.login.register.RegisterActivity
import com.brateren.qiangfenedu.widget.UserInfoItemView
import kotlinx.coroutines.delay

class UserInfoActivity : CommonActivityVBVM<UserInfoActivityBinding, UserInfoViewModel>() {

    override fun initPage() {
        // The result is not returned here; it arrives through the userInfo observer set up in
        // registerObserver.
        viewModel.getUserInfo()

    }


    override fun bindViewEvent() {
        super.bindViewEvent()

        // Logout clears both stores, exits HXHelper, publishes EXIT, opens the login screen and
        // then closes this one; the cancellation observer repeats these steps but opens no login
        // screen.
        viewBinding.tvExitLogin.setOnClickListener {
            UserInfoMMKV.clear()
            TokenMMKV.clear()
            HXHelper.exitLogin()
            LoginStateObserver.publish(LoginStateObserver.LoginState.EXIT)
            Router.simpleRouter().login()
            finish()
        }

        viewBinding.uiiUpdatePwd.setOnSingleClickListener {
            RegisterActivity.start(this,OTPCodeType.FORGET_PASSWORD)
        }
        viewBinding.uiiUserSex.setOnSingleClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Turns the shown value into an index into the list below: 0 for the first label, 1
            // for the second, and -1 for anything else, including an empty value.
            val selectString = viewBinding.uiiUserSex.value.run {
                when (this) {
                    "男" -> 0
                    "女" -> 1
                    else -> -1
                }
            }
            // The order here must match the indices computed above, because the chosen index is
            // read back from this same list.
            val listOf = listOf("男", "女")
            MaterialDialog(this@UserInfoActivity).show {
                title(text = "选择性别")
                cornerRadius(5F)
                listItemsSingleChoice(
                    items = listOf,
                    initialSelection = selectString
                ) { dialog, index, text ->
                    viewBinding.uiiUserSex.value = listOf[index]
                }
            }
        }
        viewBinding.tvUserCancel.setOnSingleClickListener {
            MaterialDialog(this@UserInfoActivity).show {
                title(text = "提示")
                message(text = "是否确认注销\n注销后数据不可恢复，请谨慎操作")
                positiveButton(text = "确认") {
                    // Confirming only asks the view model to cancel the account; local cleanup
                    // waits for userCancelEvent.
                    viewModel.userCancel()
                }
                negativeButton(text = "取消") {
                    dismiss()
                }
            }
        }
        viewBinding.tvSave.setOnSingleClickListener {

            val nickName = viewBinding.uiiNickName.value
            val qq = viewBinding.uiiUserQq.value
            val wx = viewBinding.uiiUserWx.value
            val realName = viewBinding.uiiUserRealName.value
            val sex = viewBinding.uiiUserSex.value
            // Checks run in order, and only the first failing one shows a toast; with both
            // nickname and QQ empty, only the nickname message appears.
            when {
                nickName.isEmpty() -> {
                    toast("请填写正确的用户昵称")
                }
                qq.isEmpty() -> {
                    toast("请填写正确的QQ")
                }
                wx.isEmpty() -> {
                    toast("请填写正确的微信")
                }
                realName.isEmpty() -> {
                    toast("请填写正确的真实姓名")
                }
                // Sex must exactly equal one of the two labels, so a blank value fails here.
                sex.isEmpty() || (sex != "男" && sex != "女") -> {
                    toast("请选择性别")
                }
                else -> {
                    viewModel.saveUserInfo(qq, wx, realName, nickName, sex)
                }
            }
        }
    }

    override fun registerObserver() {
        super.registerObserver()

        viewModel.userInfo.observe(this) { model ->
            handle(viewBinding.uiiNickName, model.nickName, "设置昵称")
            handle(viewBinding.uiiUserMobile, model.mobile, "填写手机号")
            handle(viewBinding.uiiUserQq, model.qq, "填写QQ")
            handle(viewBinding.uiiUserWx, model.weChat, "填写微信")
            handle(viewBinding.uiiUserRealName, model.userName, "填写真实姓名")
            // The "未知" value is shown as empty, so the hint appears and Save rejects it until a
            // sex is chosen.
            handle(viewBinding.uiiUserSex, if (model.sex == "未知") "" else model.sex, "选择性别")

        }
        LiveEventBusCenter.refreshUserCenter.observe(this) {
            // launchWhenResumed holds the toast and finish until the activity is resumed; the
            // screen closes 300 ms after the toast.
            lifecycleScope.launchWhenResumed {
                toast("更新成功")
                delay(300)
                finish()
            }
        }
        LiveEventBusCenter.userCancelEvent.observe(this) {
            UserInfoMMKV.clear()
            TokenMMKV.clear()
            HXHelper.exitLogin()
            LoginStateObserver.publish(LoginStateObserver.LoginState.EXIT)
            finish()
        }

    }

    /** Shows [content] as the item's value, or [hintText] as its hint when content is empty. */
    fun handle(view: UserInfoItemView, content: String?, hintText: String) {
        // Empty or null content changes only the hint, and any value already set stays in place.
        if (!content.isNullOrEmpty()) {
            view.value = content
        } else {
            view.hintText = hintText
        }

    }


}
