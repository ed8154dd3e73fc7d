/*
 * Wraps Glide in a single load call. It applies a 300 ms cross-fade, fit-center scaling, an
 * optional circle or rounded-corner transform, placeholder and error drawables, disk caching of
 * everything, an optional listener and an optional size override, then loads into the given
 * ImageView.
 */
package com.brateren.library_base.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.brateren.library_base.R
import com.brateren.library_base.ktx.getDp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object ImageLoader {

    /**
     * 简单版 Glide 封装
     * 指定 [isCircle] 为 true 可加载圆形图片，指定 [radius] 大于 0 可加载圆角图
     **/
    fun load(
        imageView: ImageView,
        url: String?,
        isCircle: Boolean = false,
        radius: Int = 0,
        width: Int = 0,
        height: Int = 0,
        placeholder: Int = R.drawable.shape_image_loader_place_holder,
        error: Int = R.drawable.shape_image_loader_error,
        listener: RequestListener<Drawable>? = null
    ) {
        // 动画
        val transition = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()

        val options = RequestOptions()
        options.fitCenter()

        // isCircle takes priority: with isCircle true and radius 8, only CircleCrop is applied.
        // The radius goes through getDp before it is used.
        when {
            isCircle -> options.transform(CircleCrop())
            radius > 0 -> options.transform(RoundedCornersTransformation(getDp(radius), 0))
        }

        options.placeholder(placeholder)      // 占位图
        options.error(error)                  // 加载失败要显示的图片

        Glide.with(imageView.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.with(transition))
            .apply(options)
            .also { if (null != listener) it.listener(listener) }
            .let { if (width > 0 && height > 0) it.override(width, height) else it }
            .into(imageView)
    }


}
