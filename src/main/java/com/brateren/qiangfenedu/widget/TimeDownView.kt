/*
 * A countdown banner that shows the remaining time once a second and switches to a finish message
 * when the time runs out. start owns the timing: it registers the view as a lifecycle observer,
 * replaces the stored executor and runs a one-second periodic task. That task formats the
 * remaining milliseconds and posts each text change to the UI thread. cancel and destroy stop
 * whichever executor is current. handleEventTimeDown turns a group-buy window or a discount
 * activity into one start call, or hides the view when there is nothing left to count.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.brateren.qiangfenedu.data.entity.courses.ActivityEntity
import com.brateren.qiangfenedu.data.entity.courses.BuyGroupEntity
import com.brateren.qiangfenedu.databinding.WidgetTimeDownBinding
import com.brateren.qiangfenedu.ktx.hide
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * “限时”倒计时控件 时长：ms
 */
class TimeDownView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    LifecycleObserver {
    /**
     * 提示信息
     */
    var message = ""
        set(value) {
            field = value
            viewBinding.message.text = value
        }
    private val viewBinding =
        WidgetTimeDownBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Always holds the executor of the latest start call, so cancel and destroy can stop the
     * countdown that is running now.
     */
    private var scheduled: ScheduledExecutorService =
        Executors.newScheduledThreadPool(
            1
        )

    fun start(
        lifecycle: Lifecycle,
        duration: Long,
        prefix: String,
        finishMessage: String,
        onFinish: (TimeDownView) -> Unit = {}
    ) {
        lifecycle.addObserver(this)
        // Changed only inside the periodic task, and that task runs on a single-thread executor,
        // so ticks never overlap.
        var tempDuration = duration
        val executor = Executors.newScheduledThreadPool(1)
        // Shutting down the previous executor stops an earlier countdown, so two countdowns never
        // write to the same label.
        scheduled.shutdown()
        scheduled = executor
        executor.scheduleAtFixedRate({
            // For duration 2500, ticks at 0, 1000 and 2000 ms show 2500, 1500 and 500; at 3000 ms
            // the value is -500, so the finish branch runs.
            if (tempDuration <= 0) {
                post {
                    onFinish(this)
                    message = finishMessage
                }
                // Each start call gets its own executor, so a later start runs on a fresh one
                // after this one shuts down.
                executor.shutdown()
            } else {
                // With a precision of 4, the span is split into up to four units before it is
                // added to the prefix.
                val timeFormat = prefix + ConvertUtils.millis2FitTimeSpan(tempDuration, 4)
                post {
                    viewBinding.message.text = timeFormat
                }
                tempDuration -= 1000
            }
        }, 0L, 1000, TimeUnit.MILLISECONDS)
    }

    /**
     * onCancel runs right away on the caller's thread, without waiting for a posted tick to
     * finish.
     */
    fun cancel(onCancel: () -> Unit = {}) {
        scheduled.shutdown()
        onCancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        scheduled.shutdown()
    }

    /**
     * 处理倒计时
     */
    fun handleEventTimeDown(
        lifecycle: Lifecycle,
        buyGroup: BuyGroupEntity?,
        activity: ActivityEntity?,
        buyGroupStart: (() -> Unit)? = null,
        buyGroupEnd: (() -> Unit)? = null,
        discountStart: (() -> Unit)? = null,
        discountEnd: (() -> Unit)? = null
    ) {
        val time = TimeUtils.getNowMills()
        // A non-null buyGroup takes precedence, and activity is then ignored.
        if (buyGroup != null) {
            val s = TimeUtils.string2Millis(buyGroup.startTime)
            val e = TimeUtils.string2Millis(buyGroup.endTime)
            when {
                // For example, if the start is 90,000 ms away, this counts down 90 seconds and
                // then calls buyGroupStart.
                s > time -> {
                    start(
                        lifecycle = lifecycle,
                        duration = abs(s - time),
                        prefix = "距离拼团活动开始：",
                        finishMessage = "拼团活动已开始"
                    ) {
                        buyGroupStart?.invoke()
                    }
                }
                // The window is half-open: at exactly the end time, the else branch hides the
                // view.
                s <= time && time < e -> {
                    start(
                        lifecycle = lifecycle,
                        duration = abs(e - time),
                        prefix = "距离拼团活动结束：",
                        finishMessage = "拼团活动已结束"
                    ) {
                        buyGroupEnd?.invoke()
                    }
                }
                else -> {
                    hide()
                }
            }
        } else if (activity != null) {
            when (activity.type) {
                // activity.time is multiplied by 1000 before it is compared with the current
                // milliseconds. Type 0 counts down to the discount start, and type 1 counts down
                // to its end.
                0 -> if (activity.time.times(1000) <= time) hide() else {
                    start(
                        lifecycle = lifecycle,
                        duration = abs(activity.time.times(1000) - time),
                        prefix = "距离折扣活动开始：",
                        finishMessage = "折扣活动已开始"
                    ) {
                        discountStart?.invoke()
                    }
                }
                1 -> if (activity.time.times(1000) <= time) hide() else {
                    start(
                        lifecycle = lifecycle,
                        duration = abs(activity.time.times(1000) - time),
                        prefix = "距离折扣活动结束：",
                        finishMessage = "折扣活动已结束"
                    ) {
                        discountEnd?.invoke()
                    }
                }
                else -> {
                    hide()
                }
            }
        } else {
            hide()
        }
    }
}
