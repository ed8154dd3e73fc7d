/*
 * Treats the app as a debug build when its package name ends with "debug".
 */
package com.brateren.library_base.key

import com.blankj.utilcode.util.AppUtils

fun isDebugPackage(): Boolean {
    return AppUtils.getAppPackageName().endsWith("debug")
}
