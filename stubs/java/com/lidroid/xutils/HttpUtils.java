// Stand-in for xUtils 2's HttpUtils, written for this project from its callers: downloads a URL
// to a file on a worker thread and reports on the main thread through a RequestCallBack.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Saves url to target (its folder is made). With autoResume a partly written target is
     * continued with a Range request when the server answers 206; otherwise it is written anew.
     * autoRename (naming the file from the response) is not used by the app and is ignored.
     */
    public void download(final String url, final String target, final boolean autoResume,
            boolean autoRename, final RequestCallBack<File> callBack) {
        // Unlike xUtils 2's download, which returns an HttpHandler that can cancel the transfer,
        // this one returns nothing, so a started download cannot be stopped.
        callBack.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    file.getParentFile().mkdirs();
                    long have = autoResume && file.exists() ? file.length() : 0;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (have > 0) {
                        conn.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    final int code = conn.getResponseCode();
                    if (code >= 300) {
                        final String message = conn.getResponseMessage();
                        conn.disconnect();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailure(new HttpException(code + " " + message), message);
                            }
                        });
                        return;
                    }
                    boolean append = code == 206;
                    final long total = (append ? have : 0) + conn.getContentLength();
                    long current = append ? have : 0;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file, append);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        current += n;
                        final long now = current;
                        // A progress call is posted after every read of up to 8192 bytes, whereas
                        // xUtils 2 spaces onLoading calls by the callback's rate.
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, now, false);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e.toString()), e.toString());
                        }
                    });
                }
            }
        }).start();
    }
}
