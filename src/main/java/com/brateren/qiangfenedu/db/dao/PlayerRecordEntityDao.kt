/*
 * Room access to stored player upload records: insert replaces on key conflict, and a user's rows
 * are read oldest first and deleted one at a time by primary key.
 */
package com.brateren.qiangfenedu.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brateren.qiangfenedu.db.record.PlayerRecordUploadEntity

@Dao
interface PlayerRecordEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(entity: PlayerRecordUploadEntity)

    @Delete
    fun clearRecords(entity: PlayerRecordUploadEntity)

    /**
     * userId has no default here, so the caller must pass it.
     */
    @Query("select * from player_upload_record_table where user_id = :userId order by create_time asc")
    fun queryRecords(userId: String): List<PlayerRecordUploadEntity>

}
