/*
 * Shows a right-aligned dialog listing six fixed playback speeds, highlights the one matching the
 * current speed, and reports a tap to a listener before closing. The binding is inflated once per
 * instance and reused on every show, so selection is reset through clearSelect before anything is
 * highlighted. Control runs show, then onBind and selectCurrentSpeed; a tap runs changeSpeed,
 * which updates the highlight, calls the listener and dismisses after a short delay.
 */
package xyz.doikki.videocontroller.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import xyz.doikki.videocontroller.databinding.DkplayerSpeedChangeViewBinding

class SpeedChangeView(context: Context) {

    /**
     * The offered speeds; each one is paired with a single TextView in the binding.
     */
    enum class SpeedValue(val speed: Float) {
        SPEED_0_75(0.75f),
        SPEED_1_00(1.00f), // 默认倍速
        SPEED_1_25(1.25f),
        SPEED_1_50(1.50f),
        SPEED_1_75(1.75f),
        SPEED_2_00(2.00f)
    }

    /**
     * A throwaway FrameLayout is passed as parent only so inflation builds layout params;
     * attachToParent false leaves the root free for the dialog to host.
     */
    val viewBinding: DkplayerSpeedChangeViewBinding =
        DkplayerSpeedChangeViewBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

    /**
     * Optional; when null, a tap still moves the highlight and closes the dialog.
     */
    var speedChangeListener: SpeedChangeListener? = null

    public fun show(currentSpeed: Float) {
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#4D000000"))
            .setAlign(CustomDialog.ALIGN.RIGHT).setAutoUnsafePlacePadding(false)
            .setCustomView(object : OnBindView<CustomDialog>(viewBinding.root) {
                // Runs when the dialog binds the view, so listeners are set again on each show and
                // capture the current dialog instead of an earlier one.
                override fun onBind(dialog: CustomDialog, v: View) {
                    //1、先根据当前倍速选中对应倍速
                    selectCurrentSpeed(currentSpeed)
                    //2、监听倍速选择
                    viewBinding.tvSpeed075.setOnClickListener {
                        changeSpeed(dialog, viewBinding.tvSpeed075, SpeedValue.SPEED_0_75)
                    }
                    viewBinding.tvSpeed100.setOnClickListener {
                        changeSpeed(dialog, viewBinding.tvSpeed100, SpeedValue.SPEED_1_00)
                    }
                    viewBinding.tvSpeed125.setOnClickListener {
                        changeSpeed(dialog, viewBinding.tvSpeed125, SpeedValue.SPEED_1_25)
                    }
                    viewBinding.tvSpeed150.setOnClickListener {
                        changeSpeed(dialog, viewBinding.tvSpeed150, SpeedValue.SPEED_1_50)
                    }
                    viewBinding.tvSpeed175.setOnClickListener {
                        changeSpeed(dialog, viewBinding.tvSpeed175, SpeedValue.SPEED_1_75)
                    }
                    viewBinding.tvSpeed200.setOnClickListener {
                        changeSpeed(dialog, viewBinding.tvSpeed200, SpeedValue.SPEED_2_00)
                    }
                }
            }).show()
    }

    private fun changeSpeed(
        dialog: CustomDialog?,
        textView: TextView,
        speedValue: SpeedValue
    ) {
        clearSelect()
        textView.isSelected = true
        // The label comes from the float's string form, e.g. 1.50f gives "1.5x" and 1.00f gives
        // "1.0x".
        speedChangeListener?.onSpeedChange(speedValue.speed, "${speedValue.speed}x")
        // The 150 ms delay keeps the new highlight visible briefly before the dialog closes.
        textView.postDelayed({
            dialog?.dismiss()
        }, 150L)
    }

    private fun selectCurrentSpeed(currentSpeed: Float) {
        clearSelect()
        // Exact float equality: a speed such as 1.3f matches no entry and falls to the else
        // branch, which highlights 1.0.
        when (currentSpeed) {
            SpeedValue.SPEED_0_75.speed -> {
                viewBinding.tvSpeed075.isSelected = true
            }

            SpeedValue.SPEED_1_00.speed -> {
                viewBinding.tvSpeed100.isSelected = true
            }

            SpeedValue.SPEED_1_25.speed -> {
                viewBinding.tvSpeed125.isSelected = true
            }

            SpeedValue.SPEED_1_50.speed -> {
                viewBinding.tvSpeed150.isSelected = true
            }

            SpeedValue.SPEED_1_75.speed -> {
                viewBinding.tvSpeed175.isSelected = true
            }

            SpeedValue.SPEED_2_00.speed -> {
                viewBinding.tvSpeed200.isSelected = true
            }

            else -> {
                viewBinding.tvSpeed100.isSelected = true
            }
        }
    }

    /**
     * Clears all six so that at most one option is selected after the next assignment.
     */
    private fun clearSelect() {
        viewBinding.tvSpeed075.isSelected = false
        viewBinding.tvSpeed100.isSelected = false
        viewBinding.tvSpeed125.isSelected = false
        viewBinding.tvSpeed150.isSelected = false
        viewBinding.tvSpeed175.isSelected = false
        viewBinding.tvSpeed200.isSelected = false
    }

    interface SpeedChangeListener {
        /**
         * speed is the raw multiplier and text is its display label ending in "x".
         */
        public fun onSpeedChange(speed: Float, text: String)
    }
}
