package com.brateren.qiangfenedu.ktx

import android.view.LayoutInflater
import android.view.View

/**
 * The call form getLayoutInflate() of View.layoutInflate, in a file of its own since it has the
 * JVM signature of that getter.
 */
fun View.getLayoutInflate(): LayoutInflater = layoutInflate
