/*
 * Reuses the parent task's background download and replaces only the last step, so the downloaded
 * bytes are decoded as an animated GIF instead of a bitmap.
 */
package com.dorletec.myenglish.utils;

import android.view.View;

import com.dorletec.myenglish.widget.LVGhost;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 下载gif图片并显示到GifImageView
 */
public class GifImageLoader extends JPGImageLoader {

    public GifImageLoader(GifImageView imageView, LVGhost loading) {
        super(imageView, loading);
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        // The spinner is hidden before any check, so it goes away whether the download gave null
        // bytes or the GIF decode throws.
        loading.setVisibility(View.GONE);
        if (bytes == null) {
            return;
        }
        try {
            imageView.setImageDrawable(new GifDrawable(bytes));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
