/*
 * Shows a full-screen, swipeable preview of a list of image URLs, opening at a chosen index. start
 * passes the list and index as extras and launches with a scene transition.
 * initBeforeCreateContentView turns on fade content transitions before the layout exists. initPage
 * then reads the extras, gives the list to PreviewAdapter, jumps to the index and keeps an
 * "n/total" counter in step as pages change.
 */
package com.brateren.qiangfenedu.ui.preview

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.transition.Fade
import android.transition.Transition
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brateren.library_common.activity.CommonActivityVB
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.PreviewImageActivityBinding

class PreviewActivity : CommonActivityVB<PreviewImageActivityBinding>() {

    var data: List<String>? = null
    var position = 0

    companion object {
        fun start(context: Context, data: List<String>, position: Int) {
            // Only an Activity context launches anything, since makeSceneTransitionAnimation needs
            // an Activity. Any other context is ignored without notice.
            if (context is Activity) {
                val intent = Intent(context, PreviewActivity::class.java)
                intent.putStringArrayListExtra("images", data.toMutableList() as ArrayList<String>)
                intent.putExtra("position", position)
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())
            }
        }
    }


    override fun initBeforeCreateContentView() {
        window.also {
            // Content transitions must be requested before the content view is created, which is
            // why this runs in this pre-layout hook.
            window.requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS)
            window.setAllowEnterTransitionOverlap(false)
            val transition: Transition = Fade()
            window.enterTransition = transition
            window.exitTransition = transition
            window.reenterTransition = transition
        }
    }

    override fun initPage() {
        intent?.also {
            data = it.getStringArrayListExtra("images")
            position = it.getIntExtra("position", 0)
        }
        data?.also { list ->
            viewBinding.number.text = "${position + 1}/${list.size}"
            viewBinding.viewpager.adapter = PreviewAdapter(supportFragmentManager, list)
            // Passing false jumps straight to the starting page without a scroll animation.
            viewBinding.viewpager.setCurrentItem(position, false)
            viewBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The counter counts from one, so index 2 of 5 images shows "3/5".
                    viewBinding.number.text = "${position + 1}/${list.size}"

                }

            })
        }
    }

    /**
     * Adds a black navigation bar and a hidden status bar to the base bar setup.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .navigationBarColor(R.color.black)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
    }
}
