/*
 * Stand-in for RxHttp's download Observable (com.github.liujingxing.rxhttp), which no registry here
 * serves: saves the body to a file on Schedulers.io() and emits the file's path; with append it
 * resumes from the file's length by a Range header (a 200 answer rewrites the file, 416 means it
 * is whole). onMainProgress delivers the progress, and then the path, on the main thread.
 */
package rxhttp.wrapper.observable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import rxhttp.BaseRxHttp
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.exception.HttpStatusCodeException
import java.io.File
import java.io.FileOutputStream

class ObservableDownload internal constructor(
    private val rxHttp: BaseRxHttp,
    private val path: String,
    private val append: Boolean
) : Observable<String>() {

    fun onMainProgress(progress: Consumer<Progress>): Observable<String> =
        events().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { if (it is Progress) progress.accept(it) }
            .ofType(String::class.java)

    override fun subscribeActual(observer: Observer<in String>) {
        events().ofType(String::class.java).subscribe(observer)
    }

    /** Progress items, then the path. */
    private fun events(): Observable<Any> = Observable.create<Any> { emitter ->
        try {
            val file = File(path)
            val offset = if (append && file.isFile) file.length() else 0L
            val request = rxHttp.buildRequest().let {
                if (offset > 0) it.newBuilder().header("Range", "bytes=$offset-").build() else it
            }
            val response = try {
                rxHttp.execute(request) { call -> emitter.setCancellable(call::cancel) }
            } catch (e: HttpStatusCodeException) {
                if (offset > 0 && e.statusCode == 416) null else throw e
            }
            response?.use {
                val body = it.body!!
                val start = if (it.code == 206) offset else 0L
                val total = body.contentLength().let { length -> if (length < 0) -1L else length + start }
                var current = start
                var percent = -1
                file.parentFile?.mkdirs()
                FileOutputStream(file, start > 0).use { output ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        current += read
                        val now = if (total > 0) (current * 100 / total).toInt() else 0
                        if (now != percent) {
                            percent = now
                            emitter.onNext(Progress(now, current, total))
                        }
                    }
                }
            }
            emitter.onNext(path)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }.subscribeOn(Schedulers.io())
}
