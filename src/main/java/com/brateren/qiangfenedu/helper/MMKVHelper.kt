package com.brateren.qiangfenedu.helper

import android.app.Application
import com.tencent.mmkv.MMKV

/**
 * Opens MMKV storage; runs first in initNormal, before anything reads a MMKV file.
 */
object MMKVHelper {
    fun init(application: Application) {
        MMKV.initialize(application)
    }
}
