/*
 * Stand-in for RxHttp's response cache (com.github.liujingxing.rxhttp), which no registry here
 * serves: the last good body of each request, one file per request key (MD5 of method, url and
 * params) in the directory RxHttpPlugins.setCache names, trimmed to its size, valid for its time.
 */
package rxhttp.wrapper.cache

import rxhttp.RxHttpPlugins
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

internal object HttpCache {

    private fun file(key: String): File? = RxHttpPlugins.cacheDirectory?.let {
        File(it, BigInteger(1, MessageDigest.getInstance("MD5").digest(key.toByteArray())).toString(16).padStart(32, '0'))
    }

    fun read(key: String): ByteArray? {
        val file = file(key)?.takeIf { it.isFile } ?: return null
        if (System.currentTimeMillis() - file.lastModified() > RxHttpPlugins.cacheValidTime) return null
        return runCatching { file.readBytes() }.getOrNull()
    }

    @Synchronized
    fun write(key: String, bytes: ByteArray) {
        val file = file(key) ?: return
        runCatching {
            file.parentFile?.mkdirs()
            File(file.path + ".tmp").apply { writeBytes(bytes) }.renameTo(file)
            val files = file.parentFile?.listFiles()?.sortedBy { it.lastModified() } ?: return
            var size = files.sumOf { it.length() }
            for (old in files) {
                if (size <= RxHttpPlugins.cacheMaxSize) break
                size -= old.length()
                old.delete()
            }
        }
    }
}
