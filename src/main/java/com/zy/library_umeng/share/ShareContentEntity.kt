package com.zy.library_umeng.share

import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * The content of a share, one kind for each ShareContentType.
 */
sealed class ShareContentEntity

class TextShareEntity(val message: String) : ShareContentEntity()

class LinkShareEntity(val umWeb: UMWeb) : ShareContentEntity()

class ImageShareEntity(
    val message: String,
    val umImage: UMImage,
    val mCompressStyle: UMImage.CompressStyle = UMImage.CompressStyle.SCALE
) : ShareContentEntity()
