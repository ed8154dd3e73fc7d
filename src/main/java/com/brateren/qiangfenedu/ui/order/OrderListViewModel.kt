/*
 * Loads orders ten per page from "user/orders" and keeps every loaded page in one growing list
 * that is posted to orderData. The page counter and that list are shared between calls: a refresh
 * resets both, any other call advances the page, and a failed non-refresh load steps it back.
 */
package com.brateren.qiangfenedu.ui.order

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.order.OrderItemEntity
import com.brateren.qiangfenedu.rxobserver.PagerDataObserver
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rxhttp.RxHttp

class OrderListViewModel(application: Application) : CommonViewModel(application) {


    val orderData: MutableLiveData<MutableList<OrderItemEntity>> by lazy { MutableLiveData() }

    val finalPageData = mutableListOf<OrderItemEntity>()

    /**
     * Starts at 0 so the first non-refresh call requests page 1; for example, three load-mores
     * after that request pages 2, 3 and 4.
     */
    private var page = 0
    fun getOrderList(status: Int = 0, refreshLayout: RefreshLayout? = null) {
        // A pull-to-refresh restarts from the first page; anything else loads the next page
        if (refreshLayout?.isRefreshing == true) {
            page = 1
            finalPageData.clear()
        } else {
            page++
        }

        // A negative status leaves the status parameter out of the query.
        val query = if (status >= 0) {
            mutableMapOf(
                "page" to page,
                "perpage" to 10,
                "status" to status,
            )
        } else {
            mutableMapOf<String, Any>(
                "page" to page,
                "perpage" to 10,
            )
        }
        RxHttp.get("user/orders")
            .addAll(query)
            .toObservableResponseCommonListResponse(OrderItemEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : PagerDataObserver<OrderItemEntity>(this, refreshLayout) {
                override fun onSuccess(data: List<OrderItemEntity>) {
                    // Pages are appended in arrival order, and the same list instance is posted
                    // each time, so observers see all pages loaded so far.
                    finalPageData.addAll(data)
                    orderData.postValue(finalPageData)
                }

                override fun onFailure(e: Throwable) {
                    // A page that failed to load is asked for again by the next load.
                    if (refreshLayout?.isRefreshing != true) page--
                }

            })
    }

}
