/*
 * Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry here serves: a ViewPager2
 * of the adapter's pages with an indicator (its own at the bottom, or the one given). Pages loop,
 * turn by themselves every interval on the main looper (stopped while touched, detached or while
 * the given lifecycle is paused), may show the edges of their neighbours, and report clicks.
 */
package com.zhpan.bannerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.indicator.IndicatorView

class BannerViewPager<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    var adapter: BaseBannerAdapter<T>? = null
        private set
    private val viewPager = ViewPager2(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val turnPage = Runnable { turnPage() }
    private var autoPlay: Boolean
    private var canLoop: Boolean
    private var interval: Int
    private var scrollDuration: Int
    private var revealWidth: Int
    private var pageMargin: Int
    private var indicator: IndicatorView? = null
    private var ownIndicator = false
    private var slideMode = 0
    private var indicatorStyle = 0
    private var pageClickListener: OnPageClickListener? = null
    private var lifecycle: Lifecycle? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BannerViewPager)
        autoPlay = a.getBoolean(R.styleable.BannerViewPager_bvp_auto_play, true)
        canLoop = a.getBoolean(R.styleable.BannerViewPager_bvp_can_loop, true)
        interval = a.getInt(R.styleable.BannerViewPager_bvp_interval, 3000)
        scrollDuration = a.getInt(R.styleable.BannerViewPager_bvp_scroll_duration, 0)
        revealWidth = a.getDimensionPixelSize(R.styleable.BannerViewPager_bvp_reveal_width, 0)
        pageMargin = a.getDimensionPixelSize(R.styleable.BannerViewPager_bvp_page_margin, 0)
        a.recycle()
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                adapter?.let { indicator?.onPageScrolled(it.realPosition(position), positionOffset, positionOffsetPixels) }
            }

            override fun onPageSelected(position: Int) {
                adapter?.let { indicator?.onPageSelected(it.realPosition(position)) }
            }
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> = apply { this.adapter = adapter }

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T> = apply { this.autoPlay = autoPlay }

    fun setInterval(interval: Int): BannerViewPager<T> = apply { this.interval = interval }

    /** How long an automatic page turn takes, in milliseconds. */
    fun setScrollDuration(scrollDuration: Int): BannerViewPager<T> = apply { this.scrollDuration = scrollDuration }

    fun setRevealWidth(revealWidth: Int): BannerViewPager<T> = apply { this.revealWidth = revealWidth }

    fun setPageMargin(pageMargin: Int): BannerViewPager<T> = apply { this.pageMargin = pageMargin }

    /** 0 jumps, 3 (worm) stretches towards the next page, any other slides. */
    fun setIndicatorSlideMode(slideMode: Int): BannerViewPager<T> = apply { this.slideMode = slideMode }

    /** 0 circles, 2 dashes, 4 rounded bars. */
    fun setIndicatorStyle(indicatorStyle: Int): BannerViewPager<T> = apply { this.indicatorStyle = indicatorStyle }

    /** An indicator placed elsewhere in the layout, used instead of the banner's own. */
    fun setIndicatorView(indicatorView: IndicatorView): BannerViewPager<T> = apply {
        if (ownIndicator) removeView(indicator)
        ownIndicator = false
        indicator = indicatorView
    }

    fun setOnPageClickListener(listener: OnPageClickListener): BannerViewPager<T> = apply { pageClickListener = listener }

    /** Autoplay runs while the lifecycle is resumed. */
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> = apply {
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    /** Shows the pages, starting from the first. */
    fun create(data: List<T>?) {
        val adapter = checkNotNull(adapter) { "setAdapter must come before create" }
        stopLoop()
        adapter.data = data ?: emptyList()
        adapter.canLoop = canLoop
        adapter.pageClickListener = pageClickListener
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.clipToPadding = false
        recyclerView.setPadding(revealWidth + pageMargin, 0, revealWidth + pageMargin, 0)
        viewPager.setPageTransformer(MarginPageTransformer(pageMargin))
        if (viewPager.adapter === adapter) adapter.notifyDataSetChanged() else viewPager.adapter = adapter
        val size = adapter.data.size
        if (indicator == null) {
            indicator = IndicatorView(context).also {
                val margin = (10 * resources.displayMetrics.density).toInt()
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = margin })
            }
            ownIndicator = true
        }
        indicator?.apply {
            setSlideMode(slideMode)
            setIndicatorStyle(indicatorStyle)
            setPageSize(size)
            if (ownIndicator) visibility = if (size > 1) View.VISIBLE else View.GONE
            onPageSelected(0)
        }
        viewPager.setCurrentItem(if (adapter.looping) size * (BaseBannerAdapter.LOOP_TIMES / 2) else 0, false)
        startLoop()
    }

    private fun startLoop() {
        mainHandler.removeCallbacks(turnPage)
        val count = adapter?.data?.size ?: 0
        if (autoPlay && count > 1 && isAttachedToWindow && lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != false) {
            mainHandler.postDelayed(turnPage, interval.toLong())
        }
    }

    private fun stopLoop() = mainHandler.removeCallbacks(turnPage)

    private fun turnPage() {
        val adapter = adapter ?: return
        val next = viewPager.currentItem + 1
        if (next >= adapter.itemCount) viewPager.setCurrentItem(0, true) else smoothTurn()
        startLoop()
    }

    // A fake drag over one page width makes the turn take scrollDuration.
    private fun smoothTurn() {
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        val pageWidth = recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
        if (scrollDuration <= 0 || pageWidth <= 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            return
        }
        var dragged = 0f
        ValueAnimator.ofFloat(0f, pageWidth.toFloat()).apply {
            duration = scrollDuration.toLong()
            addUpdateListener {
                val value = it.animatedValue as Float
                if (viewPager.isFakeDragging) viewPager.fakeDragBy(dragged - value)
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (viewPager.isFakeDragging) viewPager.endFakeDrag()
                }
            })
            start()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> stopLoop()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startLoop()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startLoop()
            Lifecycle.Event.ON_PAUSE -> stopLoop()
            Lifecycle.Event.ON_DESTROY -> {
                stopLoop()
                source.lifecycle.removeObserver(this)
                lifecycle = null
            }
            else -> {}
        }
    }
}
