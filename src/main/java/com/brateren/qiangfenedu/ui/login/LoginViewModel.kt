/*
 * Sends the login form and then turns the result into app-wide state. On success the token is
 * stored, the profile fetch starts, LOGIN is published and loginSuccess is set. On failure stored
 * token and user data are wiped, and error code 1100 is sent out on riskEvent with the credentials
 * so the screen can start SMS verification. A later call can pass the verification code, which is
 * added to the form.
 */
package com.brateren.qiangfenedu.ui.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_base.net.NetException
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.auth.TokenEntity
import com.brateren.qiangfenedu.data.entity.user.UserEntity
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.push.AliPushHelper
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.rxjava.rxlife.lifeOnMain
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.RxHttp
import rxhttp.toObservableResponse

class LoginViewModel(application: Application) : CommonViewModel(application) {

    val loginSuccess by lazy { MutableLiveData<Boolean>() }
    val riskEvent = MutableLiveData<Pair<String, String>>()

    /**
     * code defaults to null, and then the form has only mobile and password.
     */
    fun login(username: String, password: String, code: String? = null) {
        val map = mutableMapOf<String, String>().apply {
            put("mobile", username)
            put("password", password)
            if (code != null) {
                put("code", code)
            }
        }

        // lifeOnMain(this) ties the request to this view model's lifecycle and delivers results on
        // the main thread.
        RxHttp.postForm("auth/login/new").addAll(map).toObservableResponse<TokenEntity>()
            .lifeOnMain(this).subscribe(object : DialogObserver<TokenEntity>(this, "登陆中") {
                // The token is saved first, then the profile request starts. LOGIN is published
                // without waiting for that request, so listeners such as LoginActivity may close
                // first; the profile request outlives this screen.
                override fun onSuccess(data: TokenEntity) {
                    // 保存token等信息到本地 供给其他地方使用
                    TokenMMKV.save(data)
                    // 获取个人信息
                    getUserInfo()
                    // 登陆成功后 发布登录状态到全局 方便其他地方
                    LoginStateObserver.publish(LoginStateObserver.LoginState.LOGIN)
                    // Setting value directly works because lifeOnMain delivers callbacks on the
                    // main thread.
                    loginSuccess.value = true
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    // Both stores are wiped on any failure, so no token or profile from an earlier
                    // session stays behind.
                    TokenMMKV.clear()
                    UserInfoMMKV.clear()
                    // 风控
                    if (e is NetException && e.errorCode == 1100) {
                        // Only NetException with error code 1100 starts verification; the Pair
                        // holds (phone, password) in that order, as LoginActivity destructures it.
                        riskEvent.postValue(Pair(username, password))
                    }
                }
            })
    }


    fun getUserInfo() {
        RxHttp.get("auth/me")
            .toObservableResponse<UserEntity>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DialogObserver<UserEntity>(this) {
                // A null nickName is saved as an empty string; the user id is also bound to the
                // push account.
                override fun onSuccess(data: UserEntity) {
                    // 给推送绑定用户id
                    AliPushHelper.bindAccount(data.gUserId)
                    // 数据保存到本地
                    UserInfoMMKV.save( data.nickName?: "", data.gUserId, data.mobile)
                }
            })
    }

}
