/*
 * Holds one guide page's drawable resource, title and body text.
 */
package com.brateren.qiangfenedu.ui.launch

import androidx.annotation.DrawableRes

data class GuideBannerData(

        @DrawableRes val image: Int,
        val title: String,
        val content: String
)
