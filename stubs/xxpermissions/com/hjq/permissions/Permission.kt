/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the permission
 * names the callers ask for.
 */
package com.hjq.permissions

import android.Manifest

object Permission {
    /** Special: granted in the system settings, not by the runtime dialog. */
    const val SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW
}
