/*
 * Shows a course group detail page by reading router params from the launching intent, asking the
 * view model for the group detail by id, and handing each field of the returned entity to
 * CoursePageDelegate to fill the cover, toolbar, notices, buy bar and tabbed pager. The buy bar
 * calls back into this activity, which routes purchase actions to the delegate, except opening a
 * group buy, which goes through the view model first and reaches delegate.buy only when
 * buyGroupData emits. The latest detail is kept so later buy calls can read its free flag. A
 * successful payment or any login state change reloads the detail.
 */
package com.brateren.qiangfenedu.ui.group

import androidx.lifecycle.lifecycleScope
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.data.entity.coursegroup.CourseGroupEntity
import com.brateren.qiangfenedu.delegate.CoursePageDelegate
import com.brateren.qiangfenedu.delegate.CoursePageDelegate.BuyType
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.observer.PayResultObserver
import com.brateren.qiangfenedu.router.JumpType
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.CourseGroupParams
import com.brateren.qiangfenedu.ui.pay.result.PayResult
import com.brateren.qiangfenedu.databinding.CourseGroupActivityBinding
import com.brateren.qiangfenedu.widget.BuyActionBar

class CourseGroupActivity : CommonActivityVBVM<CourseGroupActivityBinding,CourseGroupViewModel>(), BuyActionBar.ActionCallBack<CourseGroupEntity>  {

    /**
     * Lazy, so the extra is read once on first use; it is null when the activity was started
     * without the "router_params_data" parcelable, which also leaves courseGroupId null and makes
     * getData do nothing.
     */
    private val param : CourseGroupParams? by lazy {
        intent.getParcelableExtra<CourseGroupParams>("router_params_data")
    }

    private val courseGroupId : String? by lazy {
        param?.id
    }

    /**
     * Stays null until the first courseGroupData emission, so a buy callback fired before that
     * passes a null isFree value into getCovertBoolean.
     */
    private var courseGroupEntity : CourseGroupEntity? = null

    internal val delegate : CoursePageDelegate by lazy {
        CoursePageDelegate(this,lifecycle)
    }

    override fun initPage() {
        delegate.run {
            // Falls back to -1 when the params or their buyGroupId are missing.
            buyGroupId = param?.buyGroupId ?: -1
            fixCoverViewHeight(*arrayOf(viewBinding.coverImg))
            handleToolbarTitleChange(viewBinding.appbar, viewBinding.toolbar)
            checkNotification(this@CourseGroupActivity, lifecycleScope)
        }
        // Starts the first load; the result comes back through the courseGroupData observer set up
        // in registerObserver.
        getData()
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.buyActionBar.actionCallback = this
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.run {
            // Runs on every detail load, including reloads after payment or login, so every view
            // is refilled from the newest entity each time.
            courseGroupData.observe(this@CourseGroupActivity) {
                courseGroupEntity = it
                viewBinding.coverImg.loadUrl(it.imgSrc)
                viewBinding.toolbar.setToolbarTitle(it.title)
                delegate.handleMarkGroup(
                    supportFragmentManager,
                    it.globalId,
                    it.group
                ) { courseId ->
                    Router.navigation(
                        this@CourseGroupActivity, JumpType.COURSE_PAGE, mapOf(
                            "global_id" to courseId
                        )
                    )
                    // The fade replaces the default transition, and finish removes this page so
                    // the course page replaces it instead of stacking above it.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    finish()
                }
                delegate.handleBuyShowQQGroupDialog(it.qqGroupInfo)
                delegate.handleToolBar(viewBinding.toolbar, it.title)
                delegate.handleCoverImg(viewBinding.coverImg, it.imgSrc)
                delegate.handleNotice(
                    viewBinding.tvNotice,
                    it.specialNotice
                )
                delegate.handleValidity(viewBinding.tvValidity, it.validDeadline)
                delegate.handleLessonNumber(
                    viewBinding.tvLessonNumber,
                    it.customMade,
                    it.lessonNum
                )
                delegate.handleViewNumber(
                    viewBinding.tvViewNum,
                    it.viewNumFormat
                )
                delegate.handleBuyActionBar(
                    viewBinding.buyActionBar, it
                )
                delegate.handleBuyGroupRule(
                    viewBinding.buyGroupRule,
                    it.isPermission.getCovertBoolean(),
                    it.buyGroup
                )
                delegate.handleEventTimeDown(
                    viewBinding.timeDown,
                    it.isPermission.getCovertBoolean(),
                    it.buyGroup,
                    it.activity
                )
                // The pager adapter is rebuilt on each emission, so its buy and login flags follow
                // the current entity.
                handlerViewpager(it)
            }
            // Emits after createBuyGroup; the pair's first value goes to delegate.buy positionally
            // and the id of its second value becomes buyGroupId.
            buyGroupData.observe(this@CourseGroupActivity) {
                delegate.buy(
                    BuyType.OPEN_BUY_GROUP,
                    it.first,
                    isFree = courseGroupEntity?.isFree.getCovertBoolean(),
                    buyGroupId = it.second.id
                )
            }
            lifecycle.run {
                PayResultObserver.subscribe(this) {
                    // launchWhenResumed makes the reload wait until this page is back in front,
                    // and only a SUCCESS result triggers it.
                    this@CourseGroupActivity.lifecycleScope.launchWhenResumed {
                        if (it == PayResult.SUCCESS) {
                            // Set before getData so that the handleBuyShowQQGroupDialog call on
                            // the next emission runs with the flag on.
                            delegate.enableBuyShowQQGroupDialog = true
                            getData()
                        }
                    }
                }
                // Any login state change reloads, so permission and login flags are fetched again
                // for the current account.
                LoginStateObserver.subscribe(this) {
                    getData()
                }
            }

        }
    }

