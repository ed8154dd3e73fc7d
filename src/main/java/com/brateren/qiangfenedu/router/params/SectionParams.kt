/*
 * A Parcelable wrapper for an integer section id, decoded from the params JSON by Router.
 */
package com.brateren.qiangfenedu.router.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionParams(val id:Int):Parcelable
