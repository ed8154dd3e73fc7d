/*
 * Models one evaluation as parsed by Gson: an optional admin user, a list of modules and the
 * user's mobile. Each module has a title, a list of images and a list of header and detail content
 * pairs, plus a content type string and an Int content_hidden value.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

/**
 * 评价
 */
data class CommentEntity(
    @SerializedName("admin_user") val adminUser: AdminUser?,
    @SerializedName("modules") val modules: List<ModelEntity>,
    @SerializedName("user") val user: User,
){
    /**
     * The admin user may be null, and so may each of its fields, so readers must handle a missing
     * admin as well as a missing nick name, avatar or type.
     */
    data class AdminUser(
        @SerializedName("nick_name") val nickName: String?,
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("type")val type: String?
    )

    data class ModelEntity(
        @SerializedName("id") val id: Int,
        @SerializedName("student_evaluation_id") val studentEvaluationId: Int,
        @SerializedName("title") val title: String,
        @SerializedName("image") val image: List<String>,
        @SerializedName("content") val content: List<Content>,
        @SerializedName("content_type") val contentType: String,
        @SerializedName("content_hidden") val contentHidden: Int,
    ){
        data class Content(
            @SerializedName("header")val header: String,
            @SerializedName("detail")val detail: String
        )
    }

    data class User (
        @SerializedName("mobile") val mobile: String,
    )
}
