/*
 * Stand-in for Umeng share's platforms (com.umeng.socialize, not served): the four the app offers.
 */
package com.umeng.socialize.bean

enum class SHARE_MEDIA { QQ, QZONE, WEIXIN, WEIXIN_CIRCLE }
