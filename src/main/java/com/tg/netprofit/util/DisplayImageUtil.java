package com.tg.netprofit.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.tg.netprofit.GlideApp;

/**
 * Glide 加载图片
 */
public class DisplayImageUtil {

    public static void displayImage(ImageView imageView, String url) {
        GlideApp.with(imageView.getContext().getApplicationContext()).load(url).into(imageView);
    }

    public static void displayImageDefault(ImageView imageView, String url, int defaultRes) {
        GlideApp.with(imageView.getContext().getApplicationContext()).load(url)
                .placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void displayTarget(Context context, String url, SimpleTarget target) {
        GlideApp.with(context.getApplicationContext()).load(url).into(target);
    }
}
