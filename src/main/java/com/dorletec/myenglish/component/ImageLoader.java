/*
 * Wraps Glide to load an image URL into an ImageView with a cross-fade, in two caching modes: load
 * keeps the source image in the disk cache, and loadAll skips both the memory and disk caches.
 * Each mode has a Context overload and an Activity overload, and the Activity ones do nothing once
 * the activity is destroyed.
 */
package com.dorletec.myenglish.component;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    /**
     * 加载图片
     */
    public static void load(Context mContext, String url, ImageView iv){
        Glide.with(mContext)
                .load(url)
                .crossFade()
                .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                .into(iv);
    }

    public static void load(Activity mActivity, String url, ImageView iv) {
        // Glide refuses to start a load for a destroyed activity, so the request is skipped
        // instead.
        if (!mActivity.isDestroyed()) {
            Glide.with(mActivity)
                    .load(url)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
    }

    /**
     * 不使用缓存
     */
    public static void loadAll(Context mContext, String url, ImageView imageView){
        // Skipping both caches forces a fresh download each time, which suits URLs whose content
        // changes.
        Glide.with(mContext)
                .load(url)
                .crossFade()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }
    public static void loadAll(Activity mActivity, String url, ImageView imageView){
        // Same destroyed-activity guard as the Activity form of load, written as an early return.
        if(mActivity.isDestroyed())return;
        Glide.with(mActivity)
                .load(url)
                .crossFade()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }
}
