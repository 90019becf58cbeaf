package com.dorletec.myenglish.utils;

import android.os.AsyncTask;
import android.view.View;

import com.dorletec.myenglish.widget.LVGhost;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 下载gif图片并显示到GifImageView
 */
public class GifImageLoader extends AsyncTask<String, Void, byte[]> {

    private GifImageView imageView;
    private LVGhost loading;

    public GifImageLoader(GifImageView imageView, LVGhost loading) {
        this.imageView = imageView;
        this.loading = loading;
    }

    @Override
    protected void onPreExecute() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    protected byte[] doInBackground(String... urls) {
        return JPGImageLoader.download(urls[0]);
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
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
