package com.brateren.qiangfenedu.browse

import android.app.NotificationManager
import android.content.Context
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.start.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen asks to turn notifications on while they are off, at most once in 12 hours. */
@RunWith(RobolectricTestRunner::class)
class NotificationPromptTest {
    private val drivers = ArrayList<AppDriver>()

    @After
    fun close() {
        drivers.lastOrNull()?.close()
        freshAppState()
    }

    /** Starts the app again (the earlier run closed), past the advertisement, and waits out the prompt's second. */
    private fun start(first: Boolean = false): AppDriver {
        drivers.lastOrNull()?.close()
        val d = (if (first) laterStart() else AppDriver(out = null, shots = null)).also { drivers += it }
        return d.toMain().also { it.settle(1500) }
    }

    @Test
    fun thePromptShowsAtMostOnceIn12Hours() {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(notifications).setNotificationsEnabled(false)
        val first = start(first = true)
        assertTrue(first.texts().contains("开启消息通知"))
        first.tap("暂不开启")
        assertFalse(first.texts().contains("开启消息通知"))
        // A start within 12 hours does not ask again.
        assertFalse(start().texts().contains("开启消息通知"))
        // One more than 12 hours after the last prompt, it does.
        MainMMKV.lastTipOpenNotificationDate = System.currentTimeMillis() - 12 * 3600_000L - 60_000L
        assertTrue(start().texts().contains("开启消息通知"))
    }
}
