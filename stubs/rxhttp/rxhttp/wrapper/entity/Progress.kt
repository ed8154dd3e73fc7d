/*
 * Stand-in for RxHttp's Progress (com.github.liujingxing.rxhttp), which no registry here serves:
 * how far a download is, in percent and bytes (totalSize is -1 when the server sends no length).
 */
package rxhttp.wrapper.entity

class Progress(val progress: Int, val currentSize: Long, val totalSize: Long)
