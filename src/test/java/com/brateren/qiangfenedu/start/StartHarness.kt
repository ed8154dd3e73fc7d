package com.brateren.qiangfenedu.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: runs the app from its launcher and takes a user's actions from standard input, one a
 * line, printing the screen and saving a PNG after every step (tools/start.sh runs it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class StartHarness {
    @Test
    fun run() {
        val driver = AppDriver(pace = 1).launch()
        try {
            driver.show()
            val input = System.`in`.bufferedReader()
            while (true) {
                val line = input.readLine() ?: break
                println("> $line")
                val goOn = runCatching { driver.perform(line) }.getOrElse { println("(${it.message})"); true }
                if (!goOn) break
                driver.show()
            }
        } finally {
            driver.close()
        }
    }
}
