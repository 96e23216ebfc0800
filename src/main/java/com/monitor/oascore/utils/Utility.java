/*
 * Small helpers: dp to pixels, a bitmap encoded as JPEG bytes for a share thumbnail, and Unix
 * timestamps in seconds formatted as date text.
 */
package com.monitor.oascore.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具
 */
public class Utility {

    public static int dp2Px(int dp) {
        // Uses the system display density and rounds by adding 0.5 before the cast cuts off the
        // fraction. At density 2.75, 4dp gives 11.0 + 0.5 = 11.5, which becomes 11. At density 3,
        // 8dp gives 24.5, which becomes 24.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /*微信分享缩略图*/
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The bitmap is recycled only after it has been compressed; when needRecycle is true, the
        // caller must not use it afterwards.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /*秒级时间戳 -> 2024-01-01*/
    public static String String2Date(String time) {
        return formatSeconds(time, "yyyy-MM-dd");
    }

    /*秒级时间戳 -> 2024-01-01 08:30*/
    public static String String2AllDate(String time) {
        return formatSeconds(time, "yyyy-MM-dd HH:mm");
    }

    /*秒级时间戳 -> 2024-01-01 08:30:05*/
    public static String String2SecDate(long time) {
        // Unlike the String overloads, this one takes a long and has no fallback: it always
        // formats.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time * 1000L));
    }

    /**
     * The seconds are multiplied by 1000 for Date. Text that does not parse as a long, including
     * an empty string or null, is returned unchanged instead of throwing.
     */
    private static String formatSeconds(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time) * 1000L));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
