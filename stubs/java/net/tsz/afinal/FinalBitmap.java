// Stand-in for afinal's FinalBitmap, written for this project from its callers: loads a picture
// from a URL into an ImageView on worker threads, with a memory cache and loading/fail images.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {

    private static LruCache<String, Bitmap> cache;
    private static ExecutorService pool;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private int loadingImage;
    private int loadfailImage;

    private FinalBitmap() {
    }

    /**
     * The first call sets up the shared memory cache (memoryCacheSize MB) and the loader threads
     * (threadSize); diskCachePath is not used, pictures are kept in memory only.
     */
    public static synchronized FinalBitmap create(Context ctx, String diskCachePath, int memoryCacheSize,
            int threadSize) {
        if (cache == null) {
            cache = new LruCache<String, Bitmap>(memoryCacheSize * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
            pool = Executors.newFixedThreadPool(Math.max(1, threadSize));
        }
        return new FinalBitmap();
    }

    public FinalBitmap configLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public FinalBitmap configLoadfailImage(int resId) {
        loadfailImage = resId;
        return this;
    }

    /** Shows the picture at url; a view reused for another url before it arrives keeps the newer one. */
    public void display(final ImageView imageView, final String url) {
        imageView.setTag(url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        if (result != null) {
                            imageView.setImageBitmap(result);
                        } else if (loadfailImage != 0) {
                            imageView.setImageResource(loadfailImage);
                        }
                    }
                });
            }
        });
    }
}
