/*
 * Shows the user-center page: `initPage` asks the view model for user-center data, and the
 * `userCenterData` observer fills in the nickname, the coupon hint and the activity banner. The
 * observer also caches the entity and `activeUrl`, which the banner and phone click handlers read
 * later. Most entries open another screen, and all but the login header, banner, phone and about
 * entries are wrapped in `requireLogin`. The data is fetched again after a login-state change and
 * on a `refreshUserCenter` event, while the message dot follows the unread push count.
 */
package com.brateren.qiangfenedu.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.IntentUtils
import com.brateren.library_base.ktx.dp
import com.brateren.library_base.ktx.fixOverlap
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.data.entity.user.UserCenterEntity
import com.brateren.qiangfenedu.databinding.UserFragmentBinding
import com.brateren.qiangfenedu.helper.requireLogin
import com.brateren.qiangfenedu.ktx.isLogin
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.popup.UserMorePopupWindow
import com.brateren.qiangfenedu.router.JumpType
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.WebViewParams
import com.brateren.qiangfenedu.ui.aboutus.AboutUsActivity
import com.brateren.qiangfenedu.ui.address.AddressActivity
import com.brateren.qiangfenedu.ui.chat.ChatActivity
import com.brateren.qiangfenedu.ui.coupon.CouponListActivity
import com.brateren.qiangfenedu.ui.course.courseware.first.CourseWareFirstActivity
import com.brateren.qiangfenedu.ui.download.first.DownloadListFirstActivity
import com.brateren.qiangfenedu.ui.express.ExpressActivity
import com.brateren.qiangfenedu.ui.order.OrderListActivity
import com.brateren.qiangfenedu.ui.user.UserInfoActivity
import com.brateren.qiangfenedu.utils.UnReadMessageUtil

class UserFragment : CommonFragmentVBVM<UserFragmentBinding, UserViewModel>() {

    /**
     * Applies the overlap fix to `clMore`, then seeds the message dot from the persisted unread
     * count; later counts arrive through the `unReadPushMessage` observer.
     */
    override fun onFixOverlap() {
        super.onFixOverlap()
        viewBinding.clMore.fixOverlap()
        // 处理推送未读消息
        UnReadMessageUtil.handleUnReadPushMessage(
            viewBinding.viewMsgPoint,
            MainMMKV.unReadPushMessageNumber
        )
    }

    override fun enableMultiStatePage(): Boolean = false
    /**
     * Only starts the request; the result reaches the page through the `userCenterData` observer
     * registered in `registerObserver`.
     */
    override fun initPage() {
        viewModel.fetchUserCenter()
    }

    /**
     * Holds the last emitted user-center data and is null until the first emission, so a tap on
     * `telContact` before then does nothing.
     */
    private var userCenterEntity: UserCenterEntity? = null

