package com.brateren.library_base.ktx

/**
 * The call form 10.getDp() of Int.dp, in a file of its own for the same reason as getDp(Int).
 */
fun Int.getDp(): Int = dp
