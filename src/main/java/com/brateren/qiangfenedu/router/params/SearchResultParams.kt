/*
 * Holds the search title parsed from the JSON key title; Router passes only this string onward.
 */
package com.brateren.qiangfenedu.router.params

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResultParams(
    @SerializedName("title")
    val title: String
) : Parcelable
