/*
 * Declares the Retrofit endpoints. Each method maps to one HTTP call whose path is either a
 * literal or an API constant, resolved against the client's base URL. Most methods are suspend
 * functions that return BaseResponse wrappers and must be called from a coroutine. device() is the
 * only one that returns an RxJava Single. Methods with no declared return type send the request
 * and discard the body.
 */
package com.brateren.qiangfenedu.net

import com.brateren.library_base.net.BaseResponse
import com.brateren.qiangfenedu.data.entity.DeviceEntity
import com.brateren.qiangfenedu.data.entity.auth.TokenEntity
import com.brateren.qiangfenedu.data.entity.channel.ChannelDetailEntity
import com.brateren.qiangfenedu.data.entity.channel.ChannelEntity
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.data.entity.user.UserEntity

import io.reactivex.rxjava3.core.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    @GET("device")
    fun device(): Single<BaseResponse<DeviceEntity>>

    // 一级目录
    @GET(API.Root.rootChannels)
    suspend fun getRootChannels(): BaseResponse<List<ChannelEntity>>

    // 二级目录
    @GET("channels/{channel}")
    suspend fun getChannelDetail(@Path("channel") channel: Int): BaseResponse<ChannelDetailEntity>

    // 三级目录
    @GET("sections/{section}")
    suspend fun getSectionDetail(@Path("section") section: Int): BaseResponse<SectionEntity>

    // 课程详情
    @GET("resource/courses/{courseId}")
    suspend fun getCourseDetail(@Path("courseId") courseId: String): BaseResponse<CourseDetailEntity>

    /**
     * Posts to "codes", not to API.Code.codes ("codes/new"). The mobile and type fields are sent
     * form-encoded.
     */
    @FormUrlEncoded
    @POST("codes")
    suspend fun getCode(@Field("mobile") mobile: String, @Field("type") type: Int)

    @FormUrlEncoded
    @POST(API.User.registers)
    suspend fun register(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("password") password: String
    )

    @FormUrlEncoded
    @POST(API.User.password)
    suspend fun updatePassword(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("password") password: String
    )

    /**
     * Uses the literal "auth/login", while API.Auth.login and RequestService.loginA use
     * "auth/login/new".
     */
    @FormUrlEncoded
    @POST("auth/login")
    suspend fun login(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): BaseResponse<TokenEntity>

    @GET(API.Auth.me)
    suspend fun getUserInfo(): BaseResponse<UserEntity>

    @GET(API.Auth.logout)
    suspend fun logout()

    @POST(API.Auth.refresh)
    suspend fun refreshToken(): BaseResponse<TokenEntity>

    /**
     * The RequestBody is sent exactly as the caller built it, including its media type. The Any
     * return type accepts whatever the converter produces.
     */
    @POST(API.Play.records)
    suspend fun uploadRecords(@Body records: RequestBody): Any
}
