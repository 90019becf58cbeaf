/*
 * AsyncTask that downloads one image URL off the main thread and shows it in a GifImageView, with
 * a loading spinner shown during the work. onPreExecute shows the spinner and doInBackground
 * fetches the whole body as bytes through download. onPostExecute then runs on the main thread,
 * hides the spinner and decodes the bytes. Subclasses override only onPostExecute to decode the
 * bytes another way.
 */
package com.dorletec.myenglish.utils;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.dorletec.myenglish.widget.LVGhost;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifImageView;

/**
 * 下载jpg/png图片并显示到GifImageView
 */
public class JPGImageLoader extends AsyncTask<String, Void, byte[]> {

    /**
     * Protected so subclasses can show their own decoded result in the same views.
     */
    protected GifImageView imageView;
    protected LVGhost loading;

    public JPGImageLoader(GifImageView imageView, LVGhost loading) {
        this.imageView = imageView;
        this.loading = loading;
    }

    @Override
    protected void onPreExecute() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    protected byte[] doInBackground(String... urls) {
        // Only the first URL passed to execute is used.
        return download(urls[0]);
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        loading.setVisibility(View.GONE);
        if (bytes != null) {
            // BitmapFactory returns null for bytes it cannot decode, and that clears the image.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    /**
     * Returns the full response body, or null on any exception; it is static and package-visible
     * so it can be used without a task instance.
     */
    static byte[] download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                out.write(b, 0, n);
            }
            in.close();
            conn.disconnect();
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
