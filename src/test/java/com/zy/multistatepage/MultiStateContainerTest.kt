/*
 * Tests bindMultiState with the showError, showSuccess and showMustLogin extensions. The container
 * takes the content's place in its parent, and an error state hides the content, shows the message
 * and wires its retry button to the bind callback. The must-login variant relabels that button,
 * hides the message and calls the entity's loginCall instead.
 */
package com.zy.multistatepage

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.brateren.library_base.ktx.showError
import com.brateren.library_base.ktx.showMustLogin
import com.brateren.library_base.ktx.showSuccess
import com.brateren.library_base.state.QFErrorState
import com.brateren.library_base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiStateContainerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun errorStateTakesThePlaceOfTheContentAndRetries() {
        val parent = FrameLayout(context)
        val content = TextView(context)
        parent.addView(content)
        var retries = 0
        val container = content.bindMultiState { retries++ }
        // The container must sit at the content's former index 0 in the parent, with the content
        // inside it.
        assertTrue(parent.getChildAt(0) === container)

        container.showError(BaseViewModel.LoadingConfigEntity(errorMessage = "网络连接失败"))
        val error = container.currentState as QFErrorState
        assertEquals(View.GONE, content.visibility)
        assertEquals("网络连接失败", error.viewBinding.tvErrorMsg.text.toString())
        error.viewBinding.tvRetry.performClick()
        assertEquals(1, retries)

        // showSuccess(false) keeps the content hidden; only true shows it again and hides the
        // error view.
        container.showSuccess(false)
        assertEquals(View.GONE, content.visibility)
        container.showSuccess(true)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, error.viewBinding.root.visibility)
    }

    @Test
    fun mustLoginTurnsTheRetryIntoLogin() {
        // The retry callback throws, so the test fails if the login button ever falls back to
        // retry.
        val container = TextView(context).bindMultiState { throw AssertionError("no retry when login is asked") }
        var logins = 0
        container.showMustLogin(BaseViewModel.LoadingConfigEntity(loginCall = { logins++ }))
        val error = container.currentState as QFErrorState
        assertEquals("登录/注册", error.viewBinding.tvRetry.text.toString())
        assertEquals(View.GONE, error.viewBinding.tvErrorMsg.visibility)
        error.viewBinding.tvRetry.performClick()
        assertEquals(1, logins)
    }
}
