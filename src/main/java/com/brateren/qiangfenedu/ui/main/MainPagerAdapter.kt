/*
 * Supplies ViewPager2 with a swappable list of fragment instances, starting with four tabs until
 * updateFragments installs the final list. Item ids come from each instance's hashCode, so after a
 * swap containsItem stops matching the old fragments and the adapter drops them, while the new
 * instances are created and shown.
 */
package com.brateren.qiangfenedu.ui.main

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brateren.qiangfenedu.ui.category.CategoryFragment
import com.brateren.qiangfenedu.ui.home.HomeFragment
import com.brateren.qiangfenedu.ui.learn.LearnFragment
import com.brateren.qiangfenedu.ui.mine.UserFragment

class MainPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    private var fragments: List<Fragment> =
        listOf(HomeFragment(), CategoryFragment(), LearnFragment(), UserFragment())

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    fun updateFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }
}
