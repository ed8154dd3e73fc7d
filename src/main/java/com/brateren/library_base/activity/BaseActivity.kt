/*
 * Base activity that runs one fixed setup order in onCreate: the pre-content hook, the content
 * view, the overlap fix, the bars and insets, page init, view events and then observers.
 * Subclasses plug in through the open hooks. The multi-state container and the wait dialog builder
 * are created lazily on first use and shared with subclasses. The soft keyboard is hidden on
 * finish and on destroy.
 */
package com.brateren.library_base.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.brateren.library_base.R
import com.brateren.library_base.ktx.fixOverlap
import com.brateren.library_base.weight.BaseToolBar
import com.zy.library_dialog.dialog.WaitDialog
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.bindMultiState

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Built on first access. It is null when enableMultiStatePage is false. Otherwise it binds to
     * the loadScope view, or to the whole activity when loadScope returns null, and taps on retry
     * call retryEvent.
     */
    val multiState: MultiStateContainer? by lazy {
        if (enableMultiStatePage()) {
            loadScope()?.bindMultiState {
                retryEvent()
            } ?: bindMultiState { retryEvent() }
        } else {
            null
        }
    }

    /**
     * Only the builder is created here, and only the first time it is read.
     */
    val loadingDialog by lazy { WaitDialog.Builder(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBeforeCreateContentView()
        //绑定视图
        getLayoutId()?.let {
            setContentView(it)
        }
        // When both a layout id and a view are supplied, this second call replaces the layout set
        // above.
        getContentView()?.let {
            setContentView(it)
        }
        // These steps run after the content is set, so findViewById can reach the toolbar and the
        // subclass views.
        onFixOverlap()
        initBar()
        initPage()
        bindViewEvent()
        registerObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This keeps getIntent returning the latest intent for a reused instance instead of the
        // launching one.
        setIntent(intent)
    }

    override fun finish() {
        // On the UI thread this runs at once, before super.finish; from another thread it is
        // posted.
        runOnUiThread {
            KeyboardUtils.hideSoftInput(this)
        }
        super.finish()
    }

    open fun initBar() {
        findViewById<BaseToolBar>(R.id.toolbar)?.setBackListener { finish() }
        createStatusBarConfig().init()
        //设置toolbar的顶部覆盖
        getFixOverlapViews()?.forEach { it.fixOverlap() }
        // Applies only above API 30 and only when getContentView returns a view. The nav bar
        // height becomes bottom padding, and returning CONSUMED keeps children from seeing these
        // insets.
        if (android.os.Build.VERSION.SDK_INT > 30) {
            getContentView()?.let { contentView ->
                ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
                    val systemInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemInset.bottom)
                    WindowInsetsCompat.CONSUMED
                }
            }
        }
    }

    open fun createStatusBarConfig(): ImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(android.R.color.white).autoDarkModeEnable(true)

    /**
     * 获取需要处理的有覆盖关系的视图 默认为toolbar，基类内置自动修复toolbar的覆盖
     */
    open fun getFixOverlapViews(): Array<View>? = findViewById<BaseToolBar>(R.id.toolbar)?.let { arrayOf(it) }

    /**
     * 绑定视图，只会执行一次
     */
    open fun getLayoutId(): Int? = null

    /**
     * 如果有特殊的contentView处理，例如反射viewBinding
     */
    open fun getContentView(): View? = null

    /**
     *加载多状态视图的作用域视图，默认为整体的contentView
     */
    open fun loadScope(): View? = null

    /**
     * 手动处理bar覆盖
     */
    open fun onFixOverlap() {}

    /**
     * 页面初始化
     */
    abstract fun initPage()

    /**
     * 在创建contentView前需要做的事，子类直接实现即可。
     */
    open fun initBeforeCreateContentView() {}

    /**
     * ViewModel 事件分发
     */
    open fun registerObserver() {}

    /**
     * 绑定view事件
     */
    open fun bindViewEvent() {}

    /**
     * 是否启用多状态视图，如果设置为false则会禁用multiState, loadScope不执行.默认为true
     */
    open fun enableMultiStatePage() = true

    /**
     * 多状态视图加载中点击重试事件
     * 任何使用multiState并显示错误页的实例都可以发送此事件重新加载
     */
    open fun retryEvent() {}
}
