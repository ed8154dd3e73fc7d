/*
 * Asks the QQ client to open a group-join page through its URL scheme, with the key appended to
 * the encoded URL. When no app can handle the intent, it falls back to a dialog that shows the
 * group number and offers a copy button.
 */
package com.brateren.qiangfenedu.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ClipboardUtils
import com.brateren.qiangfenedu.ktx.toast

object QQGroupHelper {
    /****************
     *
     * 发起添加群流程，呼起手Q客户端申请加群；失败时弹窗提示手动加群
     *
     * @param key 由官网生成的key
     * @param groupId 群号
     ******************/
    fun joinQQGroup(context: Context, key: String, groupId: String) {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        // 此Flag可根据具体产品需求自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Throws ActivityNotFoundException when no installed app handles the scheme, and the
            // catch below turns that into the fallback dialog.
            context.startActivity(intent)
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace()
            MaterialDialog(context).show {
                title(text = "提示")
                message(text = "请安装QQ后再进行操作或手动加群\nqq群号：$groupId")
                positiveButton(text = "复制群号") {
                    // Copies only the group number, not the key.
                    ClipboardUtils.copyText(groupId)
                    toast("已复制")
                }
                negativeButton(text = "取消") {
                    dismiss()
                }
            }
        }
    }
}
