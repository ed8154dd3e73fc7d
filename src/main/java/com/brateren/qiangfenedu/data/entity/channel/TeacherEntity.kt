/*
 * Describes a teacher attached to a course item, as Gson parses it from snake_case JSON keys. The
 * nested pivot carries the ids that link the two.
 */
package com.brateren.qiangfenedu.data.entity.channel

import com.google.gson.annotations.SerializedName

data class TeacherEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("des")
    val des: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("pivot")
    val pivot: PivotEntity
) {
    /**
     * Holds the course_id and teacher_id pair that joins this teacher to a course.
     */
    data class PivotEntity(
        @SerializedName("course_id")
        val courseId: String,
        @SerializedName("teacher_id")
        val teacherId: String
    )
}
