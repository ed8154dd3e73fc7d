/*
 * Supplies the ViewPager2 pages of the course detail screen: a description page, a video list and,
 * only when showComment is true, a comments page that receives courseId, isBuy and isLogin.
 */
package com.brateren.qiangfenedu.ui.course

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.ui.course.comment.CommentFragment
import com.brateren.qiangfenedu.ui.course.desc.CourseDesImgFragment
import com.brateren.qiangfenedu.ui.course.video.CourseVideoListFragment

class CourseViewPagerAdapter(
    activity: CourseDetailActivity, showComment: Boolean, courseId: String, isBuy: Boolean, isLogin : Boolean
) : FragmentStateAdapter(activity) {

    /**
     * Built once in the constructor; array order fixes the page positions: 0 description, 1 video
     * list, 2 comments, so the item count is 3 with comments and 2 without.
     */
    private val fragments: Array<CommonFragmentVBVM<out ViewBinding, out CommonViewModel>> =
        if (showComment) arrayOf(
            CourseDesImgFragment.newInstance(),
            CourseVideoListFragment.newInstance(),
            CommentFragment.newInstance(courseId, isBuy,isLogin)
        ) else arrayOf(
            CourseDesImgFragment.newInstance(),
            CourseVideoListFragment.newInstance()
        )

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Returns the instance already built for that position, not a new one; a position at or
        // above getItemCount throws on the array index.
        return fragments[position]
    }
}
