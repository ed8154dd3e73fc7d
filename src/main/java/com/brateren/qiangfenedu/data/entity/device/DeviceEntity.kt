/*
 * Gson maps a device response into DeviceEntity: update flags, update notes and address, an
 * optional question bank URL, recommendation, theme and capture permission string;
 * getUpdateContentStr joins the notes for display.
 */
package com.brateren.qiangfenedu.data.entity.device

import com.google.gson.annotations.SerializedName

data class DeviceEntity(
    @SerializedName("checking")
    val checking: Boolean,

    @SerializedName("update")
    var update: Boolean,

    @SerializedName("force")
    var force: Boolean,

    @SerializedName("update_content")
    var updateContent: List<String>,

    @SerializedName("update_address")
    var url: String,

    @SerializedName("question_bank_url")
    var questionBankUrl: String?,

    @SerializedName("recommend")
    val recommend: RecommendEntity?,

    @SerializedName("theme")
    val theme: Theme?,

    @SerializedName("capture_permission")
    val captureEnable: String?
) {
    data class Theme(
        val status: Int,
        val type: Int,
        val rgba: String
    )

    fun getUpdateContentStr() =
        StringBuilder().run {
            updateContent.forEach {
                append(it)
                append("\n")
            }
            /**
             * Drops the trailing newline: for ["a","b"] the builder holds "a\nb\n", last is 3,
             * giving "a\nb"; an empty list gives -1 and returns "", while [""] gives 0 and keeps
             * "\n".
             */
            val last = lastIndexOf("\n")
            if (last > 0) {
                return@run substring(0, last)
            }
            return@run toString()
        }
}
