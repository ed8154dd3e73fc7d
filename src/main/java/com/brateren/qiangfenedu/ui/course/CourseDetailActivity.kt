/*
 * Shows a course detail page with an embedded video player that can move out to a floating window
 * and back. initPage reads the route params, requests the detail through the view model and, about
 * a second later, attaches the player to the page. LiveData observers feed detail, buy-group,
 * video-URL and collapsing results back into the views, mostly through CoursePageDelegate. Player
 * state callbacks in turn call the view model (fixedCollapsing, playNext), whose results come back
 * through those observers. The player is one shared instance registered under "pip" that
 * PIPManager moves between this page and the float window, and onPause, onResume and onDestroy
 * keep the two in step.
 */
package com.brateren.qiangfenedu.ui.course

import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.data.entity.courses.PlayRecordEntity
import com.brateren.qiangfenedu.data.entity.courses.RealVideoUrlWrapper
import com.brateren.qiangfenedu.data.entity.order.CreateBuyGroupEntity
import com.brateren.qiangfenedu.databinding.CourseDetailActivityBinding
import com.brateren.qiangfenedu.delegate.CoursePageDelegate
import com.brateren.qiangfenedu.delegate.PlayerUploadDelegate
import com.brateren.qiangfenedu.helper.requireLogin
import com.brateren.qiangfenedu.ktx.getConvertBoolean
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.observer.PayResultObserver
import com.brateren.qiangfenedu.router.JumpType
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.CoursePageParams
import com.brateren.qiangfenedu.ui.download.choose.DownloadChooseActivity
import com.brateren.qiangfenedu.ui.pay.result.PayResult
import com.brateren.qiangfenedu.utils.DeviceApiUtil
import com.brateren.qiangfenedu.utils.pip.PIPManager
import com.brateren.qiangfenedu.widget.BuyActionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Acts as the buy bar's action callback and as the player's state listener; both are registered in
 * bindViewEvent.
 */
