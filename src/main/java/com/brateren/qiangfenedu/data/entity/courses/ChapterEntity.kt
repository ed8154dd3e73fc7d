/*
 * Holds the Gson-mapped JSON model of a course chapter. A chapter holds its lessons, and a lesson
 * may carry a live session and a list of videos. The chapter, the lesson and the video each have
 * their own pivot type, which pairs a parent resource id with the item's own resource id. Data
 * only flows in from deserialization, and only the derived getters interpret it. Only the lesson's
 * live and isSelect fields are var, so callers can swap in fresh live info or toggle selection on
 * the same lesson object.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

/**
 * The chapter flags isFree, isVideoReady and status stay as raw Int values from the JSON, and
 * nothing here converts them. The lessons list is mutable, so holders of this chapter can add or
 * remove lessons in place.
 */
data class ChapterEntity(
        @SerializedName("global_id")
        val globalId: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("is_free")
        val isFree: Int,
        @SerializedName("is_video_ready")
        val isVideoReady: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("pivot")
        val pivot: PivotEntity,
        @SerializedName("lessons")
        val lessons: MutableList<LessonEntity>
) {

        /**
         * This pivot is a separate type from the lesson and video pivots, even though the fields
         * match, so values of one cannot be passed where another is expected.
         */
        data class PivotEntity(
                @SerializedName("parent_res_id")
                val parentResId: String,
                @SerializedName("res_id")
                val resId: String
        )

        /**
         * A lesson's liveId and live are both nullable and are read independently, so a lesson can
         * have one without the other. isSelect has no serialized name and defaults to false; it
         * exists for selection state on the client.
         */
        data class LessonEntity(
                @SerializedName("global_id")
                val globalId: String,
                @SerializedName("title")
                val title: String,
                @SerializedName("is_free")
                val isFree: Int,
                @SerializedName("is_video_ready")
                val isVideoReady: Int,
                @SerializedName("status")
                val status: Int,
                @SerializedName("type")
                val type: String,
                @SerializedName("live_id")
                val liveId: String?,
                @SerializedName("live")
                var live: LiveEntity?,
                @SerializedName("pivot")
                val pivot: PivotEntity,
                @SerializedName("videos")
                val videos: MutableList<VideoEntity>?,
                /**
                 * 是否选中
                 */
                var isSelect: Boolean = false
        ) {

                /**
                 * Returns the first entry of videos, or null when the list is absent or empty. For
                 * example, a lesson with three videos yields the one at index 0. The smart cast on
                 * videos compiles because it is a val.
                 */
                val video: VideoEntity?
                        get() = if (videos.isNullOrEmpty()) null else videos[0]

                /**
                 * planStartTime and planEndTime are always present as strings, but realStartTime
                 * and realEndTime may be null.
                 */
                data class LiveEntity(
                        @SerializedName("id")
                        val id: String,
                        @SerializedName("title")
                        val title: String,
                        @SerializedName("teacher")
                        val teacherName: String,
                        @SerializedName("institution_id")
                        val institutionId: String,
                        /**
                         * 0 未开始  1 直播中  2 结束 3 即将开始
                         */
                        @SerializedName("status")
                        val status: Int,
                        @SerializedName("plan_start_time")
                        val planStartTime: String,
                        @SerializedName("plan_end_time")
                        val planEndTime: String,
                        @SerializedName("real_start_time")
                        val realStartTime: String?,
                        @SerializedName("real_end_time")
                        val realEndTime: String?
                ) {

                        /**
                         * Any code outside 0 to 3 falls back to NOR_STARTED, so status 7 reads the
                         * same as status 0. The mapping is recomputed on every access.
                         */
                        val liveStatus: LiveStatus
                                get() = when (status) {
                                        0 -> LiveStatus.NOR_STARTED
                                        1 -> LiveStatus.LIVING
                                        2 -> LiveStatus.FINISH
                                        3 -> LiveStatus.WILL_LIVE
                                        else -> LiveStatus.NOR_STARTED
                                }
                        /**
                         * This is true only when the status code is 3 or 1. Unknown codes map to
                         * NOR_STARTED, so they give false.
                         */
                        val enableScrollHere: Boolean
                                get() = liveStatus == LiveStatus.WILL_LIVE || liveStatus == LiveStatus.LIVING

                        /**
                         * The order of the constants does not follow the numeric codes, so ordinal
                         * must not be used in place of status.
                         */
                        enum class LiveStatus {
                                /**
                                 * 未开始
                                 */
                                NOR_STARTED,
                                /**
                                 * 直播中
                                 */
                                LIVING,
                                /**
                                 * 已结束
                                 */
                                FINISH,
                                /**
                                 * 即将开始
                                 */
                                WILL_LIVE
                        }
                }

                /**
                 * This pivot type is nested in the lesson and is used by the lesson's pivot field.
                 */
                data class PivotEntity(
                        @SerializedName("parent_res_id")
                        val parentResId: String,
                        @SerializedName("res_id")
                        val resId: String
                )

                /**
                 * duration is an Int and its unit is not stated here. paperId, subjectId and
                 * jumpUrl are nullable, and createTime and updateTime stay as unparsed strings.
                 */
                data class VideoEntity(
                        @SerializedName("global_id")
                        val globalId: String,
                        @SerializedName("title")
                        val title: String,
                        @SerializedName("status")
                        val status: Int,
                        @SerializedName("duration")
                        val duration: Int,
                        @SerializedName("create_time")
                        val createTime: String,
                        @SerializedName("update_time")
                        val updateTime: String,
                        @SerializedName("pivot")
                        val pivot: PivotEntity,
                        @SerializedName("paper_id")
                        val paperId: String?,
                        @SerializedName("subject_id")
                        val subjectId: String?,
                        @SerializedName("jump_url")
                        val jumpUrl: String?
                ) {

                        /**
                         * This pivot type is nested in the video and is used only by the video's
                         * pivot field.
                         */
                        data class PivotEntity(
                                @SerializedName("parent_res_id")
                                val parentResId: String,
                                @SerializedName("res_id")
                                val resId: String
                        )
                }
        }
}
