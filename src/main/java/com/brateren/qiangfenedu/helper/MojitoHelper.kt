/*
 * Holds an empty init hook and a helper that plays a GIF resource in an ImageView through Glide.
 */
package com.brateren.qiangfenedu.helper

import android.app.Application
import android.widget.ImageView
import com.bumptech.glide.Glide

object MojitoHelper {
    fun init(application: Application) {
    }

    fun gifOption(imageView: ImageView, res: Int) {
        // asGif makes Glide decode the resource as an animated GIF.
        Glide.with(imageView).asGif().load(res).into(imageView)
    }
}
