/*
 * Converts dp to whole pixels using the system display density, so at density 2, 1.5f.dp gives 3.
 */
package com.brateren.library_base.ktx

import android.content.res.Resources
import android.util.TypedValue

//region dp 像素转换

val Float.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()


val Int.dp: Int
    get() = this.toFloat().dp


//endregion