    override fun bindViewEvent() {
        super.bindViewEvent()

        viewBinding.imgMore.setOnClickListener {
            UserMorePopupWindow(requireContext()).bindLifecycleOwner(this)
                .setPopupGravity(GravityCompat.START or Gravity.BOTTOM)
                .setOffsetX(10.dp)
                .setOffsetY((-10).dp)
                .showPopupWindow(viewBinding.imgMore)
        }
        // The header does its own login check instead of `requireLogin`: a logged-out user is
        // routed to login, and a logged-in user goes to the user info screen.
        viewBinding.llLoginContainer.setOnClickListener {
            if (isLogin().not()) {
                Router.simpleRouter().login()
            } else {
                context?.let { ctx ->
                    val intent = Intent(ctx, UserInfoActivity::class.java)
                    // Starting an activity from a non-Activity context needs
                    // `FLAG_ACTIVITY_NEW_TASK`, so the flag is added only in that case; the same
                    // check repeats in the handlers below.
                    if (ctx !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    ctx.startActivity(intent)
                }
            }
        }
        viewBinding.userOrder.setOnClickListener {
            requireLogin(context) {
                context?.let { ctx ->
                    val intent = Intent(ctx, OrderListActivity::class.java)
                    if (ctx !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    ctx.startActivity(intent)
                }
            }
        }
        viewBinding.userCoupon.setOnClickListener {
            requireLogin(context) {
                context?.let { ctx ->
                    val intent = Intent(ctx, CouponListActivity::class.java)
                    if (ctx !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    ctx.startActivity(intent)
                }
            }
        }

        viewBinding.userAddress.setOnClickListener {
            requireLogin(context) {
                AddressActivity.start(context)
            }
        }

        viewBinding.userExpress.setOnClickListener {
            requireLogin(context) {
                context?.let { ctx ->
                    val intent = Intent(ctx, ExpressActivity::class.java)
                    if (ctx !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    ctx.startActivity(intent)
                }
            }
        }
        // Navigates only once an observed `active` entry has set `activeUrl`; the banner is only
        // made visible in that same step.
        viewBinding.imgActiveCover.setOnClickListener {
            activeUrl?.let { url ->
                Router.navigation(
                    requireContext(), JumpType.WEB_VIEW,
                    WebViewParams(url)
                )
            }
        }

        viewBinding.userDownlaod.setOnClickListener {
            requireLogin(context) {
                DownloadListFirstActivity.start(context)
            }
        }

        // Uses `setOnSingleClickListener`, as `onlineContact` does, while the other entries use
        // the plain `setOnClickListener`.
        viewBinding.userCourseWare.setOnSingleClickListener {
            requireLogin(context) {
                CourseWareFirstActivity.start(context)
            }
        }
        viewBinding.onlineContact.setOnSingleClickListener {
            requireLogin(context) {
                ChatActivity.start(context)
            }
        }
        // Builds a dial intent from the cached mobile number, which opens the dialer with it;
        // nothing happens if the entity or its mobile is null.
        viewBinding.telContact.setOnClickListener {
            userCenterEntity?.mobile?.let {
                startActivity(IntentUtils.getDialIntent(it))
            }
        }
        viewBinding.aboutUs.setOnClickListener {
            context?.let { ctx ->
                val intent = Intent(ctx, AboutUsActivity::class.java)
                if (ctx !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx.startActivity(intent)
            }
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        // Each emission replaces the cached entity. With no user, the nickname shows the login
        // prompt and the coupon hint is cleared. Otherwise the nickname falls back to the mobile
        // number when `nickName` is null.
        viewModel.userCenterData.observe(this) { data ->
            userCenterEntity = data
            if (data.user == null) {
                viewBinding.tvNickName.text = "点击登录"
                viewBinding.userCoupon.setDetailMsg("")
            } else {
                viewBinding.tvNickName.text = data.user.nickName ?: data.user.mobile
            }

            // Stores the banner's target URL for the click handler, shows the banner and loads its
            // image.
            data.active?.let { active ->
                activeUrl = active.htmlUrl
                viewBinding.imgActiveCover.show()
                viewBinding.imgActiveCover.loadUrl(active.imageUrl)
            }
            // Example: a `willExpireCardsCount` of 3 gives "您有3张优惠券即将到期", while 0 or below clears
            // the hint, so the hint is only shown for a logged-in user with expiring coupons.
            data.user?.let { user ->
                if (user.willExpireCardsCount > 0) {
                    viewBinding.userCoupon.setDetailMsg("您有${user.willExpireCardsCount}张优惠券即将到期")
                } else {
                    viewBinding.userCoupon.setDetailMsg("")
                }
            }
        }

        // The refetch is deferred with `launchWhenResumed`, so a login or logout made on another
        // screen reloads the data once this fragment is resumed.
        LoginStateObserver.subscribe(lifecycle) {
            lifecycleScope.launchWhenResumed {
                viewModel.fetchUserCenter()
            }
        }
        // Any `refreshUserCenter` event triggers an immediate refetch whose result goes through
        // the same observer.
        LiveEventBusCenter.refreshUserCenter.observe(this) {
            viewModel.fetchUserCenter()
        }
        // Each posted unread count is handed to the util together with the dot view, the same call
        // `onFixOverlap` makes with the stored count.
        LiveEventBusCenter.unReadPushMessage.observe(this) {
            UnReadMessageUtil.handleUnReadPushMessage(
                viewBinding.viewMsgPoint,
                it
            )
        }
    }

    /**
     * Set only from `data.active.htmlUrl` in the observer and read by the banner click handler; it
     * stays null until an `active` entry is received.
     */
    var activeUrl: String? = null
}
