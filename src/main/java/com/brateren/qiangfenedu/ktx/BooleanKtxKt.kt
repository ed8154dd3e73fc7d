package com.brateren.qiangfenedu.ktx

/**
 * The call forms getCovertBoolean(x) and getConvertBoolean(x) of covertBoolean and convertBoolean.
 * Each has the JVM signature of that property's getter, so they stand apart from KtxKt.kt.
 */
fun getCovertBoolean(value: Int?): Boolean = value.covertBoolean

fun getConvertBoolean(value: String?): Boolean = value.convertBoolean
