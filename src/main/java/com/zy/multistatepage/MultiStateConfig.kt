package com.zy.multistatepage

/**
 * The texts and images that the states start with.
 */
data class MultiStateConfig(
    val errorMsg: String = "哎呀,出错了",
    val errorIcon: Int = R.mipmap.state_error,
    val emptyMsg: String = "这里什么都没有",
    val emptyIcon: Int = R.mipmap.state_empty,
    val loadingMsg: String = "loading..."
)
