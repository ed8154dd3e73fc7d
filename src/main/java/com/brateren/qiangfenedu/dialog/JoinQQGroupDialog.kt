/*
 * Lists QQ groups in a dialog so the user can join one by tapping it or copy its number by
 * long-pressing. show() inflates the layout, binds a fresh QQGroupAdapter to the RecyclerView and
 * fills it with the given list; the adapter's bind() attaches the per-row actions.
 */
package com.brateren.qiangfenedu.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brateren.qiangfenedu.data.entity.courses.QQGroupInfoEntity
import com.brateren.qiangfenedu.databinding.CourseJoinQqGroupDialogBinding
import com.brateren.qiangfenedu.databinding.CourseJoinQqGroupItemBinding
import com.brateren.qiangfenedu.helper.QQGroupHelper
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class JoinQQGroupDialog(val context: Context) {

    fun show(qqGroupList: List<QQGroupInfoEntity>) {
        // A new adapter per show() call keeps each dialog's rows separate from earlier ones.
        val adapter = QQGroupAdapter()

        val binding = CourseJoinQqGroupDialogBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context),
            false
        )

        CustomDialog.build()
            .setMaskColor(Color.parseColor("#4D000000"))
            .setCustomView(object : OnBindView<CustomDialog>(binding.root) {

                override fun onBind(dialog: CustomDialog, v: View) {
                    // 初始化Recycle View
                    binding.rlvQqGroupList.init(
                        adapter,
                        LinearLayoutManager(context)
                    )
                    // The list is pushed only after the RecyclerView gets its adapter and layout
                    // manager, so the rows are laid out on first bind.
                    adapter.refreshData(qqGroupList)
                    
                    binding.imgJoinQqGroupClose.setOnClickListener {
                        dialog.dismiss()
                    }
                }

            })
            .show()
    }


    /**
     * Each row shows the group name and carries its own click handlers, which capture that row's
     * entity.
     */
    class QQGroupAdapter : SimpleBaseRecycleViewAdapter<CourseJoinQqGroupItemBinding, QQGroupInfoEntity>() {
        override fun bind(
            context: Context,
            viewBinding: CourseJoinQqGroupItemBinding,
            data: QQGroupInfoEntity,
            holder: BaseViewHolder<CourseJoinQqGroupItemBinding>,
            position: Int
        ) {
            viewBinding.tvJoinQqGroupItem.text = data.name
            viewBinding.root.setOnClickListener {
                // Joining needs both androidKey and groupId; QQGroupHelper receives the row's
                // context.
                QQGroupHelper.joinQQGroup(context, data.androidKey, data.groupId)
            }
            viewBinding.root.setOnLongClickListener {
                ClipboardUtils.copyText(data.groupId)
                toast("已复制")
                // Returning true consumes the long press, so the tap handler does not also fire
                // and try to join the group.
                true
            }
        }
    }
}
