/*
 * Wraps a view, or the first child of an activity's content frame, in a MultiStateContainer by
 * putting the container into the wrapped view's old slot with the same layout params, then calls
 * initialization on the container before returning it. The parent is edited first and
 * initialization runs last. A single shared config object can be swapped through config, which
 * returns this object so calls can be chained.
 */
package com.zy.multistatepage

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.JvmStatic

object MultiStatePage {

    /**
     * One mutable instance shared by every caller of this object; config() overwrites it in place
     * of merging.
     */
    var config = MultiStateConfig()

    @JvmStatic
    fun config(config: MultiStateConfig): MultiStatePage {
        this.config = config
        return this
    }

    /**
     * 给View添加状态信息容器
     *
     * @param targetView view
     */
    @JvmStatic
    @JvmOverloads
    fun bindMultiState(
        targetView: View,
        onRetryEventListener: OnRetryEventListener? = null
    ): MultiStateContainer {
        // 获取targetView父控件
        val parentView = targetView.parent as ViewGroup?
        // 从target中获取context,实例化状态信息容器
        val context = targetView.context
        val multiStateContainer =
            MultiStateContainer(context, targetView, onRetryEventListener)

        // With no parent, the container is still built and initialized but is not attached
        // anywhere, so the caller must add it to a layout.
        if (parentView != null) {
            // 获取view在父控件中的位置
            var index = 0
            val childCount: Int = parentView.childCount
            // Scan for the target's position among its siblings; index stays 0 if no child
            // matches.
            for (i in 0 until childCount) {
                if (parentView.getChildAt(i) == targetView) {
                    // The position is captured before removeView, which shifts later siblings
                    // down; re-adding at the same index keeps order, e.g. a target at 2 of 4
                    // children leaves the container at 2.
                    index = i
                    break
                }
            }
            //remove view
            parentView.removeView(targetView)
            // 将状态信息容器添加到父控件
            parentView.addView(multiStateContainer, index, targetView.layoutParams)

        }
        // 初始化状态信息容器
        multiStateContainer.initialization()
        return multiStateContainer
    }

    /**
     * 给Activity添加状态信息容器
     *
     * @param activity Activity
     */
    @JvmStatic
    @JvmOverloads
    fun bindMultiState(
        activity: Activity,
        onRetryEventListener: OnRetryEventListener? = null
    ): MultiStateContainer {
        // Only child 0 of android.R.id.content is wrapped; any other children stay where they are.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = content.getChildAt(0)
        content.removeView(view)
        // 获取childView的布局属性
        val layoutParams = view.getLayoutParams()
        // 从target中获取context,实例化状态信息容器
        val context = view.context
        val multiStateContainer =
            MultiStateContainer(context, view, onRetryEventListener)
        // The container takes slot 0 with the removed view's own layout params, so it sizes like
        // the view did.
        content.addView(multiStateContainer, 0, layoutParams)
        multiStateContainer.initialization()
        return multiStateContainer
    }
}
