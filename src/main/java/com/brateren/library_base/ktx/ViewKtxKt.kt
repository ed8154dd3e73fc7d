/*
 * Moves a view's content below the status bar, either by growing its height and top padding or by
 * setting its top margin.
 */
package com.brateren.library_base.ktx

import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 解决布局和状态栏重叠问题的扩展方法
 *
 * @param isPadding 执行padding 在顶部位移还是在状态栏高度的margin层
 */
fun View.fixOverlap(isPadding: Boolean = true) {
    val layoutParams = layoutParams
    if (isPadding) {
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ||
            layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            //如果设置为 自适应  在设置WRAP_CONTENT / MATCH_PARENT 就不能正常显示了 先将他测量出来
            val measuredHeight = SizeUtils.getMeasuredHeight(this)
            // For example, a measured height of 100 px with a 60 px status bar gives a fixed
            // height of 160 and adds 60 to the top padding.
            layoutParams.height = measuredHeight + BarUtils.getStatusBarHeight()
            setLayoutParams(layoutParams)
            setPadding(paddingLeft, BarUtils.getStatusBarHeight() + paddingTop, paddingRight, paddingBottom)
        } else {
            // Calling this twice adds the status bar height again.
            layoutParams.height += BarUtils.getStatusBarHeight()
            setLayoutParams(layoutParams)
            //如果不去增加状态栏的padding  文字会和状态栏融合到一起的
            setPadding(paddingLeft, BarUtils.getStatusBarHeight() + paddingTop, paddingRight, paddingBottom)
        }
    } else {
        // This replaces the existing top margin rather than adding to it.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin  = BarUtils.getStatusBarHeight()
        }
    }
}