class CourseDetailActivity :
    CommonActivityVBVM<CourseDetailActivityBinding, CourseDetailViewModel>(),
    BuyActionBar.ActionCallBack<CourseDetailEntity>, BaseVideoView.OnStateChangeListener {

    /**
     * Comes from the intent, or from pipManage when the page is reopened from the float window;
     * while it is null, getData requests nothing.
     */
    private var params: CoursePageParams? = null
    private var uploaderDelegate: PlayerUploadDelegate? = null
    /**
     * Holds the latest detail response and stays null until the first one arrives, so cache clicks
     * do nothing before then.
     */
    private var courseDetailEntity: CourseDetailEntity? = null
    private val delegate by lazy { CoursePageDelegate(this, lifecycle) }
    lateinit var pipManage: PIPManager
    /**
     * Each access looks the player up again under the "pip" key, so this page and PIPManager's
     * float window always work on the same object.
     */
    private val player :VideoView
        get() = VideoViewManager.instance().get("pip")
    private val controller by lazy { StandardVideoController(this) }
    /**
     * initArgs must run before getData, which reads params; initPlayer only launches a coroutine,
     * so the player is not yet in the container when the delegate calls below run.
     */
    override fun initPage() {
        initArgs()
        initPlayer()
        getData()
        uploaderDelegate = PlayerUploadDelegate(this, player = player)
        // Falls back to -1 when there are no params or they carry no buy-group id.
        delegate.buyGroupId = params?.buyGroupId ?: -1
        delegate.fixOverlap(*arrayOf(viewBinding.playerContainer))
        delegate.fixCoverViewHeight(*arrayOf(viewBinding.coverImg, viewBinding.playerContainer))
        delegate.fixPlayerTouch(viewBinding.appbar, player = player)
        delegate.handleToolbarTitleChange(viewBinding.appbar,viewBinding.toolbar)
        delegate.checkNotification(this,lifecycleScope)
    }

    private fun initArgs() {
        params = intent.getParcelableExtra("router_params_data")
    }

    private fun initPlayer() {
        pipManage = PIPManager.getInstance()
        // Read before the delay, so it records whether the float window was running when the page
        // opened.
        val fromFloatWindow = pipManage.isStartFloatWindow
        // The block runs about a second after the page is created, so the player appears in the
        // container only then.
        lifecycleScope.launchWhenCreated {
            delay(1000)
            controller.setOnPipClickListener {
                startPip()
            }
            player.setVideoController(controller)
            // On return from the float window the float window is stopped, the controller is
            // synced to the player's current states and the page adopts the params stored in
            // pipManage. getData in initPage has already run with the intent's params by this
            // point.
            if (fromFloatWindow) {
                pipManage.stopFloatWindow()
                ImmersionBar.with(this@CourseDetailActivity).statusBarDarkFont(false).init()
                viewBinding.coverImg.hide()
                controller.setTitle(pipManage.courseInfo.lessonTitle)
                controller.setPlayerState(player.currentPlayerState)
                controller.setPlayState(player.currentPlayState)
                params = pipManage.coursePageParams
            } else {
                // Otherwise this activity class and the course id are registered so a later float
                // window can reopen this page.
                pipManage.actClass = CourseDetailActivity::class.java
                params?.id?.let {
                    pipManage.setParams(CoursePageParams(it))
                }
            }
            // The player is detached from any earlier parent first, because Android refuses to add
            // a view that still has a parent.
            pipManage.removeViewFormParent()
             viewBinding.playerContainer.addView(player)

        }
    }

    /**
     * Runs on every resume, including the first one, which comes before initPlayer's delayed
     * block. If the float window is still running, the player is pulled back into this page;
     * otherwise PIPManager just resumes playback.
     */
    private fun onResumePlayer() {
        player.setVideoController(controller)
        if (pipManage.isStartFloatWindow) {
            pipManage.stopFloatWindow()
            controller.setTitle(pipManage.courseInfo.lessonTitle)
            controller.setPlayerState(player.currentPlayerState)
            controller.setPlayState(player.currentPlayState)
            pipManage.removeViewFormParent()
            viewBinding.playerContainer.addView(player)
        } else {
            pipManage.resume()
        }
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.buyActionBar.actionCallback = this

        player.addOnStateChangeListener(this)

        viewBinding.tvCache.setOnClickListener { onCacheClick() }

        // Every play-record change the upload delegate reports is passed on to the view model as
        // the last played item.
        uploaderDelegate?.onPlayerUrlChange = { playRecordEntity ->
            onPLayerUrlChange(playRecordEntity)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.courseDetailData.observe(this) {
            onCourseDetailResponse(it)
        }

        viewModel.buyGroupData.observe(this) {
            onBuyGroupCreateResponse(it)
        }

        viewModel.videoUrlData.observe(this) {
            onVideoUrlResponse(it)
        }
        viewModel.fixedCollapsingLiveData.observe(this) {
            onCollapsingDataChange(it)
        }

        // A payment result and a login change both lead to a fresh detail request.
        PayResultObserver.subscribe(lifecycle) {
            onPayResultResponse(it)
        }

        LoginStateObserver.subscribe(lifecycle) {
            getData()
        }
    }

    private fun onPayResultResponse(it: PayResult) {
        // Waits until the page is resumed, since the result may arrive while the payment screen is
        // still on top.
        lifecycleScope.launchWhenResumed {
            if (it == PayResult.SUCCESS) {
                delegate.enableBuyShowQQGroupDialog = true
                getData()
            }
        }
    }

    /**
     * When true the app bar is expanded and left with only EXIT_UNTIL_COLLAPSED, which without
     * SCROLL keeps the header fixed. When false, SCROLL and ENTER_ALWAYS_COLLAPSED are added so
     * the header can scroll away.
     */
    private fun onCollapsingDataChange(it: Boolean) {
        val params = viewBinding.collapsing.layoutParams as AppBarLayout.LayoutParams

        if (it) {
            viewBinding.appbar.setExpanded(true, true)
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
        }
    }

    private fun onVideoUrlResponse(it: RealVideoUrlWrapper) {
        // Both the upload delegate and pipManage receive this same course info.
        val info = PlayerUploadDelegate.CourseInfo(
            courseName = it.videoTitle,
            courseId = it.courseId,
            lessonId = it.lessonId,
            videoId = it.videoId,
            url = it.url,
            lessonTitle = it.lessonTitle,
            duration = it.duration
        )
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        viewBinding.coverImg.hide()
        controller.setTitle(it.lessonTitle)
        delegate.isStartPlay = true

        // Releasing first stops any video already playing before the new URL is set.
        player.release()
        player.setUrl(it.url)
        uploaderDelegate?.attachCourseInfo(info)
        pipManage.setVideoParams(info)
        // An unfinished record resumes at endTime × 1000, e.g. 90 becomes 90000, which
        // skipPositionWhenPlay takes as milliseconds. A completed record or no record starts from
        // the beginning.
        it.playRecordEntity?.let { record ->
            if (!record.isComplete) {
                player.skipPositionWhenPlay(record.endTime * 1000)
            }
        }
        player.start()
    }

    /**
     * The pair holds the course id first and the created buy group second; its id opens the group
     * purchase.
     */
    private fun onBuyGroupCreateResponse(it: Pair<String, CreateBuyGroupEntity>) {
        delegate.buy(
            type = CoursePageDelegate.BuyType.OPEN_BUY_GROUP,
            courseId = it.first,
            isFree = getCovertBoolean(courseDetailEntity?.isFree),
            buyGroupId = it.second.id
        )
    }

    /**
     * If handleMarkGroup reports a new id, this page opens the course page for that id and
     * finishes itself with a fade.
     */
    private fun onCourseDetailResponse(it: CourseDetailEntity) {
        courseDetailEntity = it
        delegate.handleMarkGroup(supportFragmentManager, it.globalId, it.group) { newId ->
            Router.navigation(this, JumpType.COURSE_PAGE, mapOf("global_id" to newId))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
        delegate.handleBuyShowQQGroupDialog(it.qqGroupInfo)
        delegate.handleToolBar(viewBinding.toolbar, it.title)
        delegate.handleCoverImg(viewBinding.coverImg, it.imgSrc)
        delegate.handleNotice(viewBinding.tvNotice, it.specialNotice)
        delegate.handleValidity(viewBinding.tvValidity, it.validDeadline)
        delegate.handleLessonNumber(viewBinding.tvLessonNumber, it.customMade, it.lessonNum)
        delegate.handleViewNumber(viewBinding.tvViewNum, it.viewNumFormat)
        delegate.handleBuyActionBar(viewBinding.buyActionBar, it)
        delegate.handleBuyGroupRule(
            viewBinding.buyGroupRule,
            isPermission = getCovertBoolean(it.isPermission),
            buyGroup = it.buyGroup
        )
        delegate.handleEventTimeDown(
            viewBinding.timeDown,
            isPermission = getCovertBoolean(it.isPermission),
            buyGroup = it.buyGroup,
            activity = it.activity
        )
        handlerViewpager(it)


    }

    /**
     * Courses with evaluations get three tabs and an adapter built with true; all others get two
     * tabs and an adapter built with false.
     */
    private fun handlerViewpager(it: CourseDetailEntity) {
        val adapter: CourseViewPagerAdapter
        val tabs: List<String>
        if (it.evaluationsCount > 0) {
            adapter = CourseViewPagerAdapter(
                this,
                true,
                it.globalId,
                getCovertBoolean(it.isPermission),
                getCovertBoolean(it.isLogin)
            )
            tabs = listOf("课程详情", "课程目录", "辅导点评")
        } else {
            adapter = CourseViewPagerAdapter(
                this,
                false,
                it.globalId,
                getCovertBoolean(it.isPermission),
                getCovertBoolean(it.isLogin)
            )
            tabs = listOf("课程详情", "课程目录")
        }

        delegate.initViewPagerTab(
            viewBinding.viewpager,
            viewBinding.magicTab,
            adapter, tabs
        )
    }

    /**
     * Caching is open when the user has permission or the course is free; otherwise a toast asks
     * the user to buy first.
     */
    private fun onCacheClick() {
        val entity = courseDetailEntity ?: return
        if (getCovertBoolean(entity.isPermission) || getCovertBoolean(entity.isFree)) {
            DownloadChooseActivity.start(this, entity.globalId)
        } else {
            toast("请先购买课程")
        }

    }

    private fun onPLayerUrlChange(playRecordEntity: PlayRecordEntity) {
        viewModel.updateLastPLayItem(playRecordEntity)
    }


    /**
     * isFree is read from the stored detail, not from the entity the buy bar passes in.
     */
    override fun buy(detailEntity: CourseDetailEntity) {
        this.delegate.buy(
            type = CoursePageDelegate.BuyType.DIRECT_BUY,
            courseId = detailEntity.globalId,
            isFree = getCovertBoolean(courseDetailEntity?.isFree)
        )
    }

    override fun joinBuyGroup(detailEntity: CourseDetailEntity) {
        this.delegate.buy(
            type = CoursePageDelegate.BuyType.JOIN_BUY_GROUP,
            courseId = detailEntity.globalId,
            isFree = getCovertBoolean(courseDetailEntity?.isFree)
        )
    }

    override fun openBuyGroup(detailEntity: CourseDetailEntity) {
        // The buy group is only created once requireLogin lets the block run.
        requireLogin(this) {
            viewModel.createBuyGroup(detailEntity.globalId)

        }
    }

    override fun joinQqGroup(detailEntity: CourseDetailEntity) {
        delegate.joinQQGroup(detailEntity.qqGroupInfo)
    }

    override fun addWeChat(detailEntity: CourseDetailEntity) {
        delegate.addWeChat(detailEntity.wechats)
    }

    override fun contactTeacher(detailEntity: CourseDetailEntity) {
        delegate.contactTeacher(
            detailEntity.title,
            detailEntity.imgSrc,
            detailEntity.price.toString(),
            detailEntity.specialNotice
        )
    }


    /**
     * Reused after a login change and after a successful payment to refresh the page.
     */
    fun getData() {
        params?.let { viewModel.getCourseDetail(it.id) }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused through PIPManager whenever the page leaves the foreground.
        pipManage.pause()
    }

    override fun onResume() {
        super.onResume()

        onResumePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // PIPManager is reset when the page is destroyed.
        pipManage.reset()
    }

    override fun onBackPressed() {
        // If PIPManager handles the back press, the page stays open.
        if (pipManage.onBackPress()) return
        super.onBackPressed()
    }

    override fun onPlayStateChanged(playState: Int) {
        // When the play state equals 9, the stored speed is applied to both the player and the
        // controller.
        if (playState == 9) {
            player.setSpeed(MainMMKV.playerSpeed)
            controller.setSpeed(MainMMKV.playerSpeed)
        }

        // If the device info enables it, the window is marked secure while playing and the mark is
        // cleared on pause; other states leave it as it is.
        if (DeviceApiUtil.device?.captureEnable.getConvertBoolean()) {
            when (playState) {
                VideoView.STATE_PLAYING -> window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                VideoView.STATE_PAUSED -> window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }

        // Any state other than idle switches the toolbar's back icon to its light form.
        if (playState != VideoView.STATE_IDLE) {
            viewBinding.toolbar.backIconDarkMode = false
        }
        // Prepared and playing pin the header; paused and completed let it scroll again.
        when (playState) {

            VideoView.STATE_PREPARED -> viewModel.fixedCollapsing(true)
            VideoView.STATE_PLAYING -> viewModel.fixedCollapsing(true)
            VideoView.STATE_PAUSED -> viewModel.fixedCollapsing(false)
            VideoView.STATE_PLAYBACK_COMPLETED -> viewModel.fixedCollapsing(false)

        }
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // A finished video asks the view model to play the next item.
            viewModel.playNext(true)
        }


    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    /**
     * Asks for the overlay-window permission; the callback ignores its results. After a short
     * delay it leaves full screen if needed, starts the float window, resumes playback, opens the
     * home screen and moves this task to the back.
     */
    private fun startPip() {
        XXPermissions.with(this).permission(Permission.SYSTEM_ALERT_WINDOW)
            .request { permissions, all ->
                lifecycleScope.launch {
                    delay(150)
                    if (player.isFullScreen) {
                        player.onBackPressed()
                        delay(300)
                    }
                    pipManage.startFloatWindow()
                    pipManage.resume()
                    ActivityUtils.startHomeActivity()
                    moveTaskToBack(true)
                }
            }

    }

}
