// Stand-in for the Tencent player kit's SuperPlayerModel (the player kit is not served): what to play, as the
// screens set it (the URL).
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {

    public String url = "";
}
