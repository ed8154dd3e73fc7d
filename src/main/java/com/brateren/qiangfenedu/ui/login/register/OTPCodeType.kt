/*
 * Lists the four purposes a one-time verification code can serve, each with an integer type.
 */
package com.brateren.qiangfenedu.ui.login.register

enum class OTPCodeType(val type: Int) {
    REGISTER(0),
    FORGET_PASSWORD(1),
    LOGIN(2),
    RISK_LOGIN(3)
}
