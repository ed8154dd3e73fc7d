/*
 * Declares the Room database that holds five entity tables: last-play records, player-record
 * uploads, push history, courseware downloads and course download tasks. Room generates the
 * implementation, and each abstract accessor returns the DAO for one table. Callers reach the
 * single instance through the companion's db property.
 */
package com.brateren.qiangfenedu.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brateren.qiangfenedu.db.dao.CourseDownloadDao
import com.brateren.qiangfenedu.db.dao.CourseWareDownloadDao
import com.brateren.qiangfenedu.db.dao.LastPlayDao
import com.brateren.qiangfenedu.db.dao.PlayerRecordEntityDao
import com.brateren.qiangfenedu.db.dao.PushHistoryDao
import com.brateren.qiangfenedu.db.couorseware.CourseWareDownloadEntity
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.db.push.PushHistoryEntity
import com.brateren.qiangfenedu.db.record.LastPlayEntity
import com.brateren.qiangfenedu.db.record.PlayerRecordUploadEntity

/**
 * Schema version is 1 and no schema JSON is exported; changing an entity needs a version bump and
 * a migration, or Room fails when it opens.
 */
@Database(
    entities = [LastPlayEntity::class, PlayerRecordUploadEntity::class, PushHistoryEntity::class, CourseWareDownloadEntity::class, CourseDownloadTaskEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun lastPlayDao(): LastPlayDao

    abstract fun playerRecordDao(): PlayerRecordEntityDao

    abstract fun pushHistoryDao(): PushHistoryDao

    abstract fun courseWareDownloadDao():CourseWareDownloadDao

    abstract fun courseDownloadDao(): CourseDownloadDao

    companion object {
        /**
         * Forwards to the package-level lazy db, so every access returns the same instance, built
         * on first use.
         */
        val db:AppDatabase
            get() = com.brateren.qiangfenedu.db.db
    }
}
