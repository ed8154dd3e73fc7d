/*
 * Holds the titles and drawable icons for a bar entry's normal and selected states.
 */
package com.brateren.qiangfenedu.ui.main

import androidx.annotation.DrawableRes

data class BarItem(val normalTitle:String,val selectTitle:String,@DrawableRes val normalIcon:Int,@DrawableRes val selectIcon:Int)
