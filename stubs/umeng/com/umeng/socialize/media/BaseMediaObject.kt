/*
 * Stand-in for Umeng share's shared media fields (com.umeng.socialize, not served): what a web
 * link, mini-program or image share carries.
 */
package com.umeng.socialize.media

abstract class BaseMediaObject {
    var title: String? = null
    var description: String? = null
    private var thumb: UMImage? = null

    fun setThumb(thumb: UMImage) {
        this.thumb = thumb
    }
}
