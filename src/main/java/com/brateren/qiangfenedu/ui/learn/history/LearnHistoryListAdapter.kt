/*
 * Binds each learning-history entry into a timeline row, showing the course title, lesson title
 * and cover, plus a date and a time cut from createTime. The top and bottom connector lines and a
 * coloured dot are chosen from the row's position in the adapter's data list, so the rows read as
 * one continuous timeline.
 */
package com.brateren.qiangfenedu.ui.learn.history

import android.content.Context

import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.user.UserLearnHistoryEntity
import com.brateren.qiangfenedu.databinding.LearnHistoryListItemBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class LearnHistoryListAdapter : SimpleBaseRecycleViewAdapter<LearnHistoryListItemBinding, UserLearnHistoryEntity>() {

    override fun bind(
        context: Context,
        viewBinding: LearnHistoryListItemBinding,
        entity: UserLearnHistoryEntity,
        holder: BaseViewHolder<LearnHistoryListItemBinding>,
        position: Int,
    ) {

        viewBinding.courseTitle.text = entity.resourceCourse?.title
        viewBinding.videoTitle.text = entity.resourceLesson?.title
        viewBinding.coverImg.loadUrl(entity.resourceCourse?.imgSrc)

        // Both helpers expect createTime as "A-B-C D:E:F", which gives "B月C日" and "D:E". Any other
        // shape returns an empty string.
        viewBinding.learnDate.text = getDate(entity.createTime)
        viewBinding.learnTime.text = getTime(entity.createTime)

        // The first row hides its top line and the last row hides its bottom line, so the line
        // never runs past either end. A single row hides both.
        if (position == 0) {
            viewBinding.decorateLineTop.hide()
        } else {
            viewBinding.decorateLineTop.show()
        }

        if (position == data.size - 1) {
            viewBinding.decorateLineBottom.hide()
        } else {
            viewBinding.decorateLineBottom.show()
        }

        // The dot cycles through four drawables by position. For example, position 5 gives 5 rem 4
        // = 1, which selects circle_2.
        val decor = when(position.rem(4)) {
            0 -> R.drawable.learn_history_shape_circle_1
            1 -> R.drawable.learn_history_shape_circle_2
            2 -> R.drawable.learn_history_shape_circle_3
            else -> R.drawable.learn_history_shape_circle_4
        }
        viewBinding.decorate.setBackgroundResource(decor)

    }

    /**
     * 获取格式化的时间
     */
    private fun getTime(date: String): String {
        return try {
            // A value with no space fails on index [1], and one with no ":" fails on time[1]. Both
            // cases are caught, and the seconds are dropped.
            val time = date.split(" ")[1].split(":")

            "${time[0]}:${time[1]}"

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取格式化的日期
     */
    private fun getDate(time: String): String {
        return try {
            // The month and day keep whatever leading zeros the source string has.
            val date = time.split(" ")[0].split("-")

            "${date[1]}月${date[2]}日"

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
