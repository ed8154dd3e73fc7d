/*
 * Runs the app's splash screen: on the very first open it shows a guide banner, later opens go
 * through the agreement dialog, and once the agreement is accepted it loads launch data from
 * LaunchViewModel. After a 500 ms pause it starts a 2-second fallback job and requests the launch
 * data. If that data allows an advertisement, the fallback is cancelled and a 3-second skip
 * countdown runs instead. The fallback, the countdown, the skip button, a tap on the cover and a
 * load error all end in toMainActivity, which opens MainActivity and closes this screen.
 */
package com.brateren.qiangfenedu.ui.launch

import android.content.Intent
import android.view.KeyEvent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brateren.library_base.ktx.fixOverlap
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.LaunchActivityBinding
import com.brateren.qiangfenedu.dialog.AgreementDialog
import com.brateren.qiangfenedu.helper.ThirdPartyLibraryConfig
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.ui.main.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class LaunchActivity :
    CommonActivityVBVM<LaunchActivityBinding, LaunchViewModel>() {

    //跳过倒计时任务
    private var launchJob: Job? = null

    /**
     * Fallback job that opens the main screen about 2 seconds after it starts; cancelled when an
     * advertisement is shown.
     */
    private var mainLaunchJob: Job? = null

    //封面图跳转链接
    private var jumpUrl: String? = null

    override fun initPage() {
        // A second launch from the launcher icon while this task already holds other activities
        // only closes this instance, so the flow does not restart.
        if (!isTaskRoot && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            finish()
            return
        }
        viewBinding.stvSkip.fixOverlap(false)
        executeMainFlow()
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR)
    }

    /**
     * 执行主流程
     */
    private fun executeMainFlow() {
        // The guide banner clears this flag and then calls executeMainFlow again, so the second
        // pass reaches the agreement branch.
        if (MainMMKV.isFirstOpenApp) {
            //引导页
            bindGuideBanner()
        } else {
            if (!MainMMKV.enableAgreement) {
                // Declining stores false and closes the screen, so the dialog appears again on the
                // next start.
                AgreementDialog(this).show(agree = {
                    MainMMKV.enableAgreement = true
                    launch()
                }, disagree = {
                    MainMMKV.enableAgreement = false
                    finish()
                })
            } else {
                launch()
            }
        }
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.coverImg.setOnClickListener {
            // Taps do nothing while jumpUrl is null, which holds until launch data with an
            // advertisement arrives.
            jumpUrl?.let {
                toMainActivity()
                // MainActivity is started before routing, so the routed page is opened after it.
                if (Router.navigation(this, it))
                    finish()
            }
        }

        viewBinding.stvSkip.setOnClickListener {
            toMainActivity()
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.apply {
            launchData.observe(this@LaunchActivity) {
                //闭合或禁止
                if (it.shutDown.getCovertBoolean()) {
                    // No advertisement to count down: the 2-second fallback opens the main screen.
                    viewBinding.stvSkip.hide()
                } else {//正常显示

                    // The advertisement's own countdown takes over from the 2-second fallback;
                    // otherwise it would jump to the main screen mid-countdown.
                    mainLaunchJob?.cancel()
                    toggleBottom()
                    jumpUrl = it.jumpUrl
                    viewBinding.coverImg.loadUrl(url = it.imgUrl, placeholder = R.color.white)
                    viewBinding.stvSkip.text = "跳过 3"
                    viewBinding.stvSkip.show()

                    startTimeDown()
                }

            }
            launchDataError.observe(this@LaunchActivity) {
                toMainActivity()
            }
        }

    }


    /**
     * 初始化主流程
     */
    fun launch() {
        //初始化第三方库
        if (MainMMKV.enableAgreement)
            ThirdPartyLibraryConfig.initSafety(application)
        // launchWhenResumed suspends the block while the activity is not resumed, so the delay and
        // the later steps pause with it.
        lifecycleScope.launchWhenResumed {
            delay(500)
            startMainJob()
            viewModel.getLaunch()
        }
    }

    /**
     * 引导Banner
     */
    private fun bindGuideBanner() {
        viewBinding.clBannerContainer.show()
        val guideBannerAdapter = GuideBannerAdapter {
            viewBinding.clBannerContainer.hide()
            lifecycleScope.launchWhenResumed {
                // The flag is cleared before the flow runs again; otherwise executeMainFlow would
                // rebuild the guide banner.
                MainMMKV.isFirstOpenApp = false
                delay(300)
                executeMainFlow()
            }
        }
        viewBinding.guideBanner.apply {
            setIndicatorView(viewBinding.indicatorView)
            setAdapter(guideBannerAdapter)
            setLifecycleRegistry(lifecycle)
            create(viewModel.getGuideBannerDataList())
        }

    }

    fun startTimeDown() {
        launchJob = lifecycleScope.launchWhenResumed {
            var timeLeft = 3
            if (timeLeft <= 0) {
                toMainActivity()
            } else {
                while (true) {
                    delay(1000)
                    // Tracing from 3: after 1 s the label reads "跳过 2", after 2 s "跳过 1", and
                    // after 3 s the count reaches 0, so the label is left unchanged and the main
                    // screen opens.
                    if (--timeLeft != 0)
                        viewBinding.stvSkip.text = "跳过 $timeLeft"
                    if (timeLeft <= 0) {
                        toMainActivity()
                        break
                    }
                }
            }
        }
    }


    private fun startMainJob() {
        mainLaunchJob = lifecycleScope.launchWhenResumed {
            var counter = 2
            // Two 1-second ticks, so after the 500 ms delay in launch the main screen opens about
            // 2.5 s after resume unless this job is cancelled.
            while (counter > 0) {
                delay(1000)
                counter--
            }
            toMainActivity()
        }
    }

    private fun toMainActivity() {
        // Stops the countdown so it cannot call this method a second time after a skip or a tap.
        launchJob?.cancel()
        ActivityUtils.startActivity(MainActivity::class.java)
        ActivityUtils.finishActivity(this, android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * 资讯描述切换
     */
    private fun toggleBottom() {
        // Shows whichever of the two bottom views is currently hidden and hides the other.
        if (viewBinding.imgBottomDes.isVisible) {
            viewBinding.imgBottomDes.hide()
            viewBinding.tvLaunchDes.show()
        } else {
            viewBinding.imgBottomDes.show()
            viewBinding.tvLaunchDes.hide()
        }
    }

    override fun enableMultiStatePage(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //监听返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the user from leaving the splash screen with Back.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
