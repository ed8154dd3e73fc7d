package com.brateren.qiangfenedu.account

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.Utils
import com.brateren.qiangfenedu.browse.dismissPromotion
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import com.brateren.qiangfenedu.widget.UserInfoItemView
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/** Steps the account tests share: what a user does on the way to the screen under test. */

const val SEED_MOBILE = "13800000000"
const val SEED_PASSWORD = "123456"

/** Lets app time pass until [done] holds (or [maxMs] ran out) and returns whether it holds. */
fun AppDriver.until(maxMs: Long = 6000, done: () -> Boolean): Boolean {
    var left = maxMs
    while (!done() && left > 0) {
        settle(100)
        left -= 100
    }
    return done()
}

/**
 * Opens the app as after its first run (guide seen, agreement accepted), logged out unless
 * [stored] keeps something in the app's stores first, and skips the ad.
 */
fun AppDriver.openMain(stored: () -> Unit = {}): AppDriver {
    // On a device utilcodex's provider hands it the Application as the process starts; Robolectric
    // makes a new Application for each test and creates no providers, so utilcodex would keep the
    // previous test's (and ActivityUtils would start activities from it).
    Utils.init(RuntimeEnvironment.getApplication())
    // The stores are objects that keep their file across tests in one class: start logged out.
    TokenMMKV.clear()
    UserInfoMMKV.clear()
    MainMMKV.isFirstOpenApp = false
    MainMMKV.enableAgreement = true
    stored()
    launch()
    skipAdToMain()
    return this
}

/** Restarts the app (from its launcher) and skips the ad. */
fun AppDriver.restartToMain() {
    restart()
    skipAdToMain()
}

private fun AppDriver.skipAdToMain() {
    until { top is MainActivity || texts().any { it.startsWith("跳过") } }
    if (top !is MainActivity) tap("#stv_skip")
    assertTrue("main screen", until { top is MainActivity })
    dismissPromotion()
}

/** 我的 → 点击登录: the login screen. */
fun AppDriver.openLogin() {
    tap("我的")
    assertTrue(until { texts().contains("点击登录") })
    tap("点击登录")
    assertTrue("login screen", until { top is LoginActivity })
}

/** On the login screen: phone, password, the agreement box, 登录. */
fun AppDriver.submitLogin(mobile: String, password: String, agree: Boolean = true) {
    type("#user_name", mobile)
    type("#pwd", password)
    if (agree) tap("#check_agreement")
    tap("#stv_login")
}

/** From the main screen: 我的 → 点击登录 → log in → back on 我的 with the user's name. */
fun AppDriver.logInAs(mobile: String = SEED_MOBILE, password: String = SEED_PASSWORD) {
    openLogin()
    submitLogin(mobile, password)
    assertTrue("back on main after login", until { top is MainActivity && !texts().contains("点击登录") })
}

/** The toast that [action] brings up (waiting for one to come), or null when none comes. */
fun AppDriver.toastOf(action: AppDriver.() -> Unit): String? {
    val before = toasts().size
    action()
    until(4000) { toasts().size > before }
    return toasts().drop(before).lastOrNull()
}

/** Types [text] into the profile row titled [title] (every row's field has the same id). */
fun AppDriver.typeInRow(title: String, text: String) {
    val row = rows().first { it.title == title }
    row.viewBinding.etValue.requestFocus()
    row.viewBinding.etValue.setText(text)
    // Typing takes a moment (and 保存 ignores a second tap within a second).
    settle(300)
}

/** What the profile row titled [title] shows. */
fun AppDriver.rowValue(title: String): String = rows().first { it.title == title }.value

private fun AppDriver.rows(): List<UserInfoItemView> {
    fun walk(v: View): List<UserInfoItemView> = when (v) {
        is UserInfoItemView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(top!!.window.decorView)
}

/**
 * Keeps what the backend stand-in prints (it prints the image and SMS codes it issues, which a
 * user reads off the screen and the phone), while still passing it on to the console.
 */
class ServerLog : AutoCloseable {
    private val original = System.out
    private val buffer = ByteArrayOutputStream()

    init {
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                synchronized(buffer) { buffer.write(b) }
                original.write(b)
            }

            override fun write(b: ByteArray, off: Int, len: Int) {
                synchronized(buffer) { buffer.write(b, off, len) }
                original.write(b, off, len)
            }
        }, true, "UTF-8"))
    }

    private fun text(): String = synchronized(buffer) { buffer.toString("UTF-8") }

    /** The code shown in the image code last issued. */
    fun imageCode(): String = Regex("IMAGE \\S+ (\\d+)").findAll(text()).last().groupValues[1]

    /** How many image codes have been issued so far. */
    fun imageCodes(): Int = Regex("IMAGE \\S+ (\\d+)").findAll(text()).count()

    override fun close() = System.setOut(original)
}
