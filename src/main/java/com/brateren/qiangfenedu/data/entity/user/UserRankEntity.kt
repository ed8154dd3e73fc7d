/*
 * Models a user's ranking response as parsed by Gson: today's and overall rank and play time, all
 * held as strings, plus a list of per-day play records. Each record keeps its date as a yyyy-MM-dd
 * string. The chart builder and the record's date properties parse that string again on every call
 * instead of storing a parsed value.
 */
package com.brateren.qiangfenedu.data.entity.user

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class UserRankEntity(
    @SerializedName("rank")
    val rank: RankEntity,
    @SerializedName("records")
    val records: List<RecordEntity>

) {

    /**
     * Builds one chart point per record, in record order, pairing a month-day label with the play
     * time as a float; an empty records list gives an empty list.
     */
    fun getChartRecords(): List<Pair<String, Float>> {
        return mutableListOf<Pair<String, Float>>().apply {
            records.forEach {
                val date = TimeUtils.string2Date(it.recordDate, "yyyy-MM-dd")
                val week = TimeUtils.getChineseWeek(date)
                // Calendar.MONTH counts from zero, so one is added; a March record reads 2 + 1 = 3
                // and gets a label such as 3-9, with no zero padding.
                val month = TimeUtils.getValueByCalendarField(date, Calendar.MONTH) + 1
                val dayOfMonth = TimeUtils.getValueByCalendarField(date, Calendar.DAY_OF_MONTH)
                add("$month-$dayOfMonth" to it.playTime.toFloat())
            }
        }
    }

    data class RankEntity(
        @SerializedName("todayRank")
        val todayRank: String,
        @SerializedName("todayPlayTime")
        val todayPlayTime: String,
        @SerializedName("totalRank")
        val totalRank: String,
        @SerializedName("totalPlayTime")
        val totalPlayTime: String
    )

    data class RecordEntity(
        @SerializedName("play_time")
        val playTime: Int,
        @SerializedName("record_date")
        val recordDate: String
    ) {
        val year: Int
            get() = TimeUtils.getValueByCalendarField(
                TimeUtils.string2Date(recordDate, "yyyy-MM-dd"), Calendar.YEAR
            )
        val month: Int
            get() = TimeUtils.getValueByCalendarField(
                TimeUtils.string2Date(
                    recordDate,
                    "yyyy-MM-dd"
                ), Calendar.MONTH
            ) + 1
        val day: Int
            get() = TimeUtils.getValueByCalendarField(
                TimeUtils.string2Date(
                    recordDate,
                    "yyyy-MM-dd"
                ), Calendar.DAY_OF_MONTH
            )
    }

}
