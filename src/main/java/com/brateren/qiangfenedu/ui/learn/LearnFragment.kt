/*
 * Hosts the learning screen as three swipeable pages under a tab strip: the course center, history
 * and local courses. The pages are created once per fragment and handed to a child-fragment pager
 * adapter that bindViewPagerMagicTab connects to the tab view.
 */
package com.brateren.qiangfenedu.ui.learn

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.brateren.library_base.ktx.fixOverlap
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.LearnFragmentBinding
import com.brateren.qiangfenedu.ktx.bindViewPagerMagicTab
import com.brateren.qiangfenedu.ui.learn.center.LearnCenterFragment
import com.brateren.qiangfenedu.ui.learn.history.LearnHistoryFragment
import com.brateren.qiangfenedu.ui.learn.local.LocalCourseFragment

class LearnFragment : CommonFragmentVBVM<LearnFragmentBinding, LearnViewModel>() {

    /**
     * Order must match the title list passed in initPage; the adapter counts pages from this list,
     * so a page added here without a title leaves tabs and pages out of step.
     */
    private val fragments = mutableListOf<Fragment>(
        LearnCenterFragment(),
        LearnHistoryFragment(),
        LocalCourseFragment()
    )

    override fun onFixOverlap() {
        super.onFixOverlap()
        viewBinding.magicTab.fixOverlap()
    }

    override fun initPage() {
        bindViewPagerMagicTab(
            viewBinding.viewpager, viewBinding.magicTab,
            pagerAdapter = object :
                FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = fragments.size
                override fun getItem(position: Int) = fragments[position]

            }, listOf("我的课程", "学习记录", "本地课程")
        )
    }

    override fun enableMultiStatePage() = false
}
