/*
 * Persists the auth token, its type and its expiry in the "token" store, and combines type and
 * token into one string. save writes all three values from a TokenEntity. clear wipes the whole
 * store.
 */
package com.brateren.qiangfenedu.mmkv

import com.brateren.qiangfenedu.data.entity.auth.TokenEntity

object TokenMMKV : BaseMMKV("token") {
    private var expiresIn: Long = 0
        get() = decodeLong("expires_in")
        set(value) {
            encode("expires_in", value)
            field = value
        }
    private var token: String = ""
        get() = decodeString("token")
        set(value) {
            encode("token", value)
            field = value
        }
    private var tokenType: String = ""
        get() = decodeString("token_type")
        set(value) {
            encode("token_type", value)
            field = value
        }

    val fullToken: String
        get() {
            // Joins type and token with a space; for example, type "Bearer" and token "abc" give
            // "Bearer abc". With nothing stored, the result is a single space.
            return "$tokenType $token"
        }

    fun isLogin(): Boolean {
            return token.isNotEmpty() || token.isNotBlank()
        }

    fun save(entity: TokenEntity) {
        token = entity.token
        tokenType = entity.tokenType
        expiresIn = entity.expiresIn
    }

    fun clear() {
        // clearAll empties every key of this store only; the other stores keep their values.
        kv.clearAll()
    }

}
