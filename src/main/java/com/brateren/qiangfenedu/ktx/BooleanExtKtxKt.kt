package com.brateren.qiangfenedu.ktx

/**
 * The call forms x.getCovertBoolean() and x.getConvertBoolean(), apart from BooleanKtxKt.kt for
 * the same JVM-signature reason.
 */
fun Int?.getCovertBoolean(): Boolean = covertBoolean

fun String?.getConvertBoolean(): Boolean = convertBoolean
