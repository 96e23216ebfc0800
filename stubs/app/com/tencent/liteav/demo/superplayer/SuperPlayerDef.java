// Stand-in for the Tencent player kit's SuperPlayerDef (the player kit is not served): the play modes and states
// the screens read from the SuperPlayerView stand-in.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {

    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }

    public enum PlayerState {
        INIT,
        PLAYING,
        PAUSE,
        END
    }
}
