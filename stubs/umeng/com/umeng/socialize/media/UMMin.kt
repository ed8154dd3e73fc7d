/*
 * Stand-in for Umeng share's WeChat mini-program card (com.umeng.socialize, not served): url is
 * the page shown where the mini-program cannot open.
 */
package com.umeng.socialize.media

class UMMin(url: String) : BaseMediaObject() {
    var path: String? = null
    var userName: String? = null
}
