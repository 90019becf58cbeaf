// Stand-in for BigImageViewer's preview Activity, written for this project from its callers.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Full-screen image pager opened by {@link cc.shinichi.library.ImagePreview#start()}.
 *
 * <p>Shows the images of the list one per page (loaded with Glide), starting at the given index,
 * with an "n/total" indicator. A double tap steps the image through the configured zoom levels;
 * a single tap closes the preview when click-close is enabled. The optional close button finishes
 * the Activity, and the optional download button saves the current image into
 * {@code <external files dir>/Pictures/<folder name>/} on a background thread.
 */
public class ImagePreviewActivity extends Activity {

    public static final String EXTRA_IMAGES = "cc.shinichi.library.images";
    public static final String EXTRA_INDEX = "cc.shinichi.library.index";
    public static final String EXTRA_SHOW_DOWN = "cc.shinichi.library.showDown";
    public static final String EXTRA_SHOW_CLOSE = "cc.shinichi.library.showClose";
    public static final String EXTRA_CLICK_CLOSE = "cc.shinichi.library.clickClose";
    public static final String EXTRA_FOLDER = "cc.shinichi.library.folder";
    public static final String EXTRA_SCALES = "cc.shinichi.library.scales";
    public static final String EXTRA_ZOOM_DURATION = "cc.shinichi.library.zoomDuration";

    private static final int TIMEOUT_MS = 15000;

    private ArrayList<String> mImages;
    private boolean mClickClose;
    private String mFolderName;
    private int[] mScales;
    private int mZoomDuration;

    private ViewPager mPager;
    private TextView mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mImages = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (mImages == null || mImages.isEmpty()) {
            finish();
            return;
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        index = Math.min(Math.max(index, 0), mImages.size() - 1);
        boolean showDown = getIntent().getBooleanExtra(EXTRA_SHOW_DOWN, false);
        boolean showClose = getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false);
        mClickClose = getIntent().getBooleanExtra(EXTRA_CLICK_CLOSE, false);
        mFolderName = getIntent().getStringExtra(EXTRA_FOLDER);
        mScales = getIntent().getIntArrayExtra(EXTRA_SCALES);
        if (mScales == null || mScales.length == 0 || mScales[0] <= 0) {
            mScales = new int[]{1};
        }
        mZoomDuration = getIntent().getIntExtra(EXTRA_ZOOM_DURATION, 200);

        setContentView(buildViews(showDown, showClose));
        mPager.setCurrentItem(index, false);
        updateIndicator(index);
    }

    private View buildViews(boolean showDown, boolean showClose) {
        int margin = dp(16);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        mPager = new ViewPager(this);
        mPager.setId(View.generateViewId());
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        root.addView(mPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setTextSize(16);
        mIndicator.setVisibility(mImages.size() > 1 ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorParams.topMargin = margin;
        root.addView(mIndicator, indicatorParams);

        if (showClose) {
            ImageView close = newButton(android.R.drawable.ic_menu_close_clear_cancel, "close");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START);
            params.setMargins(margin, margin, margin, margin);
            root.addView(close, params);
        }
        if (showDown) {
            ImageView down = newButton(android.R.drawable.ic_menu_save, "download");
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(mImages.get(mPager.getCurrentItem()));
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            params.setMargins(margin, margin, margin, margin);
            root.addView(down, params);
        }
        return root;
    }

    private ImageView newButton(int iconRes, String description) {
        ImageView button = new ImageView(this);
        button.setImageResource(iconRes);
        button.setContentDescription(description);
        button.setPadding(dp(8), dp(8), dp(8), dp(8));
        button.setBackgroundColor(0x66000000);
        return button;
    }

    private void updateIndicator(int position) {
        mIndicator.setText((position + 1) + "/" + mImages.size());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---- download ----

    private void download(final String url) {
        File base = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        final File dir = (mFolderName == null || mFolderName.isEmpty()) ? base : new File(base, mFolderName);
        final android.content.Context appContext = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    File saved = save(url, dir);
                    message = "图片已保存: " + saved.getAbsolutePath();
                } catch (IOException e) {
                    message = "图片保存失败: " + e.getMessage();
                }
                final String text = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, "ImagePreview-download").start();
    }

    /** Copies the image at url (http(s), content:, file: or a plain path) into dir. */
    private File save(String url, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = null;
        InputStream in;
        String contentType = null;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                connection.disconnect();
                throw new IOException("HTTP " + code);
            }
            contentType = connection.getContentType();
            in = connection.getInputStream();
        } else if (scheme == null) {
            in = new FileInputStream(url);
        } else {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + url);
            }
        }
        File target = new File(dir, fileName(uri, contentType));
        if (target.exists()) {
            target = new File(dir, System.currentTimeMillis() + "_" + target.getName());
        }
        OutputStream out = null;
        boolean ok = false;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            ok = true;
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            if (!ok) {
                target.delete();
            }
        }
        return target;
    }

    /** The last path segment of the URL made file-safe, with an extension guessed if missing. */
    private static String fileName(Uri uri, String contentType) {
        String name = uri.getLastPathSegment();
        name = name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.startsWith(".")) {
            name = "image_" + System.currentTimeMillis() + name;
        }
        if (name.indexOf('.') < 0) {
            String type = contentType == null ? "" : contentType.toLowerCase();
            if (type.contains("png")) {
                name += ".png";
            } else if (type.contains("gif")) {
                name += ".gif";
            } else if (type.contains("webp")) {
                name += ".webp";
            } else {
                name += ".jpg";
            }
        }
        return name;
    }

    // ---- pages ----

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(ImagePreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnTouchListener(new TapHandler(image));
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The whole image is loaded by Glide into a plain ImageView, whereas BigImageViewer
            // shows large images through SubsamplingScaleImageView, which decodes them in tiles.
            Glide.with(ImagePreviewActivity.this).load(mImages.get(position)).into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            Glide.clear(view);
            container.removeView(view);
        }
    }

    /** Single tap closes (when enabled); double tap zooms to the next scale level around the tap. */
    private class TapHandler extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        private final ImageView mImage;
        private final GestureDetector mDetector;
        private int mLevel;

        TapHandler(ImageView image) {
            mImage = image;
            mDetector = new GestureDetector(ImagePreviewActivity.this, this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return mDetector.onTouchEvent(event);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mClickClose) {
                finish();
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLevel = (mLevel + 1) % mScales.length;
            float scale = mScales[mLevel] / (float) mScales[0];
            mImage.setPivotX(e.getX());
            mImage.setPivotY(e.getY());
            // Zoom here only animates the scale of the whole view around the tap point, with no
            // pinch zoom or dragging of a zoomed image, both of which BigImageViewer's preview
            // supports.
            mImage.animate().scaleX(scale).scaleY(scale).setDuration(mZoomDuration).start();
            return true;
        }
    }
}
