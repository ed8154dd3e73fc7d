/*
 * Compile-time string constants configuring the HuanXin SDK's app key, tenant and server.
 */
package com.brateren.library_base.key

object HuanXinKey {



    const val APP_KEY = "YOUR_HUANXIN_APP_KEY"

    const val TENANT_ID: String = "YOUR_HUANXIN_TENANT_ID"

    const val SERVER_NUM = "YOUR_HUANXIN_SERVER_NUM"

}
