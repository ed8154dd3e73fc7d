/*
 * Shows the signed-in user's courses and learning statistics, and lets the user pick courses and
 * delete them. initPage wires the list and the edit buttons and then loads data through getData.
 * Results come back through the view model's LiveData: courses go to onUserCourseResponse, rank
 * info goes to the stat views and the chart, and a successful delete removes the selected rows.
 * Login changes, a sticky refresh event and successful payments all trigger getData again. The
 * adapter's isEdit flag, switched by the edit and cancel handlers, decides whether a row tap opens
 * the course or toggles its selection.
 */
package com.brateren.qiangfenedu.ui.learn.center

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.data.entity.user.UserCourseEntity
import com.brateren.qiangfenedu.databinding.LearnCenterFragmentBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.ratioHeight
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.observer.PayResultObserver
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.ui.pay.result.PayResult
import com.scwang.smart.refresh.layout.api.RefreshLayout

class LearnCenterFragment : CommonFragmentVBVM<LearnCenterFragmentBinding, LearnCenterViewModel>() {
    private val userCoursesListAdapter: UserCoursesListAdapter by lazy {
        // In normal mode a tap routes by the item's jumpType and passes its id as global_id. In
        // edit mode the same tap only toggles the row's selection at pos.
        UserCoursesListAdapter().also { adapter ->
            adapter.setItemClickListener { pos, item ->
                if (!adapter.isEdit) {
                    context?.also {
                        Router.navigation(
                            it, item.jumpType, mapOf(
                                "global_id" to item.id
                            )
                        )
                    }
                } else {
                    adapter.checkTarget(pos)
                }

            }
        }
    }

    override fun initPage() {
        //修改动画间隔
        viewBinding.learnStatusChart.animation.duration = 1000
        viewBinding.learnStatusChart.ratioHeight(0.45454544f)

        viewBinding.recyclerView.init(
            userCoursesListAdapter,
            LinearLayoutManager(context),
            itemDecoration = null
        )
        viewBinding.recyclerView.itemAnimator = null
        // Spacing comes from setLinearDecoration, which is why init receives a null
        // itemDecoration.
        viewBinding.recyclerView.setLinearDecoration(10, true, true)

        viewBinding.courseEdit.setOnClickListener {
            onCourseEditClick()
        }

        viewBinding.courseEditCancel.setOnClickListener {
            onCourseEditCancelClick()
        }

        viewBinding.courseEditDelete.setOnClickListener {
            onCourseDeleteConfirm()
        }

        getData()
    }

    /**
     * Shows the confirmation dialog only when at least one course is selected. Only the positive
     * button goes on to onCourseDelete.
     */
    private fun onCourseDeleteConfirm() {
        if (userCoursesListAdapter.getSelectCourse().isEmpty()) {
            return
        }
        MaterialDialog(requireContext()).also { dialog ->
            dialog.title(text = "警告")
            dialog.message(text = "删除后的课程无法找回,确定要删除吗?")
            dialog.positiveButton(text = "确认") {
                onCourseDelete()
            }
            dialog.negativeButton(text = "取消") {
                dialog.dismiss()
            }
        }.show()
    }

    private fun onCourseDelete() {
        // Courses whose permissionKey is null are left out of the request, so they are not sent
        // for deletion.
        val selectCourseKeys =
            userCoursesListAdapter.getSelectCourse().mapNotNull {
                it.permissionKey
            }
        viewModel.deleteCourse(selectCourseKeys)
    }

    override fun bindViewEvent() {
        super.bindViewEvent()

        viewBinding.refreshLayout.setOnRefreshListener {
            // Passes the refresh layout so that getUserCourses receives it; the other callers of
            // getData pass none.
            getData(it)
        }
    }

    override fun registerObserver() {
        super.registerObserver()

        viewModel.userCourses.observe(viewLifecycleOwner) {
            onUserCourseResponse(it)
        }

        viewModel.userRankInfo.observe(viewLifecycleOwner) {
            viewBinding.lsvTodayLearnTime.num = it.rank.todayPlayTime
            viewBinding.lsvTodayLearnRanking.num = it.rank.todayRank
            viewBinding.lsvTotalLearnTime.num = it.rank.totalPlayTime
            viewBinding.lsvTotalLearnRanking.num = it.rank.totalRank
            viewBinding.learnStatusChart.animate(it.getChartRecords())
        }

        viewModel.deleteSuccess.observe(viewLifecycleOwner) {
            // Leaving edit mode first shows the edit button again. If every course was deleted,
            // onUserCourseResponse then gets an empty list and hides the button while showing the
            // empty view.
            onCourseEditCancelClick()
            userCoursesListAdapter.getSelectCourse().forEach {
                userCoursesListAdapter.removeData(it)
            }
            onUserCourseResponse(userCoursesListAdapter.data)
        }

        LoginStateObserver.subscribe(lifecycle) {
            // The reload waits until the fragment is resumed, so a login change made on another
            // screen is applied when the user comes back.
            lifecycleScope.launchWhenResumed {
                getData()
            }
        }

        LiveEventBusCenter.refreshLearnCenter.observeSticky(this) {
            // The event is sticky, so a value posted earlier is delivered on subscribe. Only true
            // reloads, and it does so without the loading indicator.
            if (it) {
                getData(enableLoading = false)
            }
        }

        PayResultObserver.subscribe(lifecycle) {
            lifecycleScope.launchWhenResumed {
                // Only a successful payment reloads; the check runs once the fragment is resumed.
                if (it == PayResult.SUCCESS) {
                    getData(enableLoading = false)
                }
            }
        }
    }

    private fun onUserCourseResponse(it: List<UserCourseEntity>) {
        if (it.isNotEmpty()) {
            // The edit button is not shown again while editing, so the cancel and delete buttons
            // stay the visible controls during a refresh.
            if (!userCoursesListAdapter.isEdit) {
                viewBinding.courseEdit.show()
            }
            viewBinding.recyclerView.show()
            viewBinding.llEmptyCourse.hide()
            userCoursesListAdapter.refreshData(it)
        } else {
            viewBinding.courseEdit.hide()
            viewBinding.llEmptyCourse.show()
            viewBinding.recyclerView.hide()
        }
    }


    private fun getData(refreshLayout: RefreshLayout? = null, enableLoading: Boolean = true) {
        // When logged out no request is made. The must-login prompt's action opens the login route
        // instead.
        if (!TokenMMKV.isLogin()) {
            viewModel.showMustLogin(BaseViewModel.LoadingConfigEntity {
                Router.simpleRouter().login()
            })
        } else {
            viewModel.getUserCourses(refreshLayout, enableLoading)
            viewModel.getUserRankInfo_2()
        }
    }

    private fun onCourseEditClick() {
        viewBinding.courseEdit.hide()
        viewBinding.courseEditCancel.show()
        viewBinding.courseEditDelete.show()
        userCoursesListAdapter.isEdit = true
        // The transition starts after isEdit changes, so the rows' layout change for the new mode
        // is animated in the recycler view.
        TransitionManager.beginDelayedTransition(viewBinding.recyclerView)
    }

    private fun onCourseEditCancelClick() {
        viewBinding.courseEdit.show()
        viewBinding.courseEditCancel.hide()
        viewBinding.courseEditDelete.hide()
        userCoursesListAdapter.isEdit = false
        TransitionManager.beginDelayedTransition(viewBinding.recyclerView)
    }
}
