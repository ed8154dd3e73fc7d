/*
 * Turns a link, or a jump type plus loose params, into the launch of a screen. A string link is
 * parsed to a Uri, and its jump_type and JSON params query values are read out. Control then lands
 * in the string-typed navigation(), which maps the type to a JumpType and branches on it. Each
 * branch round-trips the params through JSON into a typed params class. It then either wraps that
 * object as a Parcelable extra under BUNDLE_ROUTER_PARAMS_DATA or reads one field from it, and
 * starts the target. Every path returns true once the start call returns, and false on bad input
 * or any caught exception.
 */
package com.brateren.qiangfenedu.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.brateren.qiangfenedu.App
import com.brateren.qiangfenedu.ktx.toJson
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.router.params.ChannelParams
import com.brateren.qiangfenedu.router.params.CourseGroupParams
import com.brateren.qiangfenedu.router.params.CoursePageParams
import com.brateren.qiangfenedu.router.params.SearchResultParams
import com.brateren.qiangfenedu.router.params.SectionParams
import com.brateren.qiangfenedu.router.params.SystemWebViewParams
import com.brateren.qiangfenedu.router.params.WebViewParams
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.group.CourseGroupActivity
import com.brateren.qiangfenedu.ui.home.content.channel.ChannelDetailActivity
import com.brateren.qiangfenedu.ui.home.content.section.SectionDetailActivity
import com.brateren.qiangfenedu.ui.search.SearchActivity
import com.brateren.qiangfenedu.ui.webview.QFWebActivity

/**
 * 页面跳路由
 */
object Router {

    /**
     * The extras key under which parse() stores the typed Parcelable params in each Intent it
     * launches.
     */
    const val BUNDLE_ROUTER_PARAMS_DATA = "router_params_data"

    /**
     * @param context 执行context
     * @param s 格式： url?jump_type=&params=
     */
    fun navigation(context: Context, s: String): Boolean {
        // A string lacking jump_type or params leads to false from the Uri overload, not to an
        // exception.
        val uri = Uri.parse(s)
        return navigation(context, uri)
    }

