/*
 * Joins the live classroom SDK as a student. init sets the SDK environment, and joinLive builds a
 * WcrClassJoinInfo from HwlLiveParams and the stored user session, then hands it to
 * JoinRoomHelper. Both the test or online environment and the institution id follow
 * DebugMMKV.offline. That flag is read once, when the object is first initialized, so changing it
 * later has no effect within the same process.
 */
package com.brateren.qiangfenedu.helper

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.RegexUtils
import com.google.gson.Gson
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.mmkv.DebugMMKV
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.cytato.livecore.LiveRoomManager
import com.cytato.livecore.URL
import com.cytato.livecore.model.ClassStatus
import com.cytato.livecore.model.WcrClassJoinInfo
import com.cytato.liveui.helper.JoinRoomHelper
import java.text.SimpleDateFormat
import java.util.Locale

object HwlLiveHelper {
    private var institutionID = if (DebugMMKV.offline) "425" else "1079"
    private var environment = if (DebugMMKV.offline) URL.ENVIRONMENT_VARIABLE.TEST else URL.ENVIRONMENT_VARIABLE.ONLINE
    fun init(application: Application) {
        LiveRoomManager.init(application, environment)
    }

    fun joinLive(context: Context?, hwlLiveParams: HwlLiveParams) {
        // With a null context the call does nothing.
        if (context == null) {
            return
        }
        JoinRoomHelper.joinRoom(context, createClassJoinInfo(hwlLiveParams))
    }

    private fun parseTime(time: Long): String {
        val simpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.CHINA
        )
        return simpleDateFormat.format(time)
    }

    data class HwlLiveParams(
        val liveStartTime: String, // 直播开始时间
        val liveStopTime: String, // 直播结束时间
        val teacherName: String, // 老师名称
        val teacherID: String, //老师ID
        val classID: String, // 直播间ID
        val courseId: String, // 课程ID
        val classTitle: String, // 课程标题
    )

    private fun createClassJoinInfo(hwlLiveParams: HwlLiveParams): WcrClassJoinInfo {
        val classJoinInfo = WcrClassJoinInfo()

        val classInfo = fullClassInfo(hwlLiveParams)
        classJoinInfo.setClassInfo(classInfo)

        classJoinInfo.setUser(fullUserInfo())

        // only class info is logged, the user part carries the token and phone number
        Log.e("LIVE", "createClassJoinInfo: ${Gson().toJson(classInfo)}")
        return classJoinInfo
    }

    private fun fullClassInfo(hwlLiveParams: HwlLiveParams): WcrClassJoinInfo.ClassInfo {
        val classInfo = WcrClassJoinInfo.ClassInfo()
        // Start and end times are passed through as the given strings, without parsing.
        classInfo.schedualStartTime = hwlLiveParams.liveStartTime
        classInfo.schedualEndTime = hwlLiveParams.liveStopTime
        classInfo.teacherAvatar = "https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2534506313,1688529724&fm=26&gp=0.jpg"
        classInfo.teacherID = hwlLiveParams.teacherID
        classInfo.teacherName = hwlLiveParams.teacherName
        // The class is always marked ongoing with a duration of 0, whatever the scheduled times
        // are.
        classInfo.classState = ClassStatus.CLASS_ONGOING
        classInfo.classID = hwlLiveParams.classID
        classInfo.classtype = 1
        classInfo.duration = 0
        classInfo.courseId = hwlLiveParams.courseId
        // The institution id follows the offline flag, just like the environment.
        classInfo.setInstitutionID(institutionID)
        classInfo.classTitle = hwlLiveParams.classTitle
        // 无插件的文档地址，目前直接使用默认的URL地址
        classInfo.waitingDocument = "https://www.baidu.com/"
        classInfo.roomLogoResource = R.mipmap.app_logo
        // 是否显示水印  0：不显示  1：显示
        classInfo.setWatermarkShow(0)
        return classInfo
    }

    private fun fullUserInfo(): WcrClassJoinInfo.User {
        val user = WcrClassJoinInfo.User()
        // The token and user id are read from MMKV as they are stored at call time.
        user.userToken = TokenMMKV.fullToken
        user.userId = UserInfoMMKV.userId
        user.userRole = "student"
        // The display name falls back to the mobile number when the nickname is empty.
        val nickName = if (!TextUtils.isEmpty(UserInfoMMKV.nickName)) {
            UserInfoMMKV.nickName
        } else {
            UserInfoMMKV.mobile
        }
        // A name that looks like a mobile number has indices 3 to 6 masked, so 13812345678 becomes
        // 138****5678.
        user.userName = nickName.let { if (RegexUtils.isMobileSimple(it)) it.replaceRange(3, 7, "****") else it }
        // The full number is still sent as phoneNumber.
        user.phoneNumber = UserInfoMMKV.mobile
        return user
    }

}
