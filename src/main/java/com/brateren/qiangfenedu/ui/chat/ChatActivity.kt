/*
 * Works as a short-lived gateway to the customer-service chat. It shows a loading dialog, makes
 * sure the current user is logged in to HXHelper (registering first when needed), then passes the
 * optional MyVisitorTrack from the intent to HXHelper.openChat. Control runs initPage, then
 * register, then login, then openRealChat; an already logged-in user skips straight to
 * openRealChat. Every outcome, success or failure, dismisses the dialog and calls finish, so this
 * screen never stays open.
 */
package com.brateren.qiangfenedu.ui.chat

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.brateren.library_common.activity.CommonActivity
import com.brateren.qiangfenedu.helper.HXHelper
import com.brateren.qiangfenedu.helper.requireLogin
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import java.io.Serializable

/**
 * The password is the MD5 of the mobile number, so every attempt yields the same credentials and
 * the 203 branch can log in with them.
 */
class ChatActivity : CommonActivity() {
    data class MyVisitorTrack(
        val coverImg: String = "",
        val title: String = "",
        val price: String = "",
        val desc: String = "",
    ) : Serializable

    override fun initPage() {
        loadingDialog.show()
        if (HXHelper.isLogin) {
            openRealChat()
        } else {
            //账号ID
            val userName = UserInfoMMKV.mobile
            //密码(此处使用账号ID转MD5)
            val password = EncryptUtils.encryptMD5ToString(userName)
            //注册并登录环信
            HXHelper.register(
                username = userName,
                password = password,
                onRegisterSuccess = {
                    login(userName,password)
                },
                onRegisterFail = { code, message ->
                    // 用户已经注册过
                    if (code == 203) {
                        login(userName,password)
                    } else {
                        // Any other register error ends the flow here; the code and message are
                        // shown in the toast.
                        ToastUtils.showShort("注册失败,请稍后再试(${code}:${message})")
                        loadingDialog.dismiss()
                        finish()
                    }
                }
            )
        }
    }

    /**
     * On success this leads to openRealChat; on failure it toasts, dismisses the dialog and
     * closes, just like a failed registration.
     */
    private fun login(userName: String, password: String){
        HXHelper.login(userName, password, {
            openRealChat()
        }, { code, message ->
            ToastUtils.showShort("登录失败,请稍后再试(${code}:${message})")
            loadingDialog.dismiss()
            finish()
        })
    }

    /**
     * Reads the track back as nullable, so a launch without one passes null to openChat.
     */
    private fun openRealChat(){
        //组建商品信息展示
        val track = intent?.getSerializableExtra(EXTRA_VISITOR_TRACK) as MyVisitorTrack?

        HXHelper.openChat(this, "kefuchannelimid_000000", track)
        // Runs after openChat has been called, so the dialog stays up until the chat has been
        // handed off.
        loadingDialog.dismiss()
        finish()
    }

    companion object {
        private const val EXTRA_VISITOR_TRACK = "visitor_track"

        @JvmStatic
        fun start(
            context: Context?,
            myVisitorTrack: MyVisitorTrack? = null
        ) {
            // The activity is started only inside the requireLogin callback; with a null context,
            // the safe call skips startActivity.
            requireLogin(context) {
                val intent = Intent(context, ChatActivity::class.java)
                // MyVisitorTrack is Serializable so it can travel as an extra; a null track is
                // stored and later read back as null.
                intent.putExtra(EXTRA_VISITOR_TRACK, myVisitorTrack)
                context?.startActivity(intent)
            }
        }
    }
}
