// Stand-in for the Tencent player kit's SuperPlayerView (the player kit is not served; no renderer is rebuilt):
// a plain view that keeps the model, play mode and state, counts the play position in seconds while playing, and
// calls its VideoPlayListener (start, progress each second, end) and OnSuperPlayerViewCallback (full screen on a tap
// while playing, float window) as a player would. A stream's length is not read: every model plays DURATION seconds.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.superplayer.listener.VideoPlayListener;

public class SuperPlayerView extends FrameLayout {

    public static final long DURATION = 180;

    public interface OnSuperPlayerViewCallback {

        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    private OnSuperPlayerViewCallback playerViewCallback;
    private VideoPlayListener videoPlayListener;
    private SuperPlayerModel model;
    private SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private SuperPlayerDef.PlayerState playerState = SuperPlayerDef.PlayerState.INIT;
    private boolean isPlay;
    private long startTime;
    private long currentPosition;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playerState != SuperPlayerDef.PlayerState.PLAYING) {
                return;
            }
            currentPosition++;
            if (videoPlayListener != null) {
                videoPlayListener.playProgress(currentPosition, DURATION);
            }
            if (currentPosition >= DURATION) {
                playerState = SuperPlayerDef.PlayerState.END;
                isPlay = false;
                if (videoPlayListener != null) {
                    videoPlayListener.playEnd();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerState == SuperPlayerDef.PlayerState.PLAYING || playerState == SuperPlayerDef.PlayerState.PAUSE) {
                    switchPlayMode(playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN
                            ? SuperPlayerDef.PlayerMode.WINDOW : SuperPlayerDef.PlayerMode.FULLSCREEN);
                }
            }
        });
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.playerViewCallback = callback;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    public void playWithModel(SuperPlayerModel model) {
        boolean restart = playerState == SuperPlayerDef.PlayerState.END && this.model != null
                && model != null && this.model.url.equals(model.url);
        this.model = model;
        handler.removeCallbacks(tick);
        currentPosition = Math.min(startTime, DURATION);
        startTime = 0;
        playerState = SuperPlayerDef.PlayerState.PLAYING;
        if (videoPlayListener != null) {
            if (restart) {
                videoPlayListener.onPlayRestart();
            } else {
                videoPlayListener.playStart();
            }
        }
        handler.postDelayed(tick, 1000);
    }

    public SuperPlayerModel getModel() {
        return model;
    }

    public void onPause() {
        if (playerState == SuperPlayerDef.PlayerState.PLAYING) {
            playerState = SuperPlayerDef.PlayerState.PAUSE;
            handler.removeCallbacks(tick);
        }
    }

    public void onResume() {
        if (playerState == SuperPlayerDef.PlayerState.PAUSE) {
            playerState = SuperPlayerDef.PlayerState.PLAYING;
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * Here this only stops the tick and turns PLAYING into PAUSE, so a later onResume counts on.
     * In the Tencent kit, release frees the underlying video player.
     */
    public void release() {
        handler.removeCallbacks(tick);
        if (playerState == SuperPlayerDef.PlayerState.PLAYING) {
            playerState = SuperPlayerDef.PlayerState.PAUSE;
        }
    }

    public void resetPlayer() {
        handler.removeCallbacks(tick);
        model = null;
        playerState = SuperPlayerDef.PlayerState.INIT;
        playerMode = SuperPlayerDef.PlayerMode.WINDOW;
        isPlay = false;
        currentPosition = 0;
        startTime = 0;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return playerMode;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return playerState;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        if (mode == playerMode) {
            return;
        }
        SuperPlayerDef.PlayerMode old = playerMode;
        playerMode = mode;
        if (playerViewCallback == null) {
            return;
        }
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            playerViewCallback.onStartFullScreenPlay();
        } else if (mode == SuperPlayerDef.PlayerMode.FLOAT) {
            playerViewCallback.onStartFloatWindowPlay();
        } else if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            playerViewCallback.onStopFullScreenPlay();
        }
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        this.isPlay = play;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getDuration() {
        return DURATION;
    }
}
