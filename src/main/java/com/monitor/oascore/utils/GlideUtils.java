/*
 * Loads an image URL into an ImageView with Glide in four shapes: plain, rounded with 4dp corners,
 * rounded with 8dp corners, and circular. Each variant passes the same drawable as both
 * placeholder and error image, so a slow, failed or empty URL still shows it. Glide.with(context)
 * ties each request to that context's lifecycle.
 */
package com.monitor.oascore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void normalLoad(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /*圆角4dp*/
    public static void roundLoad(Context context, String url, int placeholder, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the image is first scaled and cropped to fill
        // the view and only then gets its corners cut. dp2Px turns the radius into pixels for this
        // device's density.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Utility.dp2Px(4)))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /*圆角8dp*/
    public static void round8Load(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Utility.dp2Px(8)))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /*圆形*/
    public static void circleLoad(Context context, String url, int placeholder, ImageView imageView) {
        // circleCropTransform crops to a circle, so no corner radius is needed here.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
