package com.brateren.qiangfenedu.ui.group

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.brateren.qiangfenedu.ui.course.comment.CommentFragment
import com.brateren.qiangfenedu.ui.group.desc.CourseGroupDesImgFragment
import com.brateren.qiangfenedu.ui.group.record.GroupRecordFragment

/**
 * 课程拼团 vp2 数据适配器
 */
@Suppress("UNCHECKED_CAST")
class CourseGroupViewPagerAdapter(
    activity: AppCompatActivity,
    private val showComment:Boolean,
    private val courseId:String,
    private val isBuy:Boolean,
    private val isLogin:Boolean
) : FragmentStateAdapter(activity) {
    /**
     * This is 3 with comments and 2 without, so valid positions are 0 to 2 or 0 to 1.
     */
    override fun getItemCount(): Int = if (showComment) 3 else 2

    /**
     * Tab order is fixed: detail images at 0, group records at 1, comments at 2 only when
     * showComment is true. Each call returns a new instance.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CourseGroupDesImgFragment()
            1 -> GroupRecordFragment()
            else -> CommentFragment.newInstance(courseId, isBuy, isLogin)
        }
    }
}
