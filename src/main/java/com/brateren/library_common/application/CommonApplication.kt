/*
 * Open application base whose onCreate only defers to BaseApplication.
 */
package com.brateren.library_common.application

import com.brateren.library_base.application.BaseApplication

open class CommonApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
