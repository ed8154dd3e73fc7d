/*
 * Shows one preview image loaded from imageUrl, and closes the host activity with its exit
 * transition when the image is tapped.
 */
package com.brateren.qiangfenedu.ui.preview

import com.brateren.library_common.fragment.CommonFragmentVB
import com.brateren.qiangfenedu.databinding.PreviewImageFragmentBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import zlc.season.bracer.mutableParams

class PreviewFragment : CommonFragmentVB<PreviewImageFragmentBinding>() {

    /**
     * Held by bracer's mutableParams delegate, and it must be set before initPage reads it.
     */
    var imageUrl: String by mutableParams()

    override fun initPage() {
        with(viewBinding){
            img.loadUrl(imageUrl)
            img.setOnClickListener {
                activity?.finishAfterTransition()
            }
        }
    }

}
