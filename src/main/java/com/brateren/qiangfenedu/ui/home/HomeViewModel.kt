/*
 * Fetches the home channel list from root/channels and exposes it as LiveData. RxHttp parses the
 * response into a list of ChannelEntity. lifeOnMain ties the subscription to this ViewModel and
 * delivers results on the main thread. StateChangeObserver receives the outcome, and only a
 * success posts data.
 */
package com.brateren.qiangfenedu.ui.home

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.channel.ChannelEntity
import com.brateren.qiangfenedu.rxobserver.StateChangeObserver
import com.rxjava.rxlife.lifeOnMain

import rxhttp.RxHttp

class HomeViewModel(application: Application) : CommonViewModel(application) {
    val channelData by lazy { MutableLiveData<List<ChannelEntity>>() }

    fun getRootNav() {
        RxHttp.get("root/channels")
            .toObservableResponseList(ChannelEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : StateChangeObserver<List<ChannelEntity>>(this) {
                override fun onSuccess(data: List<ChannelEntity>) {
                    // postValue is safe from any thread. If several values are posted before the
                    // main thread runs, observers see only the latest.
                    channelData.postValue(data)
                }

            })
    }
}
