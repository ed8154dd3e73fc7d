/*
 * Relays ViewPager2's page-change callbacks, with their arguments unchanged, to the
 * MagicIndicator, so the indicator's drawing follows the pager.
 */
package com.brateren.library_base.weight.magictab

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The ViewPager2 counterpart of MagicIndicator's ViewPagerHelper: the indicator follows every
 * scroll, selection and state change of the pager.
 */
object ViewPager2Helper {
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // Each call adds a further callback and none is removed here, so binding the same pair
        // twice forwards every event twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
