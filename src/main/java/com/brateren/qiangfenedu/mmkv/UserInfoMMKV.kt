/*
 * Stores the user's nickname, mobile and id in the "user" store. Each is read back from the store
 * on access, with an empty-string fallback. save sets all three in one call, and clear empties the
 * store.
 */
package com.brateren.qiangfenedu.mmkv

object UserInfoMMKV : BaseMMKV("user") {

    var nickName: String = ""
        get() = kv.decodeString("nick_name", "")
        set(value) {
            field = value
            kv.encode("nick_name", value)
        }

    var mobile: String = ""
        get() = kv.decodeString("mobile", "")
        set(value) {
            field = value
            kv.encode("mobile", value)
        }

    var avatar: String = ""

    var userId: String = ""
        get() = kv.decodeString("user_id", "")
        set(value) {
            field = value
            kv.encode("user_id", value)
        }

    fun save(nickName: String, userId: String, mobile: String) {
        this.userId = userId
        this.nickName = nickName
        this.mobile = mobile
    }

    fun clear() {
        kv.clearAll()
    }
}
