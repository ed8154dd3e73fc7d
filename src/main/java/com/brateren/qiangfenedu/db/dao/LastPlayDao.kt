/*
 * Stores and reads the last played record of each course for each user.
 */
package com.brateren.qiangfenedu.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brateren.qiangfenedu.db.record.LastPlayEntity
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

@Dao
interface LastPlayDao {

    /**
     * 插入当前播放记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: LastPlayEntity)

    /**
     * 查询最后播放的这门课程
     */
    @Query("SELECT * FROM last_play_table where user_id = :usesId and course_id =:courseId order by create_time desc")
    fun query(courseId: String, usesId: String = UserInfoMMKV.userId): LastPlayEntity?


}
