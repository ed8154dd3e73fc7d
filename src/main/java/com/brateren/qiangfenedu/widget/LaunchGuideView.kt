package com.brateren.qiangfenedu.widget

/**
 * @description 开启引导
 */
class LaunchGuideView {
}
