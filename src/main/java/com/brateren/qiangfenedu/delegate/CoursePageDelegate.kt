/*
 * Gathers the view wiring for a course detail page into one object that a screen calls with its
 * views and data. It keeps purchase flags: whether a group buy can be opened or joined, and
 * whether the group-buy or discount event has ended. The buyGroupId setter and handleEventTimeDown
 * write these flags, and handleBuyActionBar and buy read them, so the countdown should be handled
 * before the buy bar is filled or a purchase starts. Other methods size the cover and player
 * views, bind tabs to the pager, switch toolbar and status-bar modes as the app bar moves, and
 * open dialogs or the order screen through requireLogin.
 */
package com.brateren.qiangfenedu.delegate

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.appbar.AppBarLayout
import com.brateren.library_base.ktx.fixOverlap
import com.brateren.library_base.weight.BaseToolBar
import com.brateren.library_base.weight.magictab.CommonNavigatorAdapter
import com.brateren.library_base.weight.magictab.ViewPager2Helper
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.coursegroup.CourseGroupEntity
import com.brateren.qiangfenedu.data.entity.courses.ActivityEntity
import com.brateren.qiangfenedu.data.entity.courses.BuyGroupEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.data.entity.courses.MarkGroupEntity
import com.brateren.qiangfenedu.data.entity.courses.QQGroupInfoEntity
import com.brateren.qiangfenedu.data.entity.courses.WeChatInfo
import com.brateren.qiangfenedu.dialog.AddWeChatDialog
import com.brateren.qiangfenedu.dialog.JoinQQGroupDialog
import com.brateren.qiangfenedu.dialog.OpenNotificationDialog
import com.brateren.qiangfenedu.helper.requireLogin
import com.brateren.qiangfenedu.ktx.covertBoolean
import com.brateren.qiangfenedu.ktx.fixOverScrollMode
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.ratioHeight
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.ui.chat.ChatActivity
import com.brateren.qiangfenedu.ui.course.mark.MarkSelectFragment
import com.brateren.qiangfenedu.ui.pay.EnsureOrderActivity
import com.brateren.qiangfenedu.utils.AppBarStateChangeListener
import com.brateren.qiangfenedu.widget.BuyActionBar
import com.brateren.qiangfenedu.widget.BuyGroupRuleView
import com.brateren.qiangfenedu.widget.TimeDownView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import xyz.doikki.videoplayer.player.VideoView

/**
 * Status-bar changes in handleToolbarTitleChange happen only when context is an Activity;
 * lifecycle is handed to the countdown view.
 */
class CoursePageDelegate(val context: Context, val lifecycle: Lifecycle) {
    /**
     * Only the buyGroupId setter, given a positive id, turns this on; a null group buy or the end
     * of the group-buy event turns it off.
     */
    private var isCanJoinBuyGroup = false
    /**
     * Read when the app bar expands, to decide whether the status bar switches back to light
     * icons.
     */
    var isStartPlay = false
    /**
     * Written only by the discount start and end callbacks of the countdown.
     */
    private var disPlayEventOver = false
    private var isCanOpenBuyGroup = false
    private var buyGroupEventOver = false
    /**
     * A positive id such as 12 makes joining possible; zero or a negative value is stored but
     * leaves isCanJoinBuyGroup as it was.
     */
    var buyGroupId = -1
        set(value) {
            field = value
            if (value > 0) {
                isCanJoinBuyGroup = true
            }
        }

    /**
     * The first call installs the adapter and the tab navigator. Later calls do not install the
     * passed pagerAdapter or tabTitle; they only notify the existing ones and go back to page 0.
     */
    fun initViewPagerTab(
        viewpager: ViewPager2,
        magicTab: MagicIndicator,
        pagerAdapter: FragmentStateAdapter,
        tabTitle: List<String>
    ) {
        if (viewpager.adapter == null) {
            viewpager.adapter = pagerAdapter
            viewpager.fixOverScrollMode()
        } else {
            viewpager.adapter?.notifyDataSetChanged()
            viewpager.setCurrentItem(0)
        }

        if (magicTab.navigator == null) {
            val magicAdapter = CommonNavigatorAdapter()
            magicAdapter.setTitleClickListener { viewpager.currentItem = it }
            magicAdapter.setDataSource(tabTitle)
            val commonNavigator = CommonNavigator(context)
            commonNavigator.adjustMode = true
            commonNavigator.adapter = magicAdapter
            magicTab.navigator = commonNavigator
            // Links pager scrolling to the indicator so swipes move the tab highlight, while title
            // clicks set currentItem through the listener above.
            ViewPager2Helper.bind(magicTab, viewpager)
        } else {
            // Moves the indicator back to tab 0 to match setCurrentItem(0) in the adapter branch.
            magicTab.onPageSelected(0)
            magicTab.navigator.notifyDataSetChanged()
        }

    }

