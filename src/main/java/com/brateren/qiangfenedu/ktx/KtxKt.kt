/*
 * Top-level helpers shared across the app: a Retrofit ApiService and the Application context, both
 * created lazily and cached on first access, plus a login check backed by TokenMMKV. Small
 * conversions cover Gson JSON both ways, a short toast for any value, and int or string flags read
 * as booleans. Two binders connect a MagicIndicator tab bar to a ViewPager or ViewPager2 in both
 * directions: tapping a title selects that page, and page changes are forwarded back to the
 * indicator.
 */
package com.brateren.qiangfenedu.ktx

import android.app.Application

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brateren.library_base.application.BaseApplication
import com.brateren.library_base.net.RetrofitFactory
import com.brateren.library_base.weight.magictab.CommonNavigatorAdapter
import com.brateren.library_base.weight.magictab.ViewPager2Helper
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.net.ApiService

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The service is built on the first read of apiService, not when the file loads; lazy is
 * synchronized by default, so concurrent first reads share one instance.
 */
private val apiServiceLazy: Lazy<ApiService> = lazy {
    RetrofitFactory.getService(ApiService::class.java)
}
val apiService: ApiService
    get() {
        return apiServiceLazy.value
    }

fun isLogin(): Boolean {
    return TokenMMKV.isLogin()
}

/**
 * BaseApplication.globalContext is read once, on first access, and then cached, so it must already
 * be set by then.
 */
private val globalContextLazy: Lazy<Application> = lazy {
    BaseApplication.globalContext
}
val globalContext: Application
    get() {
        return globalContextLazy.value
    }

/**
 * 将对象转为json
 */
val Any.toJson: String
    get() {
        return GsonUtils.toJson(this)
    }

/**
 * 将json转化为对象
 */
val String.fromJson: Any
    get() {
        // The target type is Any, so Gson returns its untyped form, such as a map for a JSON
        // object, rather than a model class.
        return GsonUtils.fromJson(this, Any::class.java)
    }

/**
 * 弹出提示
 */
fun toast(msg: Any) {
    // The string template calls toString, so any object can be shown.
    ToastUtils.showShort("$msg")
}

/**
 * int类型转Boolean
 */
val Int?.covertBoolean: Boolean
    get() {
        // Only exactly 1 gives true; null, 0, 2 and negative values all give false.
        return this != null && this == 1
    }
/**
 * String 类型 转Boolean
 */
val String?.convertBoolean: Boolean
    get() {
        // "1" and "01" both parse to 1 and give true; null, "", "abc" and " 1" fail toIntOrNull
        // and fall through to false.
        return this?.toIntOrNull()?.covertBoolean ?: false
    }

/**
 * magictab+viewpager
 */
fun bindViewPagerMagicTab(
    viewpager: ViewPager,
    magicTab: MagicIndicator,
    pagerAdapter: PagerAdapter,
    tabTitle: List<String>
) {
    viewpager.adapter = pagerAdapter
    // Keeps every page alive offscreen, so no page is destroyed while switching tabs; memory use
    // grows with the page count.
    viewpager.offscreenPageLimit = pagerAdapter.count
    val commonNavigationAdapter = CommonNavigatorAdapter()
    // The clicked title's index is used directly as the page index, so tabTitle must be in the
    // same order as the adapter's pages.
    commonNavigationAdapter.setTitleClickListener {
        viewpager.currentItem = it
    }
    commonNavigationAdapter.dataSource = tabTitle
    val commonNavigator = CommonNavigator(viewpager.context)
    commonNavigator.isAdjustMode = true
    commonNavigator.adapter = commonNavigationAdapter
    magicTab.navigator = commonNavigator
    // Forwards pager scroll and selection to the indicator, so swiping moves the tab highlight.
    ViewPagerHelper.bind(magicTab, viewpager)
}

/**
 * ViewPager2 variant: no offscreen limit is set, and the edge over-scroll glow is removed before
 * the tab bar is built.
 */
fun bindViewPager2MagicTab(
    viewpager: ViewPager2,
    magicTab: MagicIndicator,
    pagerAdapter: FragmentStateAdapter,
    tabTitle: List<String>
) {
    viewpager.adapter = pagerAdapter
    viewpager.fixOverScrollMode()
    val commonNavigationAdapter = CommonNavigatorAdapter()
    commonNavigationAdapter.setTitleClickListener {
        viewpager.currentItem = it
    }
    commonNavigationAdapter.dataSource = tabTitle
    val commonNavigator = CommonNavigator(viewpager.context)
    commonNavigator.isAdjustMode = true
    commonNavigator.adapter = commonNavigationAdapter
    magicTab.navigator = commonNavigator
    ViewPager2Helper.bind(magicTab, viewpager)
}
