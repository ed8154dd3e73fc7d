/*
 * Wraps three account calls to the auth endpoints, each built with RxHttp, tied to this
 * ViewModel's lifetime through lifeOnMain and handled only in a DialogObserver's onSuccess. The
 * fetched profile reaches the UI through the userInfo LiveData and is also persisted. The edit and
 * deletion calls report success only by posting true on a LiveEventBusCenter channel for other
 * screens to react to.
 */
package com.brateren.qiangfenedu.ui.user

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.user.UserEntity
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp

class UserInfoViewModel(application: Application) : CommonViewModel(application) {

    /**
     * Created lazily so observers and getUserInfo share one instance; it holds no value until the
     * first successful fetch.
     */
    val userInfo by lazy { MutableLiveData<UserEntity>() }


    // Distinct JVM name so it does not clash with the userInfo getter
    @SuppressLint("CheckResult")
    @JvmName("getUserInfo_2")
    fun getUserInfo() {
        RxHttp.get("auth/me")
            .toObservableResponse<UserEntity>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<UserEntity>(this) {
                override fun onSuccess(data: UserEntity) {
                    userInfo.postValue(data)
                    // A null nickname is stored as an empty string, while the ID and mobile are
                    // passed on as received.
                    UserInfoMMKV.save(data.nickName ?: "", data.gUserId, data.mobile)
                }

            })
    }

    /**
     * 保存用户信息
     */
    fun saveUserInfo(qq: String, wechat: String, userName: String, nickName: String, sex: String) {
        val userInfoMap = mapOf(
            "qq" to qq,
            "wechat" to wechat,
            "userName" to userName,
            "nickName" to nickName,
            "sex" to sex,
        )
        // Sent as a PUT form body, and all five fields are included even when a value is empty.
        RxHttp.putForm("/auth/info").addAll(userInfoMap)
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this) {
                override fun onSuccess(data: Any) {
                    LiveEventBusCenter.refreshUserCenter.post(true)
                }
            })
    }

    /**
     * 用户注销
     */
    fun userCancel() {
        RxHttp.deleteForm("/auth/user")
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this) {
                override fun onSuccess(data: Any) {
                    LiveEventBusCenter.userCancelEvent.post(true)
                }
            })
    }

}
