/*
 * Waiting state using the MultiLottieWaitingBinding layout; it needs no setup on creation and
 * turns reload off.
 */
package com.brateren.library_base.state

import com.brateren.library_base.databinding.MultiLottieWaitingBinding

/**
 *Description:
 * 动画状态
 *
 */
class LottieWaitingState : MultiStateBinding<MultiLottieWaitingBinding>(){
    override fun onMultiStateViewCreate() {
    }

    override fun enableReload() = false
}
