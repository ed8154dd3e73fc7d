/*
 * Stand-in for Umeng share's image (com.umeng.socialize, not served): made from a URL, a file, a
 * resource, a bitmap or bytes. asBitmap decodes the local ones; a URL image is not downloaded
 * (nothing contacts the network), so it gives null.
 */
package com.umeng.socialize.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

class UMImage private constructor(private val context: Context, private val source: Any) : BaseMediaObject() {
    constructor(context: Context, url: String) : this(context, url as Any)
    constructor(context: Context, file: File) : this(context, file as Any)
    constructor(context: Context, resId: Int) : this(context, resId as Any)
    constructor(context: Context, bitmap: Bitmap) : this(context, bitmap as Any)
    constructor(context: Context, bytes: ByteArray) : this(context, bytes as Any)

    var compressStyle = CompressStyle.SCALE
    var compressFormat = Bitmap.CompressFormat.JPEG

    fun asBitmap(): Bitmap? = when (source) {
        is File -> BitmapFactory.decodeFile(source.path)
        is Int -> BitmapFactory.decodeResource(context.resources, source)
        is Bitmap -> source
        is ByteArray -> BitmapFactory.decodeByteArray(source, 0, source.size)
        else -> null
    }

    enum class CompressStyle { SCALE }
}
