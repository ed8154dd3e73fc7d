/*
 * Holds the access token, its type and its expires_in value as Gson reads them from a token
 * response.
 */
package com.brateren.qiangfenedu.data.entity.auth

import com.google.gson.annotations.SerializedName

data class TokenEntity(
    @SerializedName("access_token")
    val token: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Long
)
