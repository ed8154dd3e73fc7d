/*
 * Posts registration, password-reset, verification-code and image-code form requests through
 * RxHttp and publishes each result to LiveData that the UI observes. Each call builds a form post,
 * turns it into a response observable, binds it to this view model with lifeOnMain, then
 * subscribes. On success, register and reset emit the mobile and password that were submitted, not
 * server data. getCode emits the server data, or false on failure.
 */
package com.brateren.qiangfenedu.ui.login.register

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.ImageCode
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp

class RegisterViewModel(application: Application) : CommonViewModel(application) {

    /**
     * Carries the submitted mobile and password as a pair, so an observer can reuse them after
     * registering.
     */
    val registerSuccess by lazy { MutableLiveData<Pair<String, String>>() }      //获取注册结果LiveData

    val resetSuccess by lazy { MutableLiveData<Pair<String, String>>() }       //获取重置结果LiveData

    val code by lazy { MutableLiveData<Any>() }       //获取验证码结果LiveData

    /**
     * Receives false only when a getCode request fails, separate from the success channel code.
     */
    val codeError by lazy { MutableLiveData<Any>() }

    val imageCode = MutableLiveData<ImageCode>()


    fun register(mobile: String, code: String, password: String) {
        RxHttp.postForm("user/registers")
            .add("mobile", mobile)
            .add("code", code)
            .add("password", password)
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this){
                override fun onSuccess(data: Any) = registerSuccess.postValue(Pair(mobile, password))
            })
    }


    fun reset(mobile: String, code: String, password: String) {
        RxHttp.postForm("user/password")
            .add("mobile", mobile)
            .add("code", code)
            .add("password", password)
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this){
                override fun onSuccess(data: Any) = resetSuccess.postValue(Pair(mobile, password))
            })
    }


    fun getCode(
        mobile: String,
        type: OTPCodeType,
        key: String,
        value: String,
    ) {
        // The key and value arguments are sent unchanged, next to the mobile number and type.type.
        RxHttp
            .postForm("codes/new")
            .add("mobile", mobile)
            .add("type", type.type)
            .add("key", key)
            .add("value", value)
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this){
                override fun onSuccess(data: Any) = code.postValue(data)
                // Runs the base error handling first, then signals the failure through codeError.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    codeError.postValue(false)
                }
            })
    }

    fun getImageCode_2() {
        RxHttp.postForm("number/codes")
            .toObservableResponse<ImageCode>()
            .lifeOnMain(this)
            .subscribe(object : NormalObserver<ImageCode>(){
                override fun onSuccess(data: ImageCode) {
                    imageCode.postValue(data)
                }
            })
    }

}
