/*
 * Implementers receive one of two no-argument calls, one for each dialog button.
 */
package com.monitor.oascore.listener;

/**
 * 弹窗按钮回调：确定 / 取消
 */
public interface OnDialogClickListener {

    void onDialogClick();

    void onDialogCancel();
}
