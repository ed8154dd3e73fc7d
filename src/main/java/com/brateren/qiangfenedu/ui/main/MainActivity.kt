/*
 * Hosts the main tab screen: a ViewPager2 whose pages and a bottom nav bar whose items both come
 * from MainViewModel under the same question-bank flag, so a nav position is used directly as the
 * page index. initPage installs the adapter, then swaps in the final pages and nav items, and only
 * then sets the unread badge, which needs nav items to exist. Observers route push-opened URLs to
 * SchemeDispatch, unread counts to the badge, and visibility events to the nav bar and the
 * enableBack flag that onBackPressed checks first.
 */
package com.brateren.qiangfenedu.ui.main

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ReflectUtils
import com.airbnb.lottie.SimpleColorFilter
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.MainActivityBinding
import com.brateren.qiangfenedu.dialog.AppUpdateDialog
import com.brateren.qiangfenedu.dialog.EventDialog
import com.brateren.qiangfenedu.dialog.OpenNotificationDialog
import com.brateren.qiangfenedu.ktx.covertBoolean
import com.brateren.qiangfenedu.ktx.fixOverScrollMode
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.push.AliPushOpenedObserver
import com.brateren.qiangfenedu.scheme.SchemeDispatch
import com.brateren.qiangfenedu.utils.DeviceApiUtil
import com.brateren.qiangfenedu.utils.MainActivityExitUtil
import com.brateren.qiangfenedu.utils.pip.PIPManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class MainActivity : CommonActivityVBVM<MainActivityBinding, MainViewModel>() {

    private val mainPagerAdapter: MainPagerAdapter by lazy { MainPagerAdapter(this@MainActivity) }

    override fun enableMultiStatePage() = false

    override fun initPage() {
        initViewPager()
        checkoutVersion()
        initScaffold()
        handleUnReadPushMessageNumber(MainMMKV.unReadPushMessageNumber)

        // Runs in lifecycleScope, so the one-second wait and the dialog are dropped if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(1000)
            OpenNotificationDialog().show(this@MainActivity)
        }
    }

    private fun initViewPager() = with(viewBinding) {
        vpContent.fixOverScrollMode()
        vpContent.adapter = mainPagerAdapter
        // Pages change only through the nav bar listener, never by swiping.
        vpContent.isUserInputEnabled = false
        vpContent.offscreenPageLimit = mainPagerAdapter.itemCount
    }

    /**
     * 初始化脚手架
     */
    private fun initScaffold(enableQuestionBank: Boolean = (MainMMKV.questionBankUrl.isNotEmpty() && MainMMKV.questionBankUrl.isNotBlank())) {
        // Replaces the adapter's default four pages; this order must match the nav items added
        // next, index for index.
        mainPagerAdapter.updateFragments(viewModel.getMainFragments(enableQuestionBank))
        viewModel.getBottomNavBar(this, enableQuestionBank).forEach {
            viewBinding.nav.addItem(it)
        }
    }

    private fun checkoutVersion() {
        // The first callback's value goes to AppUpdateDialog; in the second, recommend and theme
        // are each applied only when covertBoolean of their flag is true.
        DeviceApiUtil.device(this, 300L, {
            AppUpdateDialog(
                this@MainActivity,
                this@MainActivity
            ).show(it)
        }) {
            it.recommend?.apply {
                if (this.open.covertBoolean) {
                    EventDialog().show(this@MainActivity, this.url, this.img)
                }
            }
            it.theme?.apply {
                if (this.status.covertBoolean) {
                    handleTheme(this.type, this.rgba)
                }
            }
        }
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        // Smooth scroll only to a neighbouring tab: going from 1 to 2 animates, while going from 0
        // to 3 jumps straight there.
        viewBinding.nav.setOnItemSelectedListener { _, lastPosition, position ->
            viewBinding.vpContent.setCurrentItem(position, abs(position - lastPosition) == 1)
        }
    }

    override fun registerObserver() {
        super.registerObserver()

        // Only pushes carrying a url extra are routed through SchemeDispatch.
        AliPushOpenedObserver.pushData.observe(this) {
            (it.extraMap["url"] as String?)?.apply {
                SchemeDispatch.dispatch(this@MainActivity, this)
            }
        }

        LiveEventBusCenter.unReadPushMessage.observe(this) {
            handleUnReadPushMessageNumber(it)
        }

        // A true value hides the nav bar and makes back presses do nothing; false shows it and
        // re-enables back.
        LiveEventBusCenter.homeNavBarVisibleEvent.observe(this) { visible ->
            enableBack = !visible

            viewBinding.nav.apply { if (visible) hide() else show() }
        }
    }

    private var enableBack = true

    // The unread badge goes on the last tab; the item count is only available through the private field.
    private fun handleUnReadPushMessageNumber(number: Int) {
        val item = ReflectUtils.reflect(viewBinding.nav).field("mItemViews").get<List<*>>()
        val tabIndex = item.size - 1
        // With no nav items the index would be -1, so the badge is skipped.
        if (tabIndex >= 0) {
            viewBinding.nav.setUnread(tabIndex, number)
        }
    }

    private fun handleTheme(type: Int, rgba: String) {
        val decorView = window.decorView
        val paint = android.graphics.Paint()
        // Type 1 turns the whole window grey by setting saturation to zero; any other type tints
        // it with the colour parsed from rgba.
        if (type == 1) {
            val matrix = android.graphics.ColorMatrix()
            matrix.setSaturation(0.0f)
            paint.colorFilter = android.graphics.ColorMatrixColorFilter(matrix)
        } else {
            // Expects "r,g,b,a" with a as a 0–1 fraction: "255,0,0,0.5" gives a = (0.5 ×
            // 255).toInt() = 127; fewer than four parts or a non-numeric part throws.
            val arr = rgba.split(",")
            val r = arr[0].toInt()
            val g = arr[1].toInt()
            val b = arr[2].toInt()
            val a = (arr[3].toFloat() * 255).toInt()
            paint.colorFilter =
                SimpleColorFilter(Color.argb(a, r, g, b))
        }
        decorView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, paint)
    }

    override fun onBackPressed() {
        if (!enableBack) return
        // While the floating picture-in-picture window is active, back opens the launcher home
        // screen instead of leaving this activity.
        if (PIPManager.getInstance().isStartFloatWindow()) {
            ActivityUtils.startHomeActivity()
            return
        }

        // MainActivityExitUtil may consume back first; the default handling runs only when it
        // returns false.
        if (!MainActivityExitUtil.dispatchBack()) {
            super.onBackPressed()
        }
    }
}
