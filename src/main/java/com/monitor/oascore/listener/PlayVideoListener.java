/*
 * Callbacks a video list reports to its host: row taps in three forms, and full-screen playback
 * starting or stopping.
 */
package com.monitor.oascore.listener;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public interface PlayVideoListener<T> {

    void onItemClick(T item, int pos);

    /**
     * 开始全屏播放
     */
    void onStartFullScreenPlay(int pos);

    /**
     * 恢复竖屏播放
     */
    void onStopFullScreenPlay(int pos);

    void onItemClick(SuperPlayerView item, int pos);

    void onItemClick(int pos);
}
