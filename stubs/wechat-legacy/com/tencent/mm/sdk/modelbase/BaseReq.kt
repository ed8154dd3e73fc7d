/*
 * Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, libammsdk.jar, not served): a request
 * handed to WeChat. WeChat is not installed here, so no request ever reaches it.
 */
package com.tencent.mm.sdk.modelbase

abstract class BaseReq
