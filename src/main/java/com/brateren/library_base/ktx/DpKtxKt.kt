package com.brateren.library_base.ktx

/**
 * The call form getDp(5) of Int.dp; it stands in a file of its own, since it has the JVM signature
 * of the Int.dp getter.
 */
fun getDp(value: Int): Int = value.dp
