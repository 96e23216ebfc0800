/*
 * Implementers receive one of two no-argument calls, one for each share target.
 */
package com.monitor.oascore.listener;

/**
 * 分享弹窗回调：微信好友 / 朋友圈
 */
public interface OnDialogDeriveListener {

    void onDialogWechatClick();

    void onDialogFriendClick();
}
