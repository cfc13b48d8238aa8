package com.tg.netprofit.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.tg.netprofit.GlideApp;

/**
 * 客服聊天用 Glide 加载图片
 */
public class GlideImageLoader implements UnicornImageLoader {
    private Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            return GlideApp.with(mContext).asBitmap().load(uri).submit(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        GlideApp.with(mContext).asBitmap().load(uri).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onLoadComplete(resource);
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                listener.onLoadFailed(new Exception("load image failed: " + uri));
            }

            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }
}
