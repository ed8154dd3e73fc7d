/*
 * Collects the endpoint paths used by the app's HTTP clients as compile-time constants, grouped
 * into nested objects by area, plus a few absolute web page addresses. Paths containing %1\$s are
 * String.format templates whose first argument fills in an id segment. The other paths are used as
 * they stand. Because every entry is a const val, it can appear directly in Retrofit annotations,
 * as ApiService does with API.Root, API.User and API.Auth.
 */
package com.brateren.qiangfenedu.net

object API {

    object Root {
        const val rootChannels = "root/channels"
    }

    object Channels {
        /**
         * Fill this template with one argument, for example String.format(chanelDetail, 42), which
         * gives "channels/42". The backslash before $ stops Kotlin from reading $s as a string
         * template, so the literal %1$s reaches the formatter.
         */
        const val chanelDetail = "channels/%1\$s"
    }

    object Sections {
        const val sectionDetail = "sections/%1\$s"
    }

    object Code {
        const val imageCode = "number/codes"
        const val codes = "codes/new"
    }

    /**
     * 用户接口
     */
    object User {
        const val password = "user/password"
        const val registers = "user/registers"
        const val center = "user/center"
        const val courses = "user/courses"
        const val ranks = "user/ranks"
        const val history = "user/courses/history"
        const val cards = "user/cards"
        const val records = "user/study/records"
        const val orders = "user/orders"
        const val orderDetail = "user/orders/%1\$s"
        const val jobs = "user/book/jobs"
        const val jobsDetail = "user/book/jobs/%1\$s"
        const val address = "user/addresses"
        const val evaluations = "user/student/evaluations"
        const val courseDelete = "user/permissions"
    }

    /**
     * 地址
     */
    object Address {
        const val address = "address"
    }

    object Auth {
        /**
         * RequestService.loginA posts to this "auth/login/new" path. ApiService.login instead uses
         * the literal "auth/login".
         */
        const val login = "auth/login/new" //登录
        const val refresh = "auth/refresh" //刷新token
        const val logout = "auth/logout" //登出
        const val me = "auth/me" //获取用户信息
        const val info = "auth/info"
        const val user = "auth/user"
    }

    /**
     * 资源
     */
    object Resource {
        const val courseDetail = "resource/courses/%1\$s"
        const val videoUrl = "videos/%1\$s/url"
    }

    object Play {
        const val records = "play/records"
    }

    object Pay {
        /**
         * Every Pay template takes a single id argument. ensureOrder and pay share the same course
         * prefix and differ only in the trailing "scan" segment.
         */
        const val ensureOrder = "courses/%1\$s/normal/pay/scan"
        const val pay = "courses/%1\$s/normal/pay"
        const val canUseCoupons = "user/courses/%1\$s/cards"
        const val repay = "orders/%1\$s/repay"
        const val createBuyGroup = "buy/groups"
    }

    object Device {
        const val checkUpdate = "devices"
    }

    object Agreement {
        /**
         * Unlike the other groups, these entries are absolute https addresses rather than paths
         * relative to a base URL.
         */
        const val privilegePrivacy = "https://app-web.vendor.example/agreement/PrivilegePrivacy/" // 协定与隐私
        const val thirdParty = " https://app-web.vendor.example/agreement/ThirdParty" // 第三方个人信息共享清单
        const val privacyClause = "https://app-web.vendor.example/agreement/PrivacyClause/" // 隐私条款
        const val information= "https://app-web.vendor.example/agreement/Information" // 个人信息收集清单
        const val beianQuery = "https://beian.miit.gov.cn/#/Integrated/index" // ICP备案查询
    }

    object Search {
        const val history = "user/history"
        const val search = "es/search"
    }
}
