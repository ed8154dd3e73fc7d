/*
 * Extends StandardVideoController, replacing two component factories and the back-key handling.
 * When the controller is locked, back only reveals the controls and shows the lock tip. Otherwise
 * back finishes the Activity found behind the context.
 */
package xyz.doikki.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 专门用于全屏播放的控制器
 */
public class FullVideoController extends StandardVideoController {

    public FullVideoController(@NonNull Context context) {
        super(context);
    }

    public FullVideoController(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVideoController(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both factories pass true as the second constructor argument to their component.
     */
    @Override
    public TitleView createTitleView() {
        return new TitleView(getContext(), true);
    }

    @Override
    public VodControlView createVodControlView() {
        return new VodControlView(getContext(), true);
    }

    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // When no Activity is found, returning false lets the caller handle back itself.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.finish();
            return true;
        }
        return false;
    }
}
