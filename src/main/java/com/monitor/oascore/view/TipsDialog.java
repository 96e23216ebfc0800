/*
 * Builds dialogs whose content is a layout resource: one centered, and one pinned to the bottom at
 * full screen width. Both make the window background transparent, so only the layout's own
 * background, shape and corners show around the content.
 */
package com.monitor.oascore.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 通用弹窗：内容为传入的布局
 */
public class TipsDialog extends AppCompatDialog {

    public TipsDialog(Context context) {
        super(context);
    }

    /*居中弹窗*/
    public static TipsDialog createTipsDialog(Context context, int layoutId) {
        TipsDialog dialog = new TipsDialog(context);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        // Without the transparent background, the default dialog frame would be drawn behind the
        // layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    /*底部弹窗，宽度铺满*/
    public static TipsDialog createPayDialog(Context context, int layoutId) {
        TipsDialog dialog = new TipsDialog(context);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT lets the bottom dialog span the screen width, while WRAP_CONTENT keeps its
        // height to that of the layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
