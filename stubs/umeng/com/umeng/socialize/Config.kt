/*
 * Stand-in for Umeng share's switches (com.umeng.socialize, not served). Shares reach no
 * mini-program here, so the preview switch changes nothing.
 */
package com.umeng.socialize

object Config {
    @JvmStatic
    fun setMiniPreView() {}
}
