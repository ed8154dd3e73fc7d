/*
 * Fetches the user-center payload from "/user/center", caches the user's nickname, id and mobile
 * through UserInfoMMKV, then publishes the whole payload to userCenterData for observers.
 */
package com.brateren.qiangfenedu.ui.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.user.UserCenterEntity
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp

class UserViewModel(application: Application) : CommonViewModel(application) {


    val userCenterData: MutableLiveData<UserCenterEntity> by lazy { MutableLiveData() }

    fun fetchUserCenter() {
        RxHttp.get("/user/center")
            .toObservableResponse<UserCenterEntity>()
            .lifeOnMain(this)
            .subscribe(object : NormalObserver<UserCenterEntity>() {
                override fun onSuccess(data: UserCenterEntity) {
                    data.user?.let {
                        // A missing user skips the cache write but the payload is still posted; a
                        // null nickname is stored as an empty string.
                        UserInfoMMKV.save(it.nickName ?: "", it.userId, it.mobile)
                    }
                    userCenterData.postValue(data)
                }

            })
    }

}
