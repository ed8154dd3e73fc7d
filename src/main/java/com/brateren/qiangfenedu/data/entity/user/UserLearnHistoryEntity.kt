/*
 * Models one learning-history entry from JSON: its own id, time and class and video ids, plus
 * nested course and lesson objects that Gson maps into the two inner classes.
 */
package com.brateren.qiangfenedu.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * Both nested objects are nullable, so an entry may come without a course or a lesson, and callers
 * must check before reading their titles.
 */
data class UserLearnHistoryEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("class_id")
    val classId: String,
    @SerializedName("video_id")
    val videoId: String,

    // 课程
    @SerializedName("resource_course")
    val resourceCourse: ResourceCourse?,
    // 课时
    @SerializedName("resource_lesson")
    val resourceLesson: ResourceLesson?
) {

    /**
     * type and jumpType are kept as raw strings.
     */
    data class ResourceCourse(
        @SerializedName("title")
        val title: String,
        @SerializedName("img_src")
        val imgSrc: String,
        @SerializedName("global_id")
        val globalId: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("jump_type")
        val jumpType: String
    )

    data class ResourceLesson(
        @SerializedName("global_id")
        val globalId: String,
        @SerializedName("title")
        val title: String
    )
}
