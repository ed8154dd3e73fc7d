/*
 * Sets a TextView's text to a yen sign drawn at 12sp, followed by the price string as given.
 */
package com.brateren.qiangfenedu.ktx

import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils

fun TextView.setMoneyMark(priceStr: String) {
    SpanUtils.with(this)
        .append("¥")
        .setFontSize(12, true)
        .append(priceStr)
        .create()
}
