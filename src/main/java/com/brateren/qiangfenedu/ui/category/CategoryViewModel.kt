/*
 * Loads the category tree from the "classifications" endpoint on each getData call and publishes
 * it as LiveData for the fragment to observe.
 */
package com.brateren.qiangfenedu.ui.category

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.category.CategoryFirstEntity
import com.brateren.qiangfenedu.rxobserver.StateChangeObserver
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp

/**
 * 分类
 */
class CategoryViewModel(application: Application) : CommonViewModel(application) {

    val categoryData by lazy { MutableLiveData<List<CategoryFirstEntity>>() }

    fun getData() {
        RxHttp.get("classifications")
                .toObservableResponseList(CategoryFirstEntity::class.java)
                .lifeOnMain(this)
                .subscribe(object : StateChangeObserver<List<CategoryFirstEntity>>(this) {

                    override fun onSuccess(data: List<CategoryFirstEntity>) {
                        categoryData.postValue(data)
                    }

                })
    }
}
