/*
 * Hosts a SectionFragment for the section id carried in the launch intent. It keeps the toolbar
 * title in step with the titles that fragment publishes through SectionChannelTitleChangeObserver
 * once its data loads.
 */
package com.brateren.qiangfenedu.ui.home.content.section

import com.blankj.utilcode.util.FragmentUtils
import com.brateren.library_common.activity.CommonActivityVB
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.SectionDetailActivityBinding
import com.brateren.qiangfenedu.observer.SectionChannelTitleChangeObserver
import com.brateren.qiangfenedu.router.params.SectionParams

class SectionDetailActivity : CommonActivityVB<SectionDetailActivityBinding>() {

    /**
     * Null when the intent lacks the extra, in which case initPage adds no fragment and the page
     * stays empty.
     */
    private val id: SectionParams? by lazy {
        intent.getParcelableExtra("router_params_data")
    }

    override fun initPage() {
        id?.let {
            FragmentUtils.replace(supportFragmentManager, SectionFragment.newInstance(it.id), R.id.fl)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        // The subscription is tied to this activity's lifecycle, so every title published after a
        // load or refresh renames the toolbar.
        SectionChannelTitleChangeObserver.subscribe(lifecycle) {
            viewBinding.toolbar.setToolbarTitle(it)
        }
    }

}
