/*
 * Screen listing the courses that have download tasks; tapping one opens the second-level list for
 * that course. Data flows from the view model's firstListData into the adapter. The list reloads
 * in onResume, so returning from the second screen shows current records. loadScope names the
 * refresh layout as the area that the content and empty states act on.
 */
package com.brateren.qiangfenedu.ui.download.first

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.DownloadListFirstActivityBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ui.download.second.DownloadSecondListActivity

class DownloadListFirstActivity : CommonActivityVBVM<DownloadListFirstActivityBinding, DownloadFirstListViewModel>() {
    val adapter by lazy { DownloadListFirstAdapter() }

    override fun initPage() {
        viewBinding.recyclerView.init(adapter,LinearLayoutManager(this))
        viewBinding.recyclerView.setLinearDecoration(10)
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        // The course id and name come from the tapped task row.
        adapter.setItemClickListener { _, item -> DownloadSecondListActivity.start(this,item.courseId,item.courseName) }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.firstListData.observe(this){
            adapter.refreshData(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the front, not just once at creation, so the list keeps up with
        // downloads added or removed elsewhere.
        viewModel.getFirstList()
    }

    override fun loadScope(): View {
        return viewBinding.refreshLayout
    }

    companion object{
        @JvmStatic
        fun start(context: Context?){
            val intent = Intent(context,DownloadListFirstActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