    override fun buy(detailEntity: CourseGroupEntity) {
        delegate.buy(BuyType.DIRECT_BUY,courseId = detailEntity.globalId, isFree = courseGroupEntity?.isFree.getCovertBoolean())
    }

    override fun joinBuyGroup(detailEntity: CourseGroupEntity) {
        delegate.buy(type = BuyType.JOIN_BUY_GROUP, courseId = detailEntity.globalId, isFree = courseGroupEntity?.isFree.getCovertBoolean())
    }

    /**
     * Unlike the other buy actions this does not call delegate.buy; the purchase continues in the
     * buyGroupData observer once the view model emits.
     */
    override fun openBuyGroup(detailEntity: CourseGroupEntity) {
        viewModel.createBuyGroup(detailEntity.globalId)
    }

    override fun joinQqGroup(detailEntity: CourseGroupEntity) {
        delegate.joinQQGroup(detailEntity.qqGroupInfo)
    }

    override fun addWeChat(detailEntity: CourseGroupEntity) {
        delegate.addWeChat(detailEntity.wechats)
    }

    override fun contactTeacher(detailEntity: CourseGroupEntity) {
        // The price is passed as its string form, and the last argument is a fixed source label.
        delegate.contactTeacher(detailEntity.title, detailEntity.imgSrc, detailEntity.price.toString(), "课程详情进入")
    }




    /**
     * Does nothing when no id came with the router params.
     */
    internal fun getData(){
        courseGroupId?.let {
            viewModel.getCourseGroupDetail(it)
        }
    }

    private fun handlerViewpager(courseGroupEntity: CourseGroupEntity){
        var adapter: CourseGroupViewPagerAdapter
        var titles : List<String>
        // The evaluation count picks both the adapter flag and the titles: a count of 5 gives true
        // and three titles, while 0 or less gives false and two.
        if (courseGroupEntity.evaluationsCount > 0){
            adapter = CourseGroupViewPagerAdapter(
                this,
                true,
                courseGroupEntity.globalId,
                isBuy = courseGroupEntity.isPermission.getCovertBoolean(),
                isLogin = courseGroupEntity.isLogin.getCovertBoolean()
            )
            titles = listOf("课程详情", "课程目录", "辅导点评")
        }else {
            adapter = CourseGroupViewPagerAdapter(
                this,
                false,
                courseGroupEntity.globalId,
                isBuy = courseGroupEntity.isPermission.getCovertBoolean(),
                isLogin = courseGroupEntity.isLogin.getCovertBoolean()
            )
            titles = listOf("课程详情", "课程目录")
        }
        delegate.initViewPagerTab(viewBinding.viewpager, viewBinding.magicTab, adapter, titles)
    }
}
