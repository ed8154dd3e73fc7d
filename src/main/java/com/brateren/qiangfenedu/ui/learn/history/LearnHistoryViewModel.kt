/*
 * Loads one month of learning history and check-in days, and publishes them through two LiveData
 * fields for the screen to observe. getData is the entry point: when logged in, it starts two
 * independent requests over the same first-to-last-day range of the month; otherwise it shows a
 * must-login prompt whose action routes to login. The history list is posted as received. Each
 * check-in record with positive play time becomes a calendar mark keyed by its Calendar string.
 */
package com.brateren.qiangfenedu.ui.learn.history

import android.app.Application
import android.graphics.Color

import androidx.lifecycle.MutableLiveData

import com.haibin.calendarview.Calendar
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.user.UserLearnHistoryEntity
import com.brateren.qiangfenedu.data.entity.user.UserRankEntity
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.brateren.qiangfenedu.rxobserver.ResponseListObserver
import com.brateren.qiangfenedu.utils.DateTimeUtil
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType

import rxhttp.RxHttp

class LearnHistoryViewModel(application: Application) : CommonViewModel(application) {

    //历史列表数据
    val learnHistoryData: MutableLiveData<List<UserLearnHistoryEntity>> by lazy { MutableLiveData() }

    //打卡日历数据
    val signData: MutableLiveData<Map<String, Calendar>> by lazy { MutableLiveData() }

    /**
     * Year and month default to the current month. Only the history request receives
     * refreshLayout.
     */
    fun getData(
        year: Int = DateTimeUtil.getCurrentYear(),
        month: Int = DateTimeUtil.getCurrentMonth(),
        refreshLayout: RefreshLayout? = null,
    ) {
        if (TokenMMKV.isLogin()) {
            // The two requests run independently, so either LiveData may update first, or only one
            // may update if the other fails.
            getHistory(year, month, refreshLayout)
            getSignInfo(year, month)
        } else {
            showMustLogin(BaseViewModel.LoadingConfigEntity { Router.simpleRouter().login() })
        }
    }

    private fun getHistory(
        year: Int = DateTimeUtil.getCurrentYear(),
        month: Int = DateTimeUtil.getCurrentMonth(),
        refreshLayout: RefreshLayout? = null,
    ) {
        RxHttp.get("/user/courses/history")
            .add("startTime", DateTimeUtil.getMonthFirstDay(year, month))
            .add("endTime", DateTimeUtil.getMonthLastDay(year, month))
            .toObservableResponseList(UserLearnHistoryEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : ResponseListObserver<UserLearnHistoryEntity>(this, refreshLayout) {

                override fun onSuccess(data: List<UserLearnHistoryEntity>) {
                    learnHistoryData.postValue(data)
                }
            })
    }

    //获取签到日历信息
    private fun getSignInfo(
        year: Int = DateTimeUtil.getCurrentYear(),
        month: Int = DateTimeUtil.getCurrentMonth(),
    ) {

        RxHttp.get("/user/ranks")
            .add("startTime", DateTimeUtil.getMonthFirstDay(year, month))
            .add("endTime", DateTimeUtil.getMonthLastDay(year, month))
            .toObservableResponse<UserRankEntity>(typeOf<UserRankEntity>().javaType)
            .map { userRankEntity ->
                val map = mutableMapOf<String, Calendar>()
                userRankEntity.records.forEach {
                    // Only days with playTime above zero are marked. Days at zero or below never
                    // appear in the map.
                    if (it.playTime > 0) {
                        val calendar = Calendar()
                        calendar.year = it.year
                        calendar.month = it.month
                        calendar.day = it.day
                        calendar.schemeColor = Color.parseColor("#FFD81E20")//如果单独标记颜色、则会使用这个颜色
                        calendar.scheme = "已打卡"
                        // Keying by Calendar.toString() means records for the same day collapse
                        // into one entry, and the later record wins.
                        map[calendar.toString()] = calendar
                    }
                }
                map
            }
            .lifeOnMain(this)
            .subscribe(object : NormalObserver<Map<String, Calendar>>() {
                // When no record qualifies, an empty map is posted.
                override fun onSuccess(data: Map<String, Calendar>) {
                    signData.postValue(data)
                }
            })
    }
}
