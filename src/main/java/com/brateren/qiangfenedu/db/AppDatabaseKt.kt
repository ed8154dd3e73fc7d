/*
 * Lazily builds the single Room database on first access and allows queries on the main thread.
 */
package com.brateren.qiangfenedu.db

import androidx.room.Room
import com.brateren.qiangfenedu.ktx.globalContext

val db by lazy {
    Room.databaseBuilder(
        globalContext,
        AppDatabase::class.java,
        "qf_main_database"
    ).allowMainThreadQueries().build()
}
