/*
 * Wraps an ExoPlayer-backed INiceMediaPlayer in a FrameLayout that draws video into a TextureView.
 * It shows elapsed and total time, a read-only progress bar and an optional title. Player events
 * resize the aspect-ratio frame, update the labels and track through hasStarted whether playback
 * should resume. A tap toggles the controls, which hide again 5 s later. As a LifecycleObserver it
 * pauses on ON_PAUSE, restarts on ON_RESUME only if it was playing, and releases the player on
 * ON_DESTROY; these fire only once the view is added to a Lifecycle.
 */
package com.cytato.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.cytato.document.R;
import com.cytato.mediaplayerlib.baseplayer.AbstractAndroidMediaPlayer;
import com.cytato.mediaplayerlib.exoplayer.AndroidExoPlayer;
import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;

import java.util.Locale;

/**
 * des:视频播放
 */
public class VideoPlayer extends FrameLayout implements LifecycleObserver {

  public final static String TAG = "VideoPlayer";

  private TextureView textureView;
  private INiceMediaPlayer player;
  private RelativeLayout controlBar;
  private TextView tvTimeline;
  private SeekBar seekBar;
  private TextView tvDuration;
  private TextView tvTitle;
  private AspectRatioFrameLayout ratioFrameLayout;
  private boolean isFullScreen = false;
  /**
   * Set just before a pause made by pausePlayer, so onPlayerPause can tell a lifecycle pause from
   * any other pause.
   */
  private boolean changeBySelf;
  /**
   * True from onPlayerStart until a pause not made by pausePlayer or the end of playback;
   * startPlayer resumes only while it is true.
   */
  private boolean hasStarted;

  public VideoPlayer(Context context) {
    super(context);
    init();
  }

  public VideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.document_layout_video, this);
    initView();
    player = new AndroidExoPlayer(getContext());
    player.setVideoTextureView(textureView);
    player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
      @Override
      public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        super.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
        // Display ratio is width times pixel ratio over height: 1920x1080 with square pixels gives
        // about 1.78. A zero height falls back to 1.
        ratioFrameLayout.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
      }

      @Override
      public void onUpdatePlayTime(long time, long duration) {
        super.onUpdatePlayTime(time, duration);
        tvTimeline.setText(stringForTime(time));
        // Progress is a percentage: 30000 ms of 120000 ms gives 25.
        seekBar.setProgress((int) (1f * time / duration * 100));
      }

      @Override
      public void onPlayerReady() {
        super.onPlayerReady();
        tvDuration.setText(stringForTime(player.getDuration()));
        if (!TextUtils.isEmpty(player.getMediaName())) {
          tvTitle.setText(player.getMediaName());
        }
      }

      @Override
      public void onPlayerStart() {
        super.onPlayerStart();
        // Controls that are showing are scheduled to hide once playback starts.
        dismissControlbar();
        hasStarted = true;
      }

      @Override
      public void onPlayerPause() {
        super.onPlayerPause();
        // A self-made pause only clears the flag and keeps hasStarted, so onResume can restart;
        // any other pause clears hasStarted.
        if (changeBySelf) {
          changeBySelf = false;
        } else {
          hasStarted = false;
        }
      }

      @Override
      public void onPlayerEnded() {
        super.onPlayerEnded();
        hasStarted = false;
      }
    });

    setTitleClick();
    setOnClickListener(view -> {
      // The title is toggled only when the media has a name, so an untitled video never shows the
      // title view.
      int visibility = controlBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
      controlBar.setVisibility(visibility);
      if (!TextUtils.isEmpty(player.getMediaName())) {
        tvTitle.setVisibility(visibility);
      }
      dismissControlbar();

    });
  }

  private void initView() {
    textureView = findViewById(R.id.texture_view);
    controlBar = findViewById(R.id.ll_control);
    tvTimeline = findViewById(R.id.tv_timeline);
    seekBar = findViewById(R.id.seek_play_bar);
    tvDuration = findViewById(R.id.tv_duration);
    tvTitle = findViewById(R.id.tv_title);
    ratioFrameLayout = findViewById(R.id.frame_video);
    // The seek bar only displays progress: it is disabled, and every touch on it is consumed.
    seekBar.setEnabled(false);
    seekBar.setOnTouchListener((view, motionEvent) -> true);
  }

  private void dismissControlbar() {
    if (controlBar.getVisibility() == VISIBLE) {
      // Pending hides are not removed, so a hide posted by an earlier tap can close the controls
      // less than 5 s after a later one.
      postDelayed(new Runnable() {
        @Override
        public void run() {
          controlBar.setVisibility(GONE);
          if (!TextUtils.isEmpty(player.getMediaName())) {
            tvTitle.setVisibility(GONE);
          }
        }
      }, 5000);
    }
  }

  public void startPlay(String path) {
    if (player != null) {
      player.prepare(path);
    }
  }

  public INiceMediaPlayer getPlayer() {
    return player;
  }

  private String stringForTime(long timeMs) {
    // An unknown time is shown as 00:00.
    if (timeMs == C.TIME_UNSET) {
      timeMs = 0;
    }
    // Adding 500 rounds to the nearest second: 3725400 ms gives 3725 s, shown as 1:02:05. 65499 ms
    // gives 65 s, shown as 01:05.
    long totalSeconds = (timeMs + 500) / 1000;
    long seconds = totalSeconds % 60;
    long minutes = (totalSeconds / 60) % 60;
    long hours = totalSeconds / 3600;

    return hours > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds) :
      String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
  }


  private void startPlayer() {
    // Resumes only if the player is ready and was playing before the lifecycle pause.
    if (player != null && player.getPlaybackState() == Player.STATE_READY && hasStarted) {
      player.start();
    }
  }

  private void pausePlayer() {
    if (player != null) {
      changeBySelf = true;
      player.pause();
    }
  }

  /**
   * Passing true makes the view non-clickable, which disables the tap toggle; false makes it
   * clickable again.
   */
  public void setVideoPlayerCanClick(boolean isFull) {
    isFullScreen = isFull;
    setTitleClick();
  }

  private void setTitleClick() {
    if (!isFullScreen) {
      setClickable(true);
    } else {
      setClickable(false);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    pausePlayer();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    startPlayer();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy() {
    // Releases the player; the view is not meant to play again after this.
    if (player != null) {
      player.destroy();
    }
  }
}
