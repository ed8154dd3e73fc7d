/*
 * Provides String last-character accessors, and dp-to-pixel conversions that use the system
 * display metrics.
 */
@file:JvmName("ExtendsKt")

package com.cytato.commonutils.utils

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Reads index length-1, so an empty string throws.
 */
fun String.lastChar() = this[this.length - 1]

val String.lastChar
    get() = this[this.length - 1]

val Float.dp: Float get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
)

/**
 * For example, 10.dp on a density of 2.0 gives 20.
 */
val Int.dp: Int get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).roundToInt()
