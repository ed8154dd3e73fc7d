/*
 * Drives a course search screen. postSearch announces searches through searchAction, and
 * getSearchHistory and addSearchHistory read and write the "user/history" endpoint. search fetches
 * pages of results from "es/search" into finalSearchResultData and tracks the current page in
 * page. It reads the passed RefreshLayout to tell a first load from a pull-to-refresh or a
 * load-more, then reports through pageStateChange or by finishing that layout. Every request is
 * bound to this ViewModel with lifeOnMain.
 */
package com.brateren.qiangfenedu.ui.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.net.CommonListResponse
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.search.SearchResultItemEntity
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.brateren.qiangfenedu.rxobserver.handle
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import rxhttp.RxHttp
import rxhttp.toObservableResponse

class SearchViewModel(application: Application) : CommonViewModel(application) {

    companion object {
        const val SEARCH_FILTER_TIME = "time"
        const val SEARCH_FILTER_PRICE = "price"

        const val SEARCH_SORT_ASC = "asc"
        const val SEARCH_SORT_DESC = "desc"

        const val SEARCH_TYPE_ACCURATE = "accurate"
        const val SEARCH_TYPE_ELASTIC = "elastic"
    }

    /**
     * Payload posted to searchAction for observers to act on; postSearch picks searchType from
     * whether searchId is present.
     */
    data class SearchParams(
        var title: String,
        var searchId: String? = null,
        var searchType: String = SEARCH_TYPE_ELASTIC
    )


    val searchAction by lazy { MutableLiveData<SearchParams>() }
    val historyData by lazy { MutableLiveData<List<String>>() }
    val searchResultData by lazy { MutableLiveData<List<SearchResultItemEntity>>() }
    /**
     * Holds every page loaded since the last reset. The same list instance is posted to
     * searchResultData each time, so observers receive one list whose contents keep changing.
     */
    val finalSearchResultData = mutableListOf<SearchResultItemEntity>()
    /**
     * One-based number of the last requested page; raised before a load-more and lowered again if
     * that request fails.
     */
    var page = 1
    var loadingConfigEntity: BaseViewModel.LoadingConfigEntity =
        LoadingConfigEntity(emptyMessage = "没有找到相关课程")

    /**
     * A non-empty searchId selects accurate search, while null or empty selects elastic;
     * postSearch("x") posts SearchParams("x", null, "elastic").
     */
    fun postSearch(title: String, searchId: String? = null) {
        searchAction.postValue(
            if (searchId.isNullOrEmpty()) {
                SearchParams(title, searchId, SEARCH_TYPE_ELASTIC)
            } else {
                SearchParams(title, searchId, SEARCH_TYPE_ACCURATE)
            }
        )
    }

    /**
     * Only a successful response reaches historyData; failures are left to NormalObserver.
     */
    fun getSearchHistory() {
        RxHttp.get("user/history")
            .toObservableResponseList<String>(String::class.java)
            .lifeOnMain(this).subscribe(object : NormalObserver<List<String>>() {
                override fun onSuccess(data: List<String>) {
                    historyData.postValue(data)
                }
            })
    }

    /**
     * The mode comes from refreshLayout: isLoading means load-more and isRefreshing means refresh.
     * Neither, or a null layout, means a first load, which drives the full-page loading, empty and
     * error states.
     */
    fun search(
        content: String,
        isAddHistory: Boolean = false,
        type: String = SEARCH_TYPE_ELASTIC,
        filter: String? = null,
        sort: String? = null,
        refreshLayout: RefreshLayout? = null,
    ) {
        if (isAddHistory) {
            addSearchHistory(content)
        }
        val isLoadMore = refreshLayout?.isLoading ?: false
        val isRefresh = refreshLayout?.isRefreshing ?: false
        val isFirstLoad = !isLoadMore && !isRefresh
        // After two pages, a load-more sets page to 3. Any other call resets to page 1 and drops
        // old results before the request, so results from a previous query never mix with new
        // ones.
        if (isLoadMore) {
            page++
        } else {
            page = 1
            finalSearchResultData.clear()
        }
        RxHttp.get("es/search")
            .addAll(
                mutableMapOf<String, Any?>().apply {
                    put("page", page)
                    put("perpage", 10)
                    put("type", type)
                    put("searchContent", content)
                    filter?.let { put("filter", it) }
                    sort?.let { put("sort", it) }
                }
            )
            .toObservableResponseCommonListResponse(SearchResultItemEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : Observer<CommonListResponse<SearchResultItemEntity>> {
                override fun onSubscribe(d: Disposable) {
                    if (isFirstLoad) {
                        pageStateChange.showLoading.postValue(loadingConfigEntity)
                    }
                }

                override fun onNext(data: CommonListResponse<SearchResultItemEntity>) {
                    // A non-empty page is appended and the whole list is posted; the finish calls
                    // pass noMoreData false, so further loading stays enabled.
                    if (!data.data.isNullOrEmpty()) {
                        if (isFirstLoad) {
                            pageStateChange.showContent.postValue(true)
                        } else if (isLoadMore) {
                            refreshLayout?.finishLoadMore(300, true, false)
                        } else if (isRefresh) {
                            refreshLayout?.finishRefresh(300, true, false)
                        }
                        finalSearchResultData.addAll(data.data)
                        searchResultData.postValue(finalSearchResultData)
                    } else if (isFirstLoad) {
                        pageStateChange.showEmpty.postValue(loadingConfigEntity)
                    } else if (isLoadMore) {
                        refreshLayout?.finishLoadMore(300, true, true)
                    } else if (isRefresh) {
                        refreshLayout?.finishRefresh(300, true, true)
                        searchResultData.postValue(finalSearchResultData)
                    }
                }

                // A failed load-more rolls page back so a retry asks for the same page; a failed
                // first load shows the second value returned by handle as the error message.
                override fun onError(e: Throwable) {
                    val error = e.handle()
                    if (isFirstLoad) {
                        pageStateChange.showError.postValue(
                            LoadingConfigEntity(
                                errorMessage = error.second
                            )
                        )
                    } else if (isLoadMore) {
                        page--
                        refreshLayout?.finishLoadMore(false)
                    } else if (isRefresh) {
                        refreshLayout?.finishRefresh(false)
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Fire-and-forget: the response is ignored, and search issues this call before starting its
     * own request.
     */
    private fun addSearchHistory(content: String) {
        RxHttp.postForm("user/history")
            .add("content", content)
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe {}
    }



}
