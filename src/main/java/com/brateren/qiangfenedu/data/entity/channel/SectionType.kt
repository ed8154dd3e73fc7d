/*
 * Maps the type strings sent for a channel section onto enum constants, using a lookup table built
 * once from each constant's type.
 */
package com.brateren.qiangfenedu.data.entity.channel

enum class SectionType(val type: String) {
    BANNER("banner"),//顶部banner
    LIST_BANNER_IMG("list_banner_img"),//顶部的N张图标按钮
    LINE("line"),//横向滚动的数据
    LIST("list"),//竖向滚动的数据
    LINE_TWO_IMG("list_two_img"),//两张竖向排列的图标
    HEAD_LINE("head_line"),//带标题的横向数据
    MULTILINE_TEXT("multiline_text"),//N行的文字链接
    MULTILINE_ICON("multiline_icon"),//N张图标按钮
    DYNAMIC_LIST("dynamic_list"),//腾讯动态一样的竖向列表
    ADVERTISEMENT("advertisement");//图片广告
    companion object {
        private val sectionTypeMap = mutableMapOf<String, SectionType>()

        /**
         * Fills the map when the companion is first used, so each later lookup is a single hash
         * access.
         */
        init {
            values().forEach {
                sectionTypeMap[it.type] = it
            }
        }

        /**
         * Returns null for a null or unknown string: "line" gives LINE, but "LINE" gives null.
         */
        fun valueOfFromString(type: String?) = sectionTypeMap[type]
    }
}
