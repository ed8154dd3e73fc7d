/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the answer to
 * a request.
 */
package com.hjq.permissions

fun interface OnPermissionCallback {
    /** [all] is true when every permission asked for was granted. */
    fun onGranted(permissions: List<String>, all: Boolean)

    /** [never] is true when the system will not ask again for some of them. */
    fun onDenied(permissions: List<String>, never: Boolean) {}
}
