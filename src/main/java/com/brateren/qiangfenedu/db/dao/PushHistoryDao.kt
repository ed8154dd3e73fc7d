/*
 * Stores a user's push history rows, lists them, and rewrites a row when it is marked read.
 */
package com.brateren.qiangfenedu.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brateren.qiangfenedu.db.push.PushHistoryEntity
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

@Dao
interface PushHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PushHistoryEntity)

    /**
     * Updates all columns of the row with the same primary key.
     */
    @Update
    fun updateAlreadyRead(entity: PushHistoryEntity)

    @Query("SELECT * FROM push_history_table where user_id = :userId ORDER BY create_time, id DESC")
    fun query(userId: String = UserInfoMMKV.userId): List<PushHistoryEntity>

}
