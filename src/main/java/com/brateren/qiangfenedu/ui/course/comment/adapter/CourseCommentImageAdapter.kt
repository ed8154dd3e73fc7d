/*
 * Shows comment image URLs as cells of a three-column grid. Each cell's height is a third of the
 * usable width, and the image is requested from Aliyun OSS as a thumbnail resized to that size.
 */
package com.brateren.qiangfenedu.ui.course.comment.adapter

import android.content.Context

import com.blankj.utilcode.util.ScreenUtils
import com.brateren.library_base.ktx.dp
import com.brateren.library_base.ktx.getDp
import com.brateren.qiangfenedu.databinding.CourseDetailCommentListImageItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class CourseCommentImageAdapter(images: List<String>) :
    SimpleBaseRecycleViewAdapter<CourseDetailCommentListImageItemBinding, String>(images.toMutableList()) {

    /**
     * The screen width minus 40dp of horizontal margins. For example, a 1080px screen at 3x
     * density gives 1080 - 120 = 960px, so imgWidth is 320px.
     */
    private val widthTemp: Int =
        ScreenUtils.getScreenWidth() - 5.dp - 5.dp - 15.dp - 15.dp
    private val imgWidth: Int = widthTemp / 3

    override fun bind(
        context: Context,
        viewBinding: CourseDetailCommentListImageItemBinding,
        data: String,
        holder: BaseViewHolder<CourseDetailCommentListImageItemBinding>,
        position: Int
    ) {
        // -1 is MATCH_PARENT, so the width comes from the grid column. The height is set
        // explicitly so cells come out close to square.
        viewBinding.image.layoutParams.width = -1
        viewBinding.image.layoutParams.height = imgWidth
        viewBinding.image.loadUrl(handlerImageUrl(data, imgWidth))
    }

    /**
     * Builds an OSS fill-mode resize request for a size×size image; with size 320 it appends
     * "?x-oss-process=image/resize,m_fill,h_320,w_320".
     */
    private fun handlerImageUrl(url: String, size: Int): String {
        return "$url?x-oss-process=image/resize,m_fill,h_${size},w_${size}"
    }
}
