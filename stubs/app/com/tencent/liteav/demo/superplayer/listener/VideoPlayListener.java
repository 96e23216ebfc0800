// Stand-in for the player kit's VideoPlayListener (the player kit is not served): the playback events the
// SuperPlayerView stand-in reports.
package com.tencent.liteav.demo.superplayer.listener;

public interface VideoPlayListener {

    void playStart();

    void playProgress(long current, long duration);

    void playEnd();

    void onSeek(int position);

    void onPlayRestart();
}
