/*
 * Shows a month of learning history in a list, next to a calendar marked with sign data from the
 * view model. The selected year and month are kept in fields, so pull-to-refresh and login changes
 * reload the month the calendar last switched to. The list and the calendar change only through
 * the view model's observed data.
 */
package com.brateren.qiangfenedu.ui.learn.history

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.LearnHistoryFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.utils.DateTimeUtil
import java.util.Calendar

class LearnHistoryFragment :
    CommonFragmentVBVM<LearnHistoryFragmentBinding, LearnHistoryViewModel>() {

    private val adapter: LearnHistoryListAdapter by lazy { LearnHistoryListAdapter() }

    /**
     * Defaults to the current date. Calendar.MONTH counts from zero, so one is added to get 1 to
     * 12, e.g. March gives 2 and is stored as 3.
     */
    private var currentSelectYear = TimeUtils.getValueByCalendarField(Calendar.YEAR)
    private var currentSelectMonth = TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1


    override fun initPage() {
        viewBinding.apply {
            recyclerView.init(
                adapter = adapter,
                layoutManager = LinearLayoutManager(context)
            )
        }
        // The first load passes no year or month, while later reloads pass the stored selection.
        viewModel.getData()

        viewBinding.tvCurrentMonth.text = "${DateTimeUtil.getCurrentYear()}年${DateTimeUtil.getCurrentMonth()}月"
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.apply {

            calendarView.setOnViewChangeListener{
                imgCalenderExpandState.isSelected = it
            }

            // A month switch updates the header and the stored selection before reloading, so
            // later refreshes use this month.
            calendarView.setOnMonthChangeListener { year, month ->
                tvCurrentMonth.text = "${year}年${month}月"
                currentSelectYear = year
                currentSelectMonth = month
                viewModel.getData(year, month)
            }

            refreshLayout.setOnRefreshListener {
                viewModel.getData(
                    year = currentSelectYear,
                    month = currentSelectMonth,
                    refreshLayout = it
                )
            }

            adapter.setItemClickListener { _, userLearnHistoryEntity ->
                val jumpType = userLearnHistoryEntity.resourceCourse?.jumpType
                val targetGlobalId = userLearnHistoryEntity.resourceCourse?.globalId
                // Navigation happens only when both the jump type and the global id are non-empty,
                // which makes the non-null assertions below hold. The click is ignored if the
                // fragment has no context.
                if (jumpType.isNullOrEmpty().not() && targetGlobalId.isNullOrEmpty().not()) {
                    context?.let {
                        Router.navigation(
                            context = it,
                            jumpType = jumpType!!,
                            params = mapOf("global_id" to targetGlobalId!!)
                        )
                    }
                }
            }
        }
    }


    override fun registerObserver() {
        super.registerObserver()
        viewModel.learnHistoryData.observe(viewLifecycleOwner) {
            adapter.refreshData(it)
        }

        viewModel.signData.observe(viewLifecycleOwner) {
            viewBinding.calendarView.setSchemeDate(it)
        }

        LoginStateObserver.subscribe(lifecycle = lifecycle) {
            // After a login state change, the reload waits until the fragment is resumed. It is
            // called with the selected year and month.
            lifecycleScope.launchWhenResumed {
                viewModel.getData(currentSelectYear, currentSelectMonth)
            }
        }
    }

    /**
     * The refresh layout is the view returned to the base class as this page's load scope.
     */
    override fun loadScope(): View {
        return viewBinding.refreshLayout
    }
}
