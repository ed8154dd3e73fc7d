package com.brateren.qiangfenedu.utils.pip;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brateren.qiangfenedu.App;
import com.brateren.qiangfenedu.databinding.LayoutFloatControllerBinding;
import com.brateren.qiangfenedu.delegate.PlayerUploadDelegate;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.router.Router;
import com.brateren.qiangfenedu.router.params.CoursePageParams;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The one shared course player (VideoViewManager tag "pip") and its float window: leaving a course
 * with a playing video moves the player into a small window above other apps; tapping the window
 * returns to the course page it came from.
 */
public class PIPManager {
    private static PIPManager instance;

    private final Context context;
    private final VideoView videoView;
    private final FrameLayout floatView;
    private final FloatController floatController;
    private boolean startFloatWindow;
    private Class<?> actClass;
    private CoursePageParams coursePageParams;
    private PlayerUploadDelegate.CourseInfo courseInfo;

    private PIPManager() {
        context = App.globalContext;
        videoView = new VideoView(context);
        VideoViewManager.instance().add(videoView, "pip");
        floatController = new FloatController(context);
        floatView = new FrameLayout(context);
        floatView.setOnClickListener(v -> backToCourse());
    }

    public static PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    public void startFloatWindow() {
        if (startFloatWindow) return;
        removeViewFormParent();
        floatView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVideoController(floatController);
        floatController.setPlayState(videoView.getCurrentPlayState());
        floatController.setPlayerState(videoView.getCurrentPlayerState());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels / 2,
                context.getResources().getDisplayMetrics().widthPixels * 9 / 32,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager().addView(floatView, params);
        startFloatWindow = true;
    }

    public void stopFloatWindow() {
        if (!startFloatWindow) return;
        windowManager().removeView(floatView);
        removeViewFormParent();
        startFloatWindow = false;
    }

    public boolean isStartFloatWindow() {
        return startFloatWindow;
    }

    /**
     * Takes the player out of the page or window that holds it, so that another can add it.
     */
    public void removeViewFormParent() {
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
    }

    public void resume() {
        videoView.resume();
    }

    /**
     * A page going to the background pauses the player, unless the player plays on in the window.
     */
    public void pause() {
        if (startFloatWindow) return;
        videoView.pause();
    }

    /**
     * A page closing releases the player, unless the player plays on in the window.
     */
    public void reset() {
        if (startFloatWindow) return;
        removeViewFormParent();
        videoView.setVideoController(null);
        videoView.release();
        actClass = null;
    }

    public boolean onBackPress() {
        return !startFloatWindow && videoView.onBackPressed();
    }

    public Class<?> getActClass() {
        return actClass;
    }

    public void setActClass(Class<?> actClass) {
        this.actClass = actClass;
    }

    public CoursePageParams getCoursePageParams() {
        return coursePageParams;
    }

    public void setParams(CoursePageParams coursePageParams) {
        this.coursePageParams = coursePageParams;
    }

    public PlayerUploadDelegate.CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setVideoParams(PlayerUploadDelegate.CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    private void backToCourse() {
        if (actClass == null) return;
        Intent intent = new Intent(context, actClass)
                .putExtra(Router.BUNDLE_ROUTER_PARAMS_DATA, coursePageParams)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The window's controls: play and pause, a spinner while loading, close, and back to the course.
     */
    private class FloatController extends BaseVideoController {
        private LayoutFloatControllerBinding binding;

        FloatController(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_float_controller;
        }

        @Override
        protected void initView() {
            super.initView();
            binding = LayoutFloatControllerBinding.bind(getChildAt(0));
            binding.startPlay.setOnClickListener(v -> togglePlay());
            binding.btnClose.setOnClickListener(v -> {
                stopFloatWindow();
                reset();
            });
            binding.btnSkip.setOnClickListener(v -> backToCourse());
        }

        @Override
        protected void onPlayStateChanged(int playState) {
            super.onPlayStateChanged(playState);
            boolean loading = playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING;
            binding.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.startPlay.setVisibility(loading ? View.GONE : View.VISIBLE);
            binding.startPlay.setSelected(playState == VideoView.STATE_PLAYING);
        }
    }
}
