/*
 * Stand-in for Umeng share's web link (com.umeng.socialize, not served).
 */
package com.umeng.socialize.media

class UMWeb(url: String) : BaseMediaObject()
