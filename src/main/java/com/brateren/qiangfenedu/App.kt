/*
 * Application entry point that sets global SmartRefreshLayout defaults, records a static context
 * and starts crash defense early in attachBaseContext. In onCreate it then registers an activity
 * hook and runs third-party setup. The refresh defaults are set in the instance initializer, so
 * they are in place before any activity can build a layout. The lifecycle hook turns matching
 * activities fullscreen with their bars hidden.
 */
package com.brateren.qiangfenedu

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brateren.library_base.weight.refresh.CommonRefreshFooter
import com.brateren.library_base.weight.refresh.CommonRefreshHeader
import com.brateren.library_common.application.CommonApplication
import com.brateren.qiangfenedu.helper.CrashDefenseHelper
import com.brateren.qiangfenedu.helper.ThirdPartyLibraryConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.cytato.liveui.base.BaseActivity

class App : CommonApplication() {

    companion object {
        /**
         * Set in attachBaseContext to the App itself, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var globalContext: Context
    }

    init {
        // Applied to every SmartRefreshLayout as it is initialised: white and black primary
        // colours, automatic load-more, over-scroll bounce, and no load-more while the content is
        // shorter than the view.
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            layout.setPrimaryColorsId(android.R.color.white, android.R.color.black)
            layout.setEnableFooterFollowWhenNoMoreData(true)
            layout.setEnableLoadMoreWhenContentNotFull(false)
            layout.setEnableLoadMore(true)
            layout.setDisableContentWhenLoading(false)
            layout.setEnableOverScrollDrag(true)
            layout.setEnableAutoLoadMore(true)
            layout.setEnableOverScrollBounce(true)
            layout.setEnableScrollContentWhenRefreshed(true)
        }
        //设置统一的刷新样式
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            CommonRefreshHeader(context)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            CommonRefreshFooter(context)
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Assigned before CrashDefenseHelper.init and before onCreate, so code running in either
        // can already read it.
        globalContext = this
        CrashDefenseHelper.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        //初始化配置
        registerActivityCallback()
        // Runs after the lifecycle callback is registered, so activities opened from this setup
        // still get the fullscreen treatment.
        ThirdPartyLibraryConfig.initNormal(this)
    }

    private fun permissionMonitor() {
    }

    /**
     * 监听Activity创建
     */
    private fun registerActivityCallback() {
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity) {
                super.onActivityCreated(activity)
                // Only subclasses of the cytato live BaseActivity go fullscreen with the bars
                // hidden; other activities keep them.
                if (activity is BaseActivity) {
                    ImmersionBar.with(activity)
                        .fullScreen(true)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init()
                }
            }
        })
    }

}
