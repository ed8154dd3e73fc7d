/*
 * Declares a single navigation() call that takes no arguments and returns nothing, for types such
 * as CoursePageNavigation to implement.
 */
package com.brateren.qiangfenedu.router

interface Navigation {
    fun navigation()
}
