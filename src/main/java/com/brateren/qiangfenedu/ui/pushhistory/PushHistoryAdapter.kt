/*
 * Binds one push record to a list row. Title, time and summary are copied as they are, and the
 * cover image is shown only when it has a URL. The read flag picks the style: an unread row shows
 * the isRead marker with black text, and a read row hides the marker and greys its text.
 */
package com.brateren.qiangfenedu.ui.pushhistory

import android.content.Context
import android.graphics.Color
import com.brateren.qiangfenedu.databinding.PushHistoryListItemBinding
import com.brateren.qiangfenedu.db.push.PushHistoryEntity
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class PushHistoryAdapter :
    SimpleBaseRecycleViewAdapter<PushHistoryListItemBinding, PushHistoryEntity>() {
    override fun bind(
        context: Context,
        viewBinding: PushHistoryListItemBinding,
        data: PushHistoryEntity,
        holder: BaseViewHolder<PushHistoryListItemBinding>,
        position: Int
    ) {
        viewBinding.apply {
            tvTitle.text = data.title
            tvTime.text = data.createTime
            tvSummary.text = data.summary
            // isNullOrEmpty covers both null and "", so loadUrl only ever gets a non-empty URL.
            if (data.coverImage.isNullOrEmpty()) {
                imgCover.hide()
            } else {
                imgCover.show()
                imgCover.loadUrl(data.coverImage)
            }
            // Both branches set visibility and both colours explicitly because rows are recycled.
            // A row reused from a read item would otherwise keep its grey text when it shows an
            // unread one.
            if (data.alreadyRead) {
                isRead.hide()
                tvTitle.setTextColor(Color.GRAY)
                tvSummary.setTextColor(Color.GRAY)
            } else {
                isRead.show()
                tvTitle.setTextColor(Color.BLACK)
                tvSummary.setTextColor(Color.BLACK)
            }
        }
    }

}
