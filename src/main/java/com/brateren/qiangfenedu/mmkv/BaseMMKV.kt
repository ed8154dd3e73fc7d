/*
 * Wraps one MMKV key-value store behind typed encode and decode calls that the app's storage
 * objects share. The constructor id picks the store: a named file when an id is given, the default
 * instance otherwise. The store opens lazily on first use of kv. Each decode helper supplies a
 * fallback, so absent keys read as zero, false, an empty string or an empty set.
 */
package com.brateren.qiangfenedu.mmkv

import android.os.Parcelable

import com.tencent.mmkv.MMKV

open class BaseMMKV constructor(id: String? = null) {
    /**
     * Lazy, so subclasses declared as objects don't open their store until a value is first read
     * or written.
     */
    val kv: MMKV by lazy {
        if (id != null) {
            //使用 id 生成独立配置文件
            MMKV.mmkvWithID(id)
        } else {
            //使用默认实例
            MMKV.defaultMMKV()
        }
    }

    open fun encode(key: String, obj: Any) {
        // The runtime type picks the matching typed overload. Any other type is stored as its
        // toString text and comes back only through decodeString; for example, a Char 'a' is saved
        // as "a".
        when (obj) {
            is String -> kv.encode(key, obj)
            is Int -> kv.encode(key, obj)
            is Boolean -> kv.encode(key, obj)
            is Float -> kv.encode(key, obj)
            is Long -> kv.encode(key, obj)
            is Double -> kv.encode(key, obj)
            is ByteArray -> kv.encode(key, obj)
            else -> kv.encode(key, obj.toString())
        }
    }

    open fun encodeSet(key: String, sets: Set<String>) {
        kv.encode(key, sets)
    }

    open fun encodeParcelable(key: String, obj: Parcelable) {
        kv.encode(key, obj)
    }

    fun decodeInt(key: String) = kv.decodeInt(key, 0)

    fun decodeDouble(key: String) = kv.decodeDouble(key, 0.0)

    /**
     * Only decodeLong and decodeString let callers pass their own fallback. The other readers use
     * fixed defaults.
     */
    fun decodeLong(key: String, defaultValue: Long = 0) = kv.decodeLong(key, defaultValue)

    fun decodeBoolean(key: String) = kv.decodeBool(key, false)

    fun decodeFloat(key: String) = kv.decodeFloat(key, 0F)

    fun decodeBytes(key: String): ByteArray = kv.decodeBytes(key)

    fun decodeString(key: String, defaultValue: String = ""): String = kv.decodeString(key, defaultValue)

    fun decodeStringSet(key: String): Set<String> = kv.decodeStringSet(key, setOf())

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? =
        kv.decodeParcelable(key, tClass)

    fun removeKey(key: String) = kv.removeValueForKey(key)

    fun clearAll() = kv.clearAll()
}