    /**
     * @param context 执行context
     * @param uri 格式： url?jump_type=&params=
     */
    fun navigation(context: Context, uri: Uri): Boolean {
        //解析url
        return try {
            // Expected shape, e.g. ...?jump_type=course_page&params={"global_id":"42"}; query
            // values come back percent-decoded.
            val jumpType = uri.getQueryParameter("jump_type")
            // Params is decoded to a plain Any (a JSON object becomes a map) only so it can be
            // serialized again later; malformed JSON throws and is caught below.
            val params = GsonUtils.fromJson(uri.getQueryParameter("params"), Any::class.java)
            // Both values are required; if either one is missing the method returns false and
            // nothing is started.
            if (jumpType != null && params != null) {
                navigation(context, jumpType, params)
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * This typed entry is the one SimpleRouter uses; it passes the enum's string, so every path
     * shares one dispatcher.
     */
    fun navigation(context: Context, jumpType: JumpType, params: Any) =
        navigation(context, jumpType.type, params)

    fun navigation(
        context: Context,
        jumpType: String,
        params: Any
    ): Boolean {
        // Logs on every call, with the jump type as the tag and the params rendered as JSON.
        LogUtils.e(jumpType, params.toJson)
        try {
            // An unrecognised string gives null, which falls through to the else branch.
            val type = JumpType.valueOfFromString(jumpType)
            when (type) {
                JumpType.COURSE_PAGE -> {
                    // For example, a map {global_id=42, buy_group_id=7} becomes the JSON
                    // {"global_id":"42","buy_group_id":7} and then a CoursePageParams with id "42"
                    // and buyGroupId 7.
                    val bundle = parse<CoursePageParams>(params)
                    //开启指定activity
                    val intent = Intent(context, CourseDetailActivity::class.java)
                    intent.putExtras(bundle)
                    // 由于使用的ApplicationContext需要指定flag FLAG_ACTIVITY_NEW_TASK
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    return true
                }
                JumpType.WEB_VIEW -> {
                    //跳转到内部网页
                    val webParams = parse<WebViewParams>(params)
                    val intent = Intent(context, QFWebActivity::class.java)
                    intent.putExtras(webParams)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    return true
                }

                JumpType.SYSTEM_BROWSER -> {
                    //跳转到系统浏览器
                    val systemWebViewParams = fromJson<SystemWebViewParams>(params.toJson)
                    //打开系统浏览器
                    val intent =
                        Intent("android.intent.action.VIEW", Uri.parse(systemWebViewParams.url))
                    // 由于使用的ApplicationContext需要指定flag FLAG_ACTIVITY_NEW_TASK
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // If no installed app handles this VIEW intent, startActivity throws and the
                    // outer catch returns false.
                    context.startActivity(intent)
                    return true
                }
                // Only the title field is passed on, through SearchActivity.start, so this branch
                // builds no bundle and sets no flag itself.
                JumpType.SEARCH_RESULT_PAGE -> {
                    //跳转到搜索结果页面
                    val searchResultParams = fromJson<SearchResultParams>(params.toJson)
                    //开启指定的搜索Activity
                    SearchActivity.start(context, searchResultParams.title)
                    return true
                }

                JumpType.COURSE_GROUP_PAGE -> {
                    //跳转到课程组
                    val bundle = parse<CourseGroupParams>(params)
                    //开启指定activity
                    val intent = Intent(context, CourseGroupActivity::class.java)
                    intent.putExtras(bundle)
                    // 由于使用的ApplicationContext需要指定flag FLAG_ACTIVITY_NEW_TASK
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    return true
                }

                //跳转到板块
                JumpType.SECTION -> {
                    // SectionParams holds an Int id, so a non-numeric id in params makes Gson
                    // throw and the method returns false; a numeric string such as "5" is
                    // accepted.
                    val bundle = parse<SectionParams>(params)
                    //开启指定activity
                    val intent = Intent(context, SectionDetailActivity::class.java)
                    intent.putExtras(bundle)
                    // 由于使用的ApplicationContext需要指定flag FLAG_ACTIVITY_NEW_TASK
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    return true
                }
                //跳转到频道
                JumpType.CHANNEL -> {
                    // ChannelParams has the same Int id rule as the section branch.
                    val bundle = parse<ChannelParams>(params)
                    //开启指定activity
                    val intent = Intent(context, ChannelDetailActivity::class.java)
                    intent.putExtras(bundle)
                    // 由于使用的ApplicationContext需要指定flag FLAG_ACTIVITY_NEW_TASK
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    return true
                }
                else -> {
                    // Reached when the type string matched no JumpType.
                    toast("未知的类型")
                    return false
                }
            }
        } catch (e: Exception) {
            // Conversion failures and launch failures are caught alike, so the caller sees only
            // false.
            e.printStackTrace()
            return false
        }
    }

    /**
     * Converts loose params (usually a Map) to JSON and back into the concrete class T, then
     * stores it as the bundle's only extra. For example, mapOf("url" to u) becomes {"url":u} and
     * then a WebViewParams. T must be reified, which requires inline, so that T::class.java is
     * available at runtime.
     */
    private inline fun <reified T : Parcelable> parse(params: Any): Bundle {
        val bundle = Bundle()
        val toJson = params.toJson
        bundle.putParcelable(BUNDLE_ROUTER_PARAMS_DATA, fromJson<T>(toJson))
        return bundle
    }

    /**
     * A thin reified wrapper, so callers write fromJson<T>(json) instead of passing the Class.
     */
    private inline fun <reified T : Any> fromJson(str: String): T {
        return GsonUtils.fromJson(str, T::class.java)
    }

    //简单的跳转器
    fun simpleRouter(
        context: Context = App.globalContext
    ) = SimpleRouter(context)

}
