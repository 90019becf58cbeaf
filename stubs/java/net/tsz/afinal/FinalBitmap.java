package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small working replacement for afinal's FinalBitmap (no registry serves afinal), written for this
 * project from its callers (called members only): display shows the loading image, fetches the
 * picture on a worker thread and shows it (and keeps the last 32 in memory), or the load-fail
 * image. A view that was given another
 * URL meanwhile (a recycled list row) keeps the newer one. Called on the main thread.
 */
public class FinalBitmap {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(32);
    private static final Map<ImageView, String> SHOWING = new WeakHashMap<ImageView, String>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int loadingImage;
    private int loadfailImage;

    /**
     * All four arguments are ignored here, where afinal applies the given disk cache path, memory
     * cache size and thread count. This stub has no disk cache, keeps at most 32 bitmaps in memory
     * (counted by entry) and always uses a pool of 4 threads.
     */
    public static FinalBitmap create(Context context, String diskCachePath, int memoryCacheSize, int threadSize) {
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

    public void display(final ImageView view, final String uri) {
        SHOWING.put(view, uri);
        Bitmap cached = CACHE.get(uri);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            view.setImageResource(loadingImage);
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(uri).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // shown as the load-fail image
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            CACHE.put(uri, result);
                        }
                        if (!uri.equals(SHOWING.get(view))) {
                            return;
                        }
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (loadfailImage != 0) {
                            view.setImageResource(loadfailImage);
                        }
                    }
                });
            }
        });
    }
}
