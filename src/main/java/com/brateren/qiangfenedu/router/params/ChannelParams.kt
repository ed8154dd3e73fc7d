/*
 * A Parcelable carrier of a channel's integer id, placed in the launch bundle by Router.
 */
package com.brateren.qiangfenedu.router.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelParams(val id: Int): Parcelable
