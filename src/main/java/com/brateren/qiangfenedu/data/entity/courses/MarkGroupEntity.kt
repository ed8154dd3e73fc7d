/*
 * Holds a mark group as Gson decodes it from JSON: lists of subject and class type strings, the
 * group's marks and the group record. Each mark also carries its own subject and class type
 * strings.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

data class MarkGroupEntity (
    @SerializedName("subjects")
    val subjects: List<String>,
    @SerializedName("classTypes")
    val classTypes: List<String>,
    @SerializedName("marks")
    val marks: List<MarkEntity>,
    @SerializedName("group")
    val group: Group
) {
    /**
     * A single mark row: markGroupId is an int, courseId is a string, and both timestamps stay as
     * unparsed strings.
     */
    data class MarkEntity(
        @SerializedName("id")
        val id: Int,
        @SerializedName("subject")
        val subject: String,
        @SerializedName("class_type")
        val classType: String,
        @SerializedName("course_id")
        val courseId: String,
        @SerializedName("mark_group_id")
        val markGroupId: Int,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("updated_at")
        val updatedAt: String
    )

    /**
     * The group's timestamps are also kept as raw strings, so Gson does no date parsing on them.
     */
    data class Group (
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("updated_at")
        val updatedAt: String
    )
}
