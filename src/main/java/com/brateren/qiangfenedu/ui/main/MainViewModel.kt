/*
 * Builds the two parallel lists behind the main screen: the fragment pages and the bottom nav
 * items. Both branch on enableQuestionBank and put the question bank entry at index 2, so with the
 * flag on each has five entries and with it off four, with matching tabs at matching indexes.
 */
package com.brateren.qiangfenedu.ui.main

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import com.chaychan.library.BottomBarItem
import com.brateren.library_base.ktx.dp
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.ui.category.CategoryFragment
import com.brateren.qiangfenedu.ui.home.HomeFragment
import com.brateren.qiangfenedu.ui.learn.LearnFragment
import com.brateren.qiangfenedu.ui.mine.UserFragment
import com.brateren.qiangfenedu.ui.questionbank.QuestionBankFragment

class MainViewModel(application: Application) : CommonViewModel(application) {
    /**
     * Creates fresh fragment instances on each call, so their hashCode-based ids in
     * MainPagerAdapter generally differ from those of the default list.
     */
    fun getMainFragments(enableQuestionBank: Boolean = false): List<Fragment> {
        return if (enableQuestionBank) listOf(HomeFragment(), CategoryFragment(), QuestionBankFragment(), LearnFragment(), UserFragment())
        else listOf(HomeFragment(), CategoryFragment(), LearnFragment(), UserFragment())
    }

    /**
     * Each BarItem from getItemList becomes one BottomBarItem, keeping the same order.
     */
    fun getBottomNavBar(context: Context, enableQuestionBank: Boolean = false): List<BottomBarItem> {
        return getItemList(enableQuestionBank).map {
            generateNavItem(context, it)
        }
    }

    private fun generateNavItem(context: Context, barItem: BarItem): BottomBarItem {
        // Titles use the normal and selected colour resources; icons are 24 dp square with no top
        // margin.
        return BottomBarItem.Builder(context)
            .titleTextSize(8)
            .titleNormalColor(R.color.tab_normal_color)
            .titleSelectedColor(R.color.tab_selected_color)
            .titleTextSize(10)
            .marginTop(0.dp)
            .iconWidth(24.dp)
            .iconHeight(24.dp)
            .create(barItem.normalIcon, barItem.selectIcon, barItem.normalTitle)
    }

    private fun getItemList(enableQuestionBank: Boolean = false): MutableList<BarItem> {
        val list = mutableListOf<BarItem>()
        list.add(BarItem("首页", "首页", R.mipmap.ic_nav_home_unchecked, R.mipmap.ic_nav_home_checked))
        list.add(BarItem("分类", "分类", R.mipmap.ic_nav_type_unchecked, R.mipmap.ic_nav_type_checked))
        // Placed third so it lines up with QuestionBankFragment in getMainFragments; it uses
        // app_logo for both the checked and unchecked icons.
        if (enableQuestionBank) {
            list.add(BarItem("题库", "题库", R.mipmap.app_logo, R.mipmap.app_logo))
        }
        list.add(BarItem("学习", "学习", R.mipmap.ic_nav_course_unchecked, R.mipmap.ic_nav_course_checked))
        list.add(BarItem("我的", "我的", R.mipmap.ic_nav_user_unchecked, R.mipmap.ic_nav_user_checked))
        return list
    }
}
