/*
 * Fetches one section by its id over HTTP and publishes it through sectionData, wrapped as a
 * channel detail. Callers invoke getSectionDetail and observe sectionData; StateChangeObserver
 * handles the response and also receives the optional refresh layout.
 */
package com.brateren.qiangfenedu.ui.home.content.section

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.channel.ChannelDetailEntity
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.rxobserver.StateChangeObserver
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rxhttp.RxHttp

class SectionViewModel(application: Application) : CommonViewModel(application) {

    val sectionData by lazy { MutableLiveData<ChannelDetailEntity>() }

    fun getSectionDetail(section: Int, refreshLayout: RefreshLayout? = null) {
        // The %1$s placeholder takes the section id, so section 12 requests sections/12; the
        // dollar sign is escaped so Kotlin does not treat it as a string template.
        RxHttp.get("sections/%1\$s", section)
                .toObservableResponse<SectionEntity>()
                .lifeOnMain(this)
                .subscribe(object : StateChangeObserver<SectionEntity>(this, refreshLayout) {
                    override fun onSuccess(data: SectionEntity) {
                        // Wraps the lone section in a ChannelDetailEntity with id 0 and a one-item
                        // list, so observers get the same type a channel detail uses.
                        val detailEntity = ChannelDetailEntity(0,data.title, listOf(data))
                        sectionData.postValue(detailEntity)
                    }
                })
    }

}
