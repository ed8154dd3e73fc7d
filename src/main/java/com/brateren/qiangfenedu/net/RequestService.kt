/*
 * Provides a login built on RxHttp. It form-posts mobile and password to API.Auth.login and
 * returns an observable of the parsed TokenEntity. That observable delivers on the main thread and
 * is tied to the given rxlife Scope.
 */
package com.brateren.qiangfenedu.net

import com.brateren.qiangfenedu.data.entity.auth.TokenEntity
import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.Scope
import com.rxjava.rxlife.lifeOnMain

import rxhttp.RxHttp
import rxhttp.toObservableResponse

object RequestService {
    fun loginA(
        scope: Scope,
        mobile: String,
        password: String
    ): ObservableLife<TokenEntity> {
        val responseBean = RxHttp.postForm(API.Auth.login)
            .add("mobile", mobile)
            .add("password", password)
            .toObservableResponse<TokenEntity>()
            .lifeOnMain(scope)
        return responseBean
    }
}
