/*
 * Loads one channel's detail over HTTP and exposes it through channelData for observers.
 * getChannelDetail sends the request, keeps the subscription bound to this view model on the main
 * thread, and hands the StateChangeObserver the view model and the optional refresh layout; only a
 * successful response is posted.
 */
package com.brateren.qiangfenedu.ui.home.content.channel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.channel.ChannelDetailEntity
import com.brateren.qiangfenedu.rxobserver.StateChangeObserver
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout

import rxhttp.RxHttp

class ChannelViewModel(application: Application) : CommonViewModel(application) {

    /**
     * 频道详情数据
     */
    val channelData: MutableLiveData<ChannelDetailEntity> by lazy {
        // Created on first access with no initial value, so observers get nothing until the first
        // successful fetch posts data.
        MutableLiveData()
    }

    /**
     * 获取频道详情数据
     *
     * @param channel 频道id
     * @param refreshLayout 刷新loadMore
     */
    fun getChannelDetail(channel: Int, refreshLayout: RefreshLayout? = null) {
        // The id fills the %1$s placeholder, so channel 7 requests "channels/7".
        RxHttp.get("channels/%1\$s", channel)
            .toObservableResponse<ChannelDetailEntity>()
            .lifeOnMain(this)
            .subscribe(object : StateChangeObserver<ChannelDetailEntity>(this, refreshLayout) {
                override fun onSuccess(data: ChannelDetailEntity) {
                    // postValue only delivers the latest value if several posts land before the
                    // main thread dispatches.
                    channelData.postValue(data)
                }
            })
    }
}
