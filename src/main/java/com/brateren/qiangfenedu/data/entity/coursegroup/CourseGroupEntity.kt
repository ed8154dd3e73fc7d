/*
 * Holds one course topic's details as Gson maps them from JSON by the keys in each SerializedName
 * annotation, covering pricing, discount timing, video progress, contact groups, the current
 * user's access and the study records. Yes/no facts such as free, logged in, collected or
 * permission come in as Int values, not Booleans. Only buyGroup and activity are declared
 * nullable. The properties in the class body are derived on each read from the parsed fields:
 * display text for the play count, and whether the QQ and WeChat lists have any entries.
 */
package com.brateren.qiangfenedu.data.entity.coursegroup

import com.google.gson.annotations.SerializedName
import com.brateren.qiangfenedu.data.entity.courses.ActivityEntity
import com.brateren.qiangfenedu.data.entity.courses.BuyGroupEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseDesPicEntity
import com.brateren.qiangfenedu.data.entity.courses.MarkGroupEntity
import com.brateren.qiangfenedu.data.entity.courses.QQGroupInfoEntity
import com.brateren.qiangfenedu.data.entity.courses.WeChatInfo

// 课程专题列表实体
data class CourseGroupEntity(
    // 唯一标志
    @SerializedName("global_id")
    val globalId: String,

    // 课程名称
    @SerializedName("title")
    val title: String,

    // 课程大图
    @SerializedName("img_src")
    val imgSrc: String,

    // 类型
    @SerializedName("type")
    val type: String,

    @SerializedName("build_status")
    val buildStatus: Int,

    // lesson总数
    @SerializedName("lesson_num")
    val lessonNum: Int,

    // 课程时长
    @SerializedName("duration")
    val duration: Int,

    // 是否免费
    @SerializedName("is_free")
    val isFree: Int,

    // 课程原始价格
    @SerializedName("origin_price")
    val originPrice: Float,

    // 课程价格
    @SerializedName("price")
    val price: Float,

    // 专题介绍
    @SerializedName("notice")
    val notice: String,

    @SerializedName("offprice")
    val offPrice: Float,

    // 有效期
    @SerializedName("valid_deadline")
    val validDeadline: Long,

    // 总视频个数
    @SerializedName("total_video")
    val totalVideo: Int,

    // 更新视频个数
    @SerializedName("current_video")
    val currentVideo: Int,

    // 视频更新时间
    @SerializedName("video_update_time")
    val videoUpdateTime: String,

    // 是否展示快递信息
    @SerializedName("show_express_delivery")
    val showExpressDelivery: Int,

    // 一些特殊的介绍
    @SerializedName("special_notice")
    val specialNotice: String,

    // 是否包含教辅资料
    @SerializedName("is_book_sale")
    val isBookSale: Int,

    // 提示定制信息
    @SerializedName("custom_made")
    val customMade: String,

    // qq群
    @SerializedName("qq_group_info")
    val qqGroupInfo: List<QQGroupInfoEntity>,

    // weChat
    @SerializedName("wechats")
    val wechats: List<WeChatInfo>,

    @SerializedName("offprice_duration")
    val offPriceDuration: Long,

    @SerializedName("offprice_start_time")
    val offPriceStartTime: Long,

    @SerializedName("offprice_stop_time")
    val offPriceStopTime: Long,

    // 专题介绍图片
    @SerializedName("course_des_pic_arr")
    val courseDesPicArr: List<CourseDesPicEntity>,

    // 判断当前用户是否登录
    @SerializedName("is_login")
    val isLogin: Int,

    // 判断当前用户是否收藏过
    @SerializedName("is_collect")
    val isCollect: Int,

    // 用户是否有权限看课
    @SerializedName("is_permission")
    val isPermission: Int,

    // 专题所属的专辑
    @SerializedName("group")
    val group: MarkGroupEntity,

    // 播放次数
    @SerializedName("view_num")
    val viewNum: Int,

    // 学习记录
    @SerializedName("records")
    val records: List<RecordEntity>,

    // 所属的课程组，可能为null
    @SerializedName("buy_group")
    val buyGroup: BuyGroupEntity?,

    // 商品参加的活动，可能为null
    @SerializedName("activity")
    val activity: ActivityEntity?,

    // 评论个数
    @SerializedName("evaluations_count")
    val evaluationsCount: Int
) {

    // Builds the play-count label on every read: counts of 10000 or more are divided by 10000f and
    // printed with one decimal plus the 万 unit, so 12345 becomes 1.2345 and then "1.2万次播放", while
    // 9999 stays "9999次播放". String.format here uses the default locale, so the decimal separator
    // can differ between devices.
    val viewNumFormat: String
        get() = if (viewNum >= 10000) "${String.format(
            "%.1f",
            viewNum.div(10000f)
        )}万次播放" else "${viewNum}次播放"

    /**
     * 是否可以加QQ群
     */
    val enableJoinQQGroup: Boolean
        get() = qqGroupInfo.isNotEmpty()

    /**
     * 是否可以加微信
     */
    val enableAddWeChat: Boolean
        get() = wechats.isNotEmpty()

}
