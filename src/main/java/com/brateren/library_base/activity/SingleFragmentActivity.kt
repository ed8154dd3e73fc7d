/*
 * Activity base declaring createFragment, with an empty initPage.
 */
package com.brateren.library_base.activity

import androidx.fragment.app.Fragment

abstract class SingleFragmentActivity : BaseActivity() {

    abstract fun createFragment(): Fragment

    override fun initPage() {}
}
