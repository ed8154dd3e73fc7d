/*
 * Loads the parcel list page by page from /user/book/jobs and keeps every loaded item in one
 * growing list. That list is published through expressData. The page field records the last page
 * that loaded successfully and changes only in onSuccess. A failed request therefore leaves it
 * unchanged, and the next call asks for the same page again.
 */
package com.brateren.qiangfenedu.ui.express

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.express.ExpressItemEntity
import com.brateren.qiangfenedu.rxobserver.PagerDataObserver
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rxhttp.RxHttp

class ExpressViewModel(application: Application) : CommonViewModel(application) {

    private var page = 0
    /**
     * The one list that is posted to expressData on every success.
     */
    private val finalExpressData = mutableListOf<ExpressItemEntity>()
    val expressData = MutableLiveData<List<ExpressItemEntity>>()

    /**
     * The page starts at 0. A pull-to-refresh resets it to 1 and clears the list. Any other call
     * requests the next page and adds one once it loads, e.g. first load 1, load-more 2, refresh 1 again.
     */
    fun getExpressList(refreshLayout: RefreshLayout? = null, perpage: Int = 10) {
        // The requested page is captured so the callback records the page that was actually
        // fetched, even if page changes later.
        val requestPage: Int
        if (refreshLayout?.isRefreshing == true) {
            page = 1
            requestPage = 1
            // The list is emptied before the request, so page 1 starts a fresh list instead of
            // being added after old items.
            finalExpressData.clear()
        } else {
            requestPage = page + 1
        }
        RxHttp.get("/user/book/jobs")
            .add("page", requestPage)
            .add("perpage", perpage)
            .toObservableResponseCommonListResponse(ExpressItemEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : PagerDataObserver<ExpressItemEntity>(this, refreshLayout) {
                override fun onSuccess(data: List<ExpressItemEntity>) {
                    // For example, with page 2 loaded, load-more requests 3, and only on success
                    // does page become 3.
                    page = requestPage
                    finalExpressData.addAll(data)
                    // The same list instance is posted each time, holding all items from page 1 up
                    // to page.
                    expressData.postValue(finalExpressData)
                }

            })
    }
}
