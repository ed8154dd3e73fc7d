/*
 * A singleton object with a no-argument navigation() whose body runs no statements.
 */
package com.brateren.qiangfenedu.router

//真正的跳转

object RealRouter {
    fun navigation(){

    }
}
