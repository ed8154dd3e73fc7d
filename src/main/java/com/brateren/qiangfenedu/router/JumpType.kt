/*
 * Lists the jump targets the router accepts, each paired with the lowercase string that arrives as
 * jump_type in a link. The companion object indexes every entry by that string, so looking up an
 * unknown string returns null.
 */
package com.brateren.qiangfenedu.router

//枚举跳转目标
enum class JumpType(val type: String) {
    //课程详情
    COURSE_PAGE("course_page"),

    //课程组详情
    COURSE_GROUP_PAGE("course_group_page"),

    //板块详情
    SECTION("section"),

    //频道详情
    CHANNEL("channel"),

    //网页
    WEB_VIEW("webview"),

    //系统浏览器
    SYSTEM_BROWSER("system_browser"),

    //搜索结果
    SEARCH_RESULT_PAGE("search_result_page");

    companion object {
        //按type字符串查找跳转类型
        private val sectionTypeMap: MutableMap<String, JumpType> = mutableMapOf()

        init {
            //初始化循环
            values().forEach {
                sectionTypeMap[it.type] = it
            }
        }

        //从map获取数值
        fun valueOfFromString(type: String): JumpType? {
            // The match is exact and case-sensitive: "webview" gives WEB_VIEW, but "WebView" gives
            // null.
            return sectionTypeMap[type]
        }

    }
}
