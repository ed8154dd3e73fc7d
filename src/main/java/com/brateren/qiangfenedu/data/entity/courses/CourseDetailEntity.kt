/*
 * Holds one course's detail, filled by Gson from the snake_case JSON keys named in each
 * SerializedName annotation. Beyond the constructor fields, it adds read-only computed properties
 * for display. Each computed property is evaluated on every access and depends only on the
 * constructor fields: the play count text, the progress text, the first play record and two
 * non-empty list checks.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

/**
 * 课程详情实体
 */
data class CourseDetailEntity(
    @SerializedName("global_id")
    val globalId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("img_src")
    val imgSrc: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("build_status")
    val buildStatus: Int,
    @SerializedName("progress")
    val progress: String,
    @SerializedName("lesson_num")
    val lessonNum: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("is_free")
    val isFree: Int,
    @SerializedName("origin_price")
    val originPrice: Float,
    @SerializedName("price")
    val price: Float,
    @SerializedName("offprice")
    val offPrice: Float,
    @SerializedName("valid_deadline")
    val validDeadline: Long,
    @SerializedName("total_video")
    val totalVideo: Int,
    @SerializedName("current_video")
    val currentVideo: Int,
    @SerializedName("video_update_time")
    val videoUpdateTime: String,
    @SerializedName("show_express_delivery")
    val showExpressDelivery: Int,
    @SerializedName("special_notice")
    val specialNotice: String,
    @SerializedName("is_book_sale")
    val isBookSale: Int,
    @SerializedName("custom_made")
    val customMade: String,
    @SerializedName("offprice_start_time")
    val offPriceStartTime: Long,
    @SerializedName("offprice_stop_time")
    val offPriceStopTime: Long,
    @SerializedName("qq_group_info")
    val qqGroupInfo: List<QQGroupInfoEntity>,
    @SerializedName("wechats")
    val wechats: List<WeChatInfo>,
    @SerializedName("course_des_pic_arr")
    val courseDesPicArr: List<CourseDesPicEntity>,
    @SerializedName("is_login")
    val isLogin: Int,
    @SerializedName("is_collect")
    val isCollect: Int,
    @SerializedName("is_permission")
    val isPermission: Int,
    @SerializedName("play_records")
    val playRecords: List<PlayRecordEntity>,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("group")
    val group: MarkGroupEntity?,
    @SerializedName("view_num")
    val viewNum: Int,
    @SerializedName("books")
    val books: List<String>,
    @SerializedName("chapters")
    val chapters: List<ChapterEntity>,
    @SerializedName("files")
    val courseWareFiles: List<CourseWareFileEntity>?,
    @SerializedName("buy_group")
    val buyGroup: BuyGroupEntity?,
    @SerializedName("activity")
    val activity: ActivityEntity?,
    @SerializedName("evaluations_count")
    val evaluationsCount: Int
) {
    // Counts of 10000 or more are shown in units of 万 with one decimal. For example, 12345 /
    // 10000f = 1.2345, which becomes "1.2万次播放". Smaller counts print as-is: 9999 becomes
    // "9999次播放".
    val viewNumFormat: String
        get() = when {
            // String.format here uses the device's default locale, so the decimal separator can
            // differ between locales.
            viewNum >= 10000 -> "${"%.1f".format(viewNum / 10000f)}万次播放"
            else -> "${viewNum}次播放"
        }

    // Only the exact codes "0" through "4" map to fixed status texts. Any other progress value is
    // returned unchanged, so free text from the server is shown as-is.
    val progressStr: String
        get() = when (progress) {
            "0" -> "该课程预售中"
            "1" -> "课程不断更新中 请每日跟着学习"
            "2" -> "课程已完结 请每日跟着学习"
            "3" -> "本课程为一人一方案课程，课程列表里不显示统一课程"
            "4" -> "面授"
            else -> progress
        }

    // Index 0 of playRecords is taken as the latest record, with no sorting done here. An empty
    // list gives null rather than throwing.
    val lastPlayRecordRemote: PlayRecordEntity?
        get() = if (playRecords.isNotEmpty()) playRecords[0] else null

    // True only when the server sent at least one QQ group entry.
    val enableJoinQQGroup: Boolean
        get() = qqGroupInfo.isNotEmpty()

    // True only when the wechats list has at least one entry.
    val enableAddWeChat: Boolean
        get() = wechats.isNotEmpty()
}
