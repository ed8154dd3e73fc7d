/*
 * Hosts ChannelFragment for the channel id taken from the ChannelParams extra. It shows in its
 * toolbar the titles that the fragment publishes through SectionChannelTitleChangeObserver.
 */
package com.brateren.qiangfenedu.ui.home.content.channel

import com.blankj.utilcode.util.FragmentUtils
import com.brateren.library_common.activity.CommonActivityVB
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.ChannelDetailActivityBinding
import com.brateren.qiangfenedu.observer.SectionChannelTitleChangeObserver
import com.brateren.qiangfenedu.router.params.ChannelParams

class ChannelDetailActivity : CommonActivityVB<ChannelDetailActivityBinding>() {

    /**
     * Lazy and nullable, so a missing or absent extra yields null rather than a crash.
     */
    private val id by lazy {
        intent.getParcelableExtra<ChannelParams>("router_params_data")
    }

    override fun initPage() {
        // With no params no fragment is placed in R.id.fl, and the page stays empty.
        id?.let {
            FragmentUtils.replace(
                supportFragmentManager, ChannelFragment.newInstance(it.id), R.id.fl
            )
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        // Passing lifecycle ties the subscription to this activity; the value received is the
        // channel title from ChannelFragment.
        SectionChannelTitleChangeObserver.subscribe(lifecycle) {
            viewBinding.toolbar.setToolbarTitle(it)
        }
    }
}
