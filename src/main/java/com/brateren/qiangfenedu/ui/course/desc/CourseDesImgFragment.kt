/*
 * Shows a course's description images in a list and, when the course has courseware files, a bar
 * that opens a bottom-sheet list of those files. Data comes from a CourseDetailViewModel that is
 * shared with the host activity. Its courseDetailData feed fills courseDetail and the image
 * adapter. Tapping a courseware row passes a login and purchase check, then asks the view model
 * for the real file URL. The courseWareUrl feed then starts a QFDownloader download, shows
 * progress in loadingDialog and opens the finished file.
 */
package com.brateren.qiangfenedu.ui.course.desc

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseWareFileEntity
import com.brateren.qiangfenedu.databinding.CourseDetailDesImgFragmentBinding
import com.brateren.qiangfenedu.databinding.CourseWareListDialogBinding
import com.brateren.qiangfenedu.download.QFDownloader
import com.brateren.qiangfenedu.helper.requireLogin
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.ui.course.CourseDetailViewModel
import com.brateren.qiangfenedu.utils.FileOpenUtil
import rxhttp.wrapper.entity.Progress
import java.io.File

/**
 * 课程详情页  描述图片  Fragment
 */
class CourseDesImgFragment : CommonFragmentVBVM<CourseDetailDesImgFragmentBinding, CourseDetailViewModel>() {

    /**
     * Read by the courseware bar check, the purchase gate and the download call; the
     * courseDetailData observer replaces it on each emission.
     */
    var courseDetail: CourseDetailEntity? = null

    private val desImgAdapter by lazy {
        DesImgAdapter()
    }

    private val courseWareAdapter by lazy {
        CourseWareListAdapter().apply {
            // After login, a row is blocked only when neither isPermission nor isFree converts to
            // true; a free course opens without purchase. The URL request's result comes back
            // through the courseWareUrl observer, not here.
            this.setItemClickListener { _, data ->
                requireLogin(this@CourseDesImgFragment.context) {
                    if (!courseDetail?.isPermission.getCovertBoolean()) {
                        if (!courseDetail?.isFree.getCovertBoolean()) {
                            toast("购买课程后才可以查看讲义")
                            return@requireLogin
                        }
                    }
                    viewModel.getCourseRealUrl(data)
                }
            }
        }
    }

    private var courseWareDialog: MaterialDialog? = null

    override fun initPage() {
        viewBinding.rlv.init(desImgAdapter, LinearLayoutManager(context))
        // Visibility is decided once, from courseDetail as it stands when initPage runs; a later
        // courseDetailData emission does not re-run this check.
        if (courseDetail?.courseWareFiles?.isNotEmpty() == true) {
            viewBinding.clCourseWare.show()
        } else {
            viewBinding.clCourseWare.hide()
        }
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.clCourseWare.setOnClickListener {
            courseDetail?.courseWareFiles?.let {
                showDialog(it)
            }
        }
    }

    private fun showDialog(data: List<CourseWareFileEntity>) {
        // A fresh dialog binding is inflated on every open, but the lazily built courseWareAdapter
        // is attached to it each time and refilled with the current list.
        val courseWareBinding = CourseWareListDialogBinding.inflate(layoutInflater)
        courseWareBinding.recyclerView.init(courseWareAdapter, LinearLayoutManager(context))
        MaterialDialog(requireContext(), BottomSheet(LayoutMode.MATCH_PARENT)).apply {
            title(null, "配套讲义")

            courseWareAdapter.refreshData(data)

            customView(
                null,
                courseWareBinding.root,
                dialogWrapContent = false,
                horizontalPadding = true,
                scrollable = false
            )
            // Binds the dialog to this fragment's lifecycle so the library can close it together
            // with the fragment.
            lifecycleOwner(this@CourseDesImgFragment)
            show()
            courseWareDialog = this
        }
    }

    override fun registerObserver() {

        viewModel.courseDetailData.observe(this) {
            // 描述图片
            courseDetail = it
            // The picture array is copied into a mutable list before it is handed to the adapter.
            desImgAdapter.refreshData(it.courseDesPicArr.toMutableList())
        }

        viewModel.courseWareUrl.observe(this) {
            // 讲义下载
            val courseWareFile = it.first
            // The first item is the clicked CourseWareFileEntity and supplies the id, title and
            // type; the second carries the resolved URL. Nothing is downloaded while courseDetail
            // is null.
            val wareFile = it.second
            courseDetail?.let { detail ->
                QFDownloader.downloadCourseWare(
                    requireContext(), this, detail.title, detail.globalId, courseWareFile.globalId, courseWareFile.title, courseWareFile.type, wareFile.url,
                    object : QFDownloader.DownloadCallBack {
                        override fun success(file: File) {
                            // loadingDialog is shown on start, relabelled on every progress tick,
                            // and dismissed on success or failure, so each path closes it.
                            loadingDialog.dismiss()
                            FileOpenUtil.open(requireContext(), file)
                        }

                        override fun start() {
                            super.start()
                            loadingDialog.show()
                        }

                        override fun fail(t: Throwable) {
                            super.fail(t)
                            loadingDialog.dismiss()
                        }

                        override fun progress(process: Progress) {
                            super.progress(process)
                            // For example, progress 42 shows "加载中 42%".
                            loadingDialog.setMessage("加载中 ${process.progress}%")
                        }
                    })
            }
        }
    }

    companion object {
        fun newInstance(): CourseDesImgFragment {
            return CourseDesImgFragment()
        }
    }


    override fun createViewModel(): CourseDetailViewModel {
        // Scoped to the activity, so this fragment reads the same courseDetailData and
        // courseWareUrl as the activity and any other fragment using it.
        return activityViewModels<CourseDetailViewModel>().value
    }

    override fun enableMultiStatePage(): Boolean {
        return false
    }
}
