package com.brateren.library_base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zy.library_dialog.dialog.WaitDialog
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.bindMultiState

abstract class BaseFragment : Fragment() {

    var multiState: MultiStateContainer? = null

    private var isFirstLoad = true
    val loadingDialog: WaitDialog.Builder by lazy { WaitDialog.Builder(context) }
    open fun getLayoutId(): Int? = null
    open fun getContentView(): View? = null
    open fun enableMultiStatePage(): Boolean = true
    open fun onFixOverlap() {}
    open fun loadScope(): View? = null
    open fun retryEvent() {}
    open fun registerObserver() {}

    abstract fun initPage()
    open fun bindViewEvent() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If both are supplied, getContentView() wins over getLayoutId(), because it is applied
        // last.
        var finalContentView: View? = super.onCreateView(inflater, container, savedInstanceState)
        getLayoutId()?.let { finalContentView = inflater.inflate(it, container, false) }
        getContentView()?.let { finalContentView = it }
        finalContentView ?: throw Throwable("finalContentView 不能为空, 继承自 BaseFragment 的子类, 必须实现 getLayoutId() 或者 getContentView()")
        // When the multi-state page is disabled, multiState stays null.
        if (enableMultiStatePage()) multiState = initMultiStatePage(finalContentView!!)
        // With a loadScope() view, only that view is wrapped and the original content view stays
        // the root. Otherwise the multi-state container replaces it as the returned root.
        finalContentView = if (enableMultiStatePage() && loadScope() == null) multiState else finalContentView
        onFixOverlap()
        isFirstLoad = true
        return finalContentView
    }

    override fun onResume() {
        super.onResume()
        // Setup runs once per created view, on its first resume while not hidden. A fragment that starts hidden is
        // not set up until it is resumed while visible. Observers are registered once, when the
        // view is made (BaseFragmentVBVM), so that initPage already sees the data they deliver.
        if (isFirstLoad && !isHidden) {
            initPage()
            bindViewEvent()
            isFirstLoad = false
        }
    }

    private fun initMultiStatePage(contentView: View): MultiStateContainer? {
        // 如果需要 局部 的多状态页面
        loadScope()?.let { return it.bindMultiState { retryEvent() } }
        // 默认返回该页面宿主的 容器的 多状态页面
        return contentView.bindMultiState { retryEvent() }
    }

}
