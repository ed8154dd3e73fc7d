package com.zy.library_umeng.share

/**
 * What a share carries; format reads the name a web page sends (text, link, image), any case,
 * and takes an unknown one as TEXT.
 */
enum class ShareContentType {
    TEXT,
    LINK,
    IMAGE;

    companion object {
        fun format(type: String?): ShareContentType =
            values().firstOrNull { it.name.equals(type?.trim(), ignoreCase = true) } ?: TEXT
    }
}
