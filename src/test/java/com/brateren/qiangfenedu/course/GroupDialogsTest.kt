/*
 * Robolectric tests of a bought course's contact dialogs. The QQ dialog's group entry starts an
 * outside mqqopensdkapi intent, which tapStarting catches. The WeChat dialog copies a teacher's id
 * to the clipboard and shows a toast. Both tests sign in, open a course through openCourse and
 * release the driver in close().
 */
package com.brateren.qiangfenedu.course

import android.content.ClipboardManager
import android.content.Context
import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A bought course's bar opens its QQ group (QQ's join link) or, with no group, its teachers' WeChat (copied). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class GroupDialogsTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    @Test
    fun theQqGroupDialogListsTheCoursesGroupAndATapOpensQqWithItsKey() {
        val d = startLoggedIn().also { driver = it }.openCourse("101")
        d.tap("加入QQ群")
        assertTrue(d.texts().contains("点击群号加入，长按复制"))
        // tapStarting returns the intent the tap starts, because QQ is outside the app. Its data
        // must use the mqqopensdkapi scheme and end in the course's key, URL-encoded after k%3D.
        val qq = d.tapStarting("英语一全程班学员群")
        assertEquals("mqqopensdkapi", qq.data!!.scheme)
        assertTrue(qq.dataString!!.endsWith("k%3Dandroid-key-101"))
    }

    @Test
    fun theWeChatDialogListsTheTeachersAndATapCopiesTheWeChatId() {
        // 13900000001 owns the group 201 and so course 103, which has a teacher's WeChat and no QQ group.
        val d = startLoggedIn("13900000001", "654321").also { driver = it }.openCourse("103")
        d.tap("添加微信")
        assertTrue(d.texts().contains("点击微信号即可复制"))
        d.tap("王老师助教")
        // The copy is read back from the Robolectric application's clipboard, whose first item
        // must be the teacher's WeChat id.
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("qf_politics_01", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("老师微信已复制到剪切板，请前往微信添加", d.toasts().lastOrNull())
    }
}
