/*
 * Implements the Navigation interface; its navigation() override runs no statements.
 */
package com.brateren.qiangfenedu.router

class CoursePageNavigation : Navigation {
    override fun navigation() {
    }
}
