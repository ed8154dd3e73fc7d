/*
 * Measures and empties the app's internal cache folder, plus the external one when the SD card
 * reports enabled. Size walks the folder tree recursively and is shown as a readable memory size.
 */
package com.brateren.qiangfenedu.utils

import android.content.Context

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SDCardUtils

import java.io.File

/**
 * Description：文件缓存
 */
object FileCacheUtils {

    fun getCacheSize(context: Context): String {
        //内部缓存大小
        val cacheSize = getFolderSize(context.cacheDir)
        // Despite its name, this holds the total of both folders.
        val externalCacheSize = if (SDCardUtils.isSDCardEnableByEnvironment()) {
            cacheSize + getFolderSize(context.externalCacheDir)
        } else {
            cacheSize
        }
        // Formats bytes with two decimal places in a fitting unit.
        return ConvertUtils.byte2FitMemorySize(externalCacheSize, 2)
    }

    // 获取文件
    //Context.getExternalFilesDir() --> SDCard/Android/data/你的应用包名/files/目录，一般放一些长时间保存的数据
    //Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
    private fun getFolderSize(file: File?): Long {
        var size: Long = 0
        // listFiles gives null for a null, missing or unreadable folder, which counts as zero.
        val fileList = file?.listFiles()
        if (fileList != null) {
            for (aFileList in fileList) {
                // 如果下面还有文件
                size = if (aFileList.isFile) {
                    size + aFileList.length()
                } else if (aFileList.isDirectory) {
                    size + getFolderSize(aFileList)
                } else {
                    // Entries that are neither file nor folder are skipped without changing size.
                    continue
                }
            }
        }
        return size
    }

    /**
     * 清除缓存
     * @param context
     */
    fun clearCache(context: Context) {
        // Deletes the folder's contents but keeps the folder itself.
        FileUtils.deleteAllInDir(context.cacheDir)
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            FileUtils.deleteAllInDir(context.externalCacheDir)
        }
    }
}