    /**
     * Uses the same 0.625 factor that fixPlayerHeight applies to the screen width.
     */
    fun fixCoverViewHeight(vararg view: View) {
        view.forEach {
            it.ratioHeight(0.625f)
        }
    }

    fun fixPlayerHeight(view: View) {
        // Takes 0.625 of the screen width minus the status bar, e.g. 1080 px wide with a 63 px bar
        // gives 675 − 63 = 612 px; this writes into existing layoutParams, so the view must
        // already have them.
        view.layoutParams.height =
            (ScreenUtils.getScreenWidth() * 0.625f).toInt() - BarUtils.getStatusBarHeight()
    }

    fun fixOverlap(vararg view: View) {
        view.forEach {
            it.fixOverlap()
        }
    }

    fun handleToolbarTitleChange(appBarLayout: AppBarLayout, toolBar: BaseToolBar) {
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Intermediate offsets change nothing, so the bar and icon modes hold until the
                // app bar is fully expanded or collapsed.
                when (state) {
                    State.EXPANDED -> {
                        //展开状态
                        if (isStartPlay && context is Activity) {
                            BarUtils.setStatusBarLightMode(context, false)
                            toolBar.backIconDarkMode = false
                        }
                        toolBar.hideTitle()
                    }
                    State.COLLAPSED -> {
                        //折叠状态
                        if (context is Activity) {
                            // Collapsing always switches to dark icons, whether or not playback
                            // has started.
                            toolBar.backIconDarkMode = true
                            BarUtils.setStatusBarLightMode(context, true)
                        }
                        toolBar.showAll()
                    }
                    else -> {
                        //中间状态
                    }
                }
            }
        })
    }

    /**
     * With permission the countdown is hidden and the method returns early, leaving all flags as
     * they were. A null group buy clears both group flags. Otherwise only the open flag is set
     * here, from isValid, and the join flag stays with the setter. The callbacks then update the
     * flags as events start and end.
     */
    fun handleEventTimeDown(
        timeDownView: TimeDownView,
        isPermission: Boolean,
        buyGroup: BuyGroupEntity?,
        activity: ActivityEntity?
    ) {
        if (isPermission) {//如果有权限就直接隐藏
            timeDownView.hide()
            return
        }
        if (buyGroup == null) {
            isCanJoinBuyGroup = false
            isCanOpenBuyGroup = false
        } else {
            isCanOpenBuyGroup = buyGroup.isValid()
        }
        // These callbacks run later, from the countdown view, and overwrite the values set just
        // above.
        timeDownView.handleEventTimeDown(lifecycle,
            buyGroup, activity, buyGroupStart = {
                //buygroup活动开始
                isCanOpenBuyGroup = true
                buyGroupEventOver = false
            }, buyGroupEnd = {
                //buygroup活动结束
                isCanJoinBuyGroup = false
                isCanOpenBuyGroup = false
                buyGroupEventOver = true
            }, discountStart = {
                disPlayEventOver = false
            }, discountEnd = {
                disPlayEventOver = true
            })
    }

    fun handleBuyGroupRule(
        buyGroupRule: BuyGroupRuleView,
        isPermission: Boolean,
        buyGroup: BuyGroupEntity?
    ) {
        //如果有权限那就不显示
        if (buyGroup == null || isPermission) {
            buyGroupRule.hide()
        } else {
            // The rule view shows the group's required number of people.
            buyGroupRule.peopleNumber = buyGroup.number
            buyGroupRule.show()
        }

    }

    /**
     * Flags are read from the delegate at call time, so the bar reflects the latest countdown
     * state; setFlag runs before handlePrice.
     */
    private fun <T> applyBuyActionBar(
        bar: BuyActionBar<T>,
        delegate: CoursePageDelegate,
        buyGroup: BuyGroupEntity?,
        isLogin: Boolean,
        isFree: Boolean,
        enableJoinQQGroup: Boolean,
        enableAddWeChat: Boolean,
        isPermission: Boolean,
        offPrice: Float,
        price: Float,
        originPrice: Float,
        activity: ActivityEntity?,
    ) {
        bar.setFlag(
            buyGroup,
            isLogin,
            isFree,
            enableJoinQQGroup,
            enableAddWeChat,
            isPermission,
            delegate.isCanOpenBuyGroup,
            delegate.isCanJoinBuyGroup
        )
        bar.handlePrice(isFree, isPermission, offPrice, price, originPrice, buyGroup, activity)
    }

    /**
     * Every entity is attached, but only CourseDetailEntity and CourseGroupEntity get flags and
     * prices. The two branches read same-named properties from different types, which is why the
     * call repeats.
     */
    fun <T> handleBuyActionBar(buyActionBar: BuyActionBar<T>, detailEntity: T) {
        buyActionBar.attachCourseInfo(detailEntity)
        if (detailEntity is CourseDetailEntity) {
            detailEntity.apply {
                applyBuyActionBar(
                    buyActionBar,
                    this@CoursePageDelegate,
                    buyGroup,
                    isLogin.covertBoolean,
                    isFree.covertBoolean,
                    enableJoinQQGroup,
                    enableAddWeChat,
                    isPermission.covertBoolean,
                    offPrice,
                    price,
                    originPrice,
                    activity
                )
            }
        } else if (detailEntity is CourseGroupEntity) {
            detailEntity.apply {
                applyBuyActionBar(
                    buyActionBar,
                    this@CoursePageDelegate,
                    buyGroup,
                    isLogin.covertBoolean,
                    isFree.covertBoolean,
                    enableJoinQQGroup,
                    enableAddWeChat,
                    isPermission.covertBoolean,
                    offPrice,
                    price,
                    originPrice,
                    activity
                )
            }
        }

    }

    /**
     * A null groupEntity does nothing; otherwise the fragment replaces whatever sits in
     * R.id.fragment_container, so the activity layout must contain that id.
     */
    fun handleMarkGroup(
        supportFragmentManager: FragmentManager,
        courseId: String,
        groupEntity: MarkGroupEntity?,
        callback: (data: String) -> Unit
    ) {
        if (groupEntity != null) {
            FragmentUtils.replace(
                supportFragmentManager,
                MarkSelectFragment.newInstance(courseId, groupEntity, callback),
                R.id.fragment_container
            )
        }
    }

    fun handleToolBar(toolBar: BaseToolBar, title: String) {
        toolBar.setToolbarTitle(title)
    }

    fun handleCoverImg(imgView: ImageView, url: String) {
        imgView.loadUrl(url)
    }

    fun handleNotice(textView: TextView, notice: String) {
        // A blank notice hides the view instead of showing only the prefix.
        if (notice.isNotEmpty()) {
            textView.show()
            textView.text = "公告：$notice"
        } else {
            textView.hide()
        }
    }

    /**
     * validDeadline is in seconds and is multiplied by 1000 for the millisecond API; the trailing
     * space is part of the text.
     */
    fun handleValidity(textView: TextView, validDeadline: Long) {
        textView.text =
            "有效期至：" + TimeUtils.millis2String(validDeadline * 1000, "yyyy.MM.dd") + " "
    }

    /**
     * A non-empty customMade replaces the count; with an empty one and 24 lessons the text is "24"
     * followed by the unit.
     */
    fun handleLessonNumber(textView: TextView, customMade: String, lessonNum: Int) {
        textView.text =
            if (customMade.isEmpty()) "${lessonNum}课时" else customMade
    }

    fun handleViewNumber(textView: TextView, viewNum: String) {
        textView.text = viewNum
    }

    enum class BuyType {
        DIRECT_BUY,//普通购买
        OPEN_BUY_GROUP, //开启拼团
        JOIN_BUY_GROUP;//入拼团
    }

    /**
     * A positive buyGroupId argument replaces the stored id, and through the setter it also sets
     * isCanJoinBuyGroup. For example, JOIN with id 5 while isCanOpenBuyGroup is true starts the
     * order with 5. If isCanOpenBuyGroup is false, a toast is shown instead, chosen by
     * buyGroupEventOver.
     */
    fun buy(
        type: BuyType,
        courseId: String,
        isFree: Boolean,
        buyGroupId: Int = this.buyGroupId
    ) {
        if (buyGroupId > 0) {
            this.buyGroupId = buyGroupId
        }
        when (type) {
            // A direct purchase ignores the group-buy flags and id.
            BuyType.DIRECT_BUY -> {//直接购买
                context.requireLogin {
                    EnsureOrderActivity.start(context, courseId, isFree)
                }
            }
            BuyType.OPEN_BUY_GROUP -> {
                // The default is the page's buyGroupId, -1 when the page got none.
                if (buyGroupId < 0) {
                    toast("拼团id异常")
                    return
                }
                //开启拼团
                if (isCanOpenBuyGroup) {//如果可以开启拼团
                    context.requireLogin {
                        EnsureOrderActivity.start(context, courseId, isFree, buyGroupId)
                    }
                } else {
                    if (buyGroupEventOver) {
                        toast("很抱歉，拼团活动已结束")
                    } else {
                        toast("很抱歉，暂时无法开启拼团")
                    }
                }
            }
            BuyType.JOIN_BUY_GROUP -> {//加入拼团
                if (buyGroupId < 0) {
                    toast("拼团id异常")
                    return
                }
                // Joining needs both flags, so a join is refused whenever opening is refused.
                if (isCanOpenBuyGroup && isCanJoinBuyGroup) {
                    context.requireLogin {
                        EnsureOrderActivity.start(context, courseId, isFree, buyGroupId)
                    }
                } else {
                    if (buyGroupEventOver) {
                        toast("很抱歉，拼团活动已结束")
                    } else {
                        toast("很抱歉，暂时无法加入拼团")
                    }
                }
            }
        }
    }

    /**
     * The price text is prefixed with a currency sign before it is placed in the visitor track.
     */
    fun contactTeacher(title: String, coverImg: String, price: String, desc: String) {
        val track =
            ChatActivity.MyVisitorTrack(coverImg, title, "¥$price", desc)
        ChatActivity.start(context, track)
    }

    /**
     * An empty list shows nothing, and no login is requested.
     */
    fun joinQQGroup(qqGroupInfo: List<QQGroupInfoEntity>) {
        if (qqGroupInfo.isNotEmpty()) {
            context.requireLogin {
                JoinQQGroupDialog(context).show(qqGroupInfo)
            }
        }
    }

    fun handleCacheVisibility(tvCache: TextView, isPermission: Boolean, isFree: Boolean) {
        // The cache entry is shown when the course is owned or free.
        if (isPermission || isFree) {
            tvCache.show()
        } else {
            tvCache.hide()
        }
    }

    /**
     * The dialog appears after a one-second delay inside lifecycleScope, so it is skipped if the
     * scope is cancelled first; it uses the context parameter, not the field.
     */
    fun checkNotification(context: Context, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch {
            delay(1000L)
            OpenNotificationDialog().show(context)
        }
    }

    /**
     * This applies only when the app bar sits in a CoordinatorLayout. Dragging the app bar is
     * allowed when the player state is 0 or 4 and blocked in every other state.
     */
    fun fixPlayerTouch(appbar: AppBarLayout, player: VideoView) {
        val layoutParams = appbar.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior as AppBarLayout.Behavior
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return player.currentPlayState == 0 || player.currentPlayState == 4
                }
            })
        }
    }

    /**
     * A one-shot switch: handleBuyShowQQGroupDialog clears it on its first use, even when the
     * group list is empty and no dialog shows.
     */
    var enableBuyShowQQGroupDialog = false
    fun handleBuyShowQQGroupDialog(qqGroupInfo: List<QQGroupInfoEntity>) {
        if (enableBuyShowQQGroupDialog) {
            joinQQGroup(qqGroupInfo)
            enableBuyShowQQGroupDialog = false
        }
    }

    /**
     * Follows the same rules as joinQQGroup: an empty list does nothing, and otherwise the dialog
     * opens inside requireLogin.
     */
    fun addWeChat(wechats: List<WeChatInfo>) {
        if (wechats.isNotEmpty()) {
            context.requireLogin {
                AddWeChatDialog(context).show(wechats)
            }
        }
    }
}
