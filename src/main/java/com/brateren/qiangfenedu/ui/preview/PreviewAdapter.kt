/*
 * Supplies the preview ViewPager with one PreviewFragment per image URL in the list.
 */
package com.brateren.qiangfenedu.ui.preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PreviewAdapter(
    fm: FragmentManager,
    val data: List<String>,
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
        // Each page takes the URL at its position, so the list's order sets the page order.
        return PreviewFragment().also { it.imageUrl = data[position] }
    }

    override fun getCount(): Int {
        return data.size
    }
}
