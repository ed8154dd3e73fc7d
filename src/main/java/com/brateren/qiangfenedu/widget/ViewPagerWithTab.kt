/*
 * Pairs a MagicIndicator tab strip with a ViewPager2. The strip and the pager are linked through
 * ViewPager2Helper, and tab clicks set the pager's current item by index. Assigning pagerAdapter
 * takes the tab titles from the adapter's getTabs, hands them to the navigator adapter and then
 * installs the adapter on the pager. adjustMode is read once from XML in init.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brateren.library_base.weight.magictab.CommonNavigatorAdapter
import com.brateren.library_base.weight.magictab.ViewPager2Helper
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WidgetViewpagerTabBinding
import com.brateren.qiangfenedu.ktx.fixOverScrollMode
import com.brateren.qiangfenedu.ktx.getLayoutInflate
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ViewPagerWithTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding = WidgetViewpagerTabBinding.inflate(getLayoutInflate(), this, true)

    private val commonNavigatorAdapter: CommonNavigatorAdapter
    private val commonNavigator: CommonNavigator

    var tabs: List<String> = ArrayList()
        set(value) {
            // The guard keeps all pages alive offscreen only for a non-empty list; for example, 4
            // tabs give a limit of 4. An empty list leaves the previous limit, and it also avoids
            // passing 0, which ViewPager2 rejects.
            field = value
            commonNavigatorAdapter.dataSource = value
            if (value.size > 0) {
                viewBinding.viewPager.offscreenPageLimit = value.size
            }
        }

    var pagerAdapter : PagerTabFragmentStateAdapter ?= null
        set(value) {
            field = value
            // Titles are set before the adapter is installed. Assigning null throws at value!!.
            tabs = value!!.getTabs()
            viewBinding.viewPager.adapter = value
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerWithTab)
        val adjustMode = a.getBoolean(R.styleable.ViewPagerWithTab_vpt_adjust_mode, false)
        a.recycle()

        viewBinding.viewPager.fixOverScrollMode()

        ViewPager2Helper.bind(viewBinding.magicTab, viewBinding.viewPager)
        commonNavigatorAdapter = CommonNavigatorAdapter()
        // The listener receives a tab index and selects the page at that same index.
        commonNavigatorAdapter.titleClickListener = {
            viewBinding.viewPager.currentItem = it
        }
        commonNavigator = CommonNavigator(context)
        // Comes from vpt_adjust_mode, which defaults to false.
        commonNavigator.adjustMode = adjustMode
        commonNavigator.adapter = commonNavigatorAdapter
        viewBinding.magicTab.navigator = commonNavigator
    }

    /**
     * The base class for adapters given to pagerAdapter. Subclasses override getTabs to supply
     * titles in page order. The default empty list leaves the strip with no titles and does not
     * change the offscreen limit.
     */
    abstract class PagerTabFragmentStateAdapter : FragmentStateAdapter {
        constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)
        constructor(fragment: Fragment) : super(fragment)
        constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
            fragmentManager,
            lifecycle
        )

        open fun getTabs(): List<String> {
            return ArrayList()
        }

    }

}
