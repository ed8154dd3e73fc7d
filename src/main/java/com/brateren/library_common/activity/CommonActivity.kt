/*
 * Base activity that reports each resume and pause to UMengHelper after the superclass has handled
 * it.
 */
package com.brateren.library_common.activity

import com.brateren.library_base.activity.BaseActivity
import com.zy.library_umeng.UMengHelper

abstract class CommonActivity : BaseActivity() {
    override fun onResume() {
        super.onResume()
        UMengHelper.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        UMengHelper.onPause(this)
    }
}
