/*
 * Saves a bitmap as a PNG into the shared image collection through MediaStore, naming it by the
 * current time in milliseconds, and toasts whether the save worked.
 */
package com.zy.library_umeng

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import com.blankj.utilcode.util.ToastUtils

/**
 * Saves a shared picture to the phone's gallery.
 */
object SaveImageHelper {
    fun saveBitmapPhoto(activity: Activity, bitmap: Bitmap?) {
        if (bitmap == null) {
            ToastUtils.showShort("保存失败")
            return
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "share_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = activity.contentResolver
        // saved is false when insert or openOutputStream returns null, or when compress returns
        // false. use closes the stream in either case.
        val saved = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } ?: false
        ToastUtils.showShort(if (saved) "已保存到相册" else "保存失败")
    }
}
