/*
 * Lets view models announce page states (loading, content, empty, error, must-login and a loading
 * dialog) through LiveData held in pageStateChange, which an observing page turns into views. Each
 * show or dismiss method posts its argument with postValue, so it can be called from any thread
 * and the value reaches observers later on the main thread. Two posts before that delivery keep
 * only the last value.
 */
package com.brateren.library_base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val pageStateChange : PageStateChange = PageStateChange()

    inner class PageStateChange {
        // Each LiveData is created lazily on first access, whether that access comes from posting
        // or from observing.
        val showLoadingDialog by lazy { MutableLiveData<String>() }
        val dismissLoadingDialog by lazy { MutableLiveData<Boolean>() }
        val showEmpty by lazy { MutableLiveData<LoadingConfigEntity>() }
        val showContent by lazy { MutableLiveData<Boolean>() }
        val showError by lazy { MutableLiveData<LoadingConfigEntity>() }
        val showMustLogin by lazy { MutableLiveData<LoadingConfigEntity>() }
        val showLoading by lazy { MutableLiveData<LoadingConfigEntity>() }
    }

    fun showLoading(loadingConfigEntity: LoadingConfigEntity) {
        pageStateChange.showLoading.postValue(loadingConfigEntity)
    }

    fun showError(loadingConfigEntity: LoadingConfigEntity) {
        pageStateChange.showError.postValue(loadingConfigEntity)
    }

    fun showContent() {
        pageStateChange.showContent.postValue(true)
    }

    fun showEmpty(loadingConfigEntity: LoadingConfigEntity) {
        pageStateChange.showEmpty.postValue(loadingConfigEntity)
    }

    fun showLoadingDialog(msg: String) {
        pageStateChange.showLoadingDialog.postValue(msg)
    }

    fun dismissLoadingDialog() {
        pageStateChange.dismissLoadingDialog.postValue(true)
    }

    fun showMustLogin(loadingConfigEntity: LoadingConfigEntity) {
        pageStateChange.showMustLogin.postValue(loadingConfigEntity)
    }

    /**
     * Carries the text, icons, retry visibility and optional login callback for a state. Every
     * field has a default, so LoadingConfigEntity() alone is valid.
     */
    data class LoadingConfigEntity(
        var loadingMessage: String = "加载中...",
        var emptyIcon: Int = -1,
        var emptyMessage: String = "数据为空",
        var errorIcon: Int = -1,
        var errorMessage: String = "出错了",
        var showErrorRetry: Boolean = true,
        var loginCall : (()->Unit)? = null
    )

}
