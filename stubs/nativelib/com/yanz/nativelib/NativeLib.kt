/*
 * Stand-in for NativeLib (com.yanz.nativelib), a private native library that no registry here
 * serves and whose secret is not in the source: appSecret is a placeholder, so request signatures
 * made with it are only good for a server that does not check them.
 */
package com.yanz.nativelib

object NativeLib {
    const val appSecret = "placeholder-app-secret"
}
