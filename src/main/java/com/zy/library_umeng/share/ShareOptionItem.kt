/*
 * One picker cell: platform, or null for local actions like "save_local".
 */
package com.zy.library_umeng.share

import com.umeng.socialize.bean.SHARE_MEDIA

data class ShareOptionItem(
    val shareMedia: SHARE_MEDIA?,
    val icon: Int,
    val title: String,
    val option: String = ""
)
