/*
 * Shows a video document in a media player view. Opening prepares the player from the command's
 * URL. Play commands seek, then start or pause it. Geometry commands map coordinates given against
 * a canvas width onto the parent view's pixel size. Minimizing or removing hides the view and
 * stops playback. Each asynchronous outcome (ready, error, start, pause) is reported to the
 * inherited eventListeners by a one-shot player listener that removes itself once it fires.
 */
package com.cytato.document;

import android.view.View;
import android.view.ViewGroup;

import com.cytato.listener.DocumentEventListener;
import com.cytato.mediaplayerlib.baseplayer.AbstractAndroidMediaPlayer;
import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocPlayControlCommand;

public class VideoDocument extends AbstractDocument {
    private View playerView;//播放器视图
    private View parentView;//父级视图
    private INiceMediaPlayer player;

    public VideoDocument(INiceMediaPlayer player, View playerView) {
        this.player = player;
        // The parent is read once here, so the player view must already have a parent at
        // construction; adjustDocPosition later takes its width and height from this reference.
        this.parentView=(View)playerView.getParent();
        this.playerView = playerView;
    }

    @Override
    public void openDoc(DocCommand cmd) {
        playerView.setVisibility(View.VISIBLE);
        player.setMediaName(cmd.getDocName());
        player.prepare(cmd.getDocUrl());
        // The listener is attached after prepare and detaches itself on the first ready or error
        // callback, so each open reports to the document listeners once.
        player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
            @Override
            public void onPlayerReady() {
                super.onPlayerReady();
                if (eventListeners!=null){
                    for (DocumentEventListener listener:eventListeners){
                        listener.docOpened(cmd, true, "视频课件打开成功");
                    }
                }
                player.removePlayerEventListener(this);
            }

            @Override
            public void onPlayerError(int errorCode, String errorMessage) {
                super.onPlayerError(errorCode, errorMessage);
                if (eventListeners!=null){
                    for (DocumentEventListener listener:eventListeners){
                        listener.docOpened(cmd, false, "视频课件打开失败");
                    }
                }
                player.removePlayerEventListener(this);
            }
        });

    }

    @Override
    public void removeDoc(String docId) {
        super.removeDoc(docId);
        playerView.setVisibility(View.GONE);
        player.stop();
        if (eventListeners!=null){
            for (DocumentEventListener listener:eventListeners){
                listener.docRemoved(docId, true);
            }
        }
    }

    @Override
    public void activeDoc(String docId) {
        playerView.bringToFront();//将视图放置到最顶部
    }

    @Override
    public void play(DocPlayControlCommand cmd) {
        super.play(cmd);
        int playState = cmd.getPlayState();

        // getCurrentPosition is in milliseconds and is truncated to whole seconds to compare with
        // the command's position, e.g. 125400 ms becomes 125.
        int currentDuration = (int)(player.getCurrentPosition()/1000L);
        // A seek happens only at the very start or when drift exceeds 3 seconds: at 125 s a
        // command position of 127 is ignored, but 130 seeks.
        if(currentDuration==0||Math.abs(
                cmd.getPosition() - currentDuration) > 3){
            player.seekTo(cmd.getPosition());
        }
        // State 1 and state 2 report only once the player confirms start or pause. Any other state
        // pauses and reports success immediately without waiting.
        if (playState==1){//开始播放
            player.start();
            player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
                @Override
                public void onPlayerStart() {
                    super.onPlayerStart();
                    if (eventListeners != null) {
                        for (DocumentEventListener listener : eventListeners) {
                            listener.docPlay(cmd,true);
                        }
                    }
                    player.removePlayerEventListener(this);
                }
            });
        }else if (playState==2){
            player.pause();
            player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
                @Override
                public void onPlayerPause() {
                    super.onPlayerPause();
                    if (eventListeners != null) {
                        for (DocumentEventListener listener : eventListeners) {
                            listener.docPlay(cmd,true);
                        }
                    }
                    player.removePlayerEventListener(this);
                }
            });
        } else {
            player.pause();
            if (eventListeners != null) {
                for (DocumentEventListener listener : eventListeners) {
                    listener.docPlay(cmd,true);
                }
            }
        }
    }

    @Override
    public void adjustDocPosition(AdjustDocGeometryCommand command) {
        super.adjustDocPosition(command);
        int parentWidth = parentView.getWidth();
        int parentHeight = parentView.getHeight();
        float parentRatio = parentWidth*1.0f/parentHeight;
        // The canvas height is derived from its width and the parent's aspect ratio, so canvas and
        // parent share proportions. For a 1920x1080 parent and cw 1600, ch is 900, and x 400 gives
        // rx 0.25 and left 480.
        int ch = (int)(command.getCw()/parentRatio);
        float rx = command.getX()*1.0f/(command.getCw());
        float ry = command.getY()*1.0f/(ch);
        float rw = command.getW()*1.0f/(command.getCw());
        float rh = command.getH()*1.0f/(ch);
        float documentRatio = command.getW()*1.0f/command.getH();
        boolean fullStreen = false;
        /*
          全屏适应视频长宽比例
         */
        if (command.getFullScreen()==1){
            fullStreen = true;
        }else if (command.getFullScreen()==2){
            rx = 0;
            ry = 0;
            rw = 0;
            rh = 0;
        }
        int left = (int)(rx*parentWidth);
        int top = (int)(ry*parentHeight);
        int width = (int)(rw * parentWidth);
        int height = (int)(rh * parentHeight);
        boolean finalFullScreen = fullStreen;
        // The layout change is posted to the view's queue, while all sizes are computed beforehand
        // and captured as final values.
        playerView.post(()->{
            int leftMargin = left;
            int topMargin = top;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) playerView.getLayoutParams();
            // A view with no layout params gets fresh margin params of the target size.
            if(marginLayoutParams == null) {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(width,height);
            }
            marginLayoutParams.width = width;
            marginLayoutParams.height = height;
            if (finalFullScreen) {
                topMargin = 0;
                // A document wider than the parent is pinned left and centred vertically;
                // otherwise it is pinned top and centred horizontally. For parentHeight 1080 and
                // height 600, topMargin is 240.
                if (documentRatio > parentRatio) {
                    leftMargin = 0;
                    topMargin = (int) (parentHeight * 1.0f / 2 - height * 1.0f / 2);
                } else {
                    leftMargin = (int) (parentWidth * 1.0f / 2 - width * 1.0f / 2);
                }
            }
            marginLayoutParams.leftMargin = leftMargin;
            marginLayoutParams.topMargin = topMargin;
            playerView.setLayoutParams(marginLayoutParams);
        });
    }

    @Override
    public void minDoc(String docId) {
        // Same teardown as removeDoc, but listeners receive doMined instead of docRemoved.
        super.minDoc(docId);
        playerView.setVisibility(View.GONE);
        player.stop();
        if (eventListeners!=null){
            for (DocumentEventListener listener:eventListeners){
                listener.doMined(docId, true);
            }
        }
    }

    @Override
    public int getDocumentType() {
        return 7;
    }
}
