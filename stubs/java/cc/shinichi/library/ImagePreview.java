// Stand-in for BigImageViewer's ImagePreview, written for this project from its callers.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

/**
 * Builder for the full-screen image preview. Configure it through the chained setters, then
 * {@link #start()} opens {@link ImagePreviewActivity} with a copy of the settings. The context is
 * dropped after start so the shared instance does not keep an Activity alive; the other settings
 * stay until changed.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context mContext;
    private int mIndex;
    private final ArrayList<String> mImageList = new ArrayList<>();
    private boolean mShowDownButton = true;
    private boolean mShowCloseButton = false;
    private boolean mEnableClickClose = true;
    private String mFolderName = "Download";
    private int mMinScale = 1;
    private int mMediumScale = 3;
    private int mMaxScale = 5;
    private int mZoomTransitionDuration = 200;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        mContext = context;
        return this;
    }

    /** Position in the image list shown first. */
    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        mImageList.clear();
        if (imageList != null) {
            mImageList.addAll(imageList);
        }
        return this;
    }

    /** Shows a button that saves the current image into the folder set by setFolderName. */
    public ImagePreview setShowDownButton(boolean show) {
        mShowDownButton = show;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        mShowCloseButton = show;
        return this;
    }

    /** Whether a single tap on the image closes the preview. */
    public ImagePreview setEnableClickClose(boolean enable) {
        mEnableClickClose = enable;
        return this;
    }

    /**
     * Kept for the caller's chain. Each image has a single URL here, so there is no separate
     * original to offer and the preview never shows such a button.
     */
    public ImagePreview setShowOriginButton(boolean show) {
        // The argument is ignored in this stub, whereas in BigImageViewer this flag turns on the
        // button that loads an image's original version.
        return this;
    }

    /** Folder under the app's external pictures directory that downloads go into. */
    public ImagePreview setFolderName(String folderName) {
        mFolderName = folderName;
        return this;
    }

    /** The zoom levels a double tap steps through: min, then medium, then max, then min again. */
    public ImagePreview setScaleLevel(int min, int medium, int max) {
        if (min <= 0 || medium < min || max < medium) {
            throw new IllegalArgumentException("scale levels must satisfy 0 < min <= medium <= max");
        }
        mMinScale = min;
        mMediumScale = medium;
        mMaxScale = max;
        return this;
    }

    /** Duration in milliseconds of the double-tap zoom animation. */
    public ImagePreview setZoomTransitionDuration(int duration) {
        mZoomTransitionDuration = Math.max(0, duration);
        return this;
    }

    /** Opens the preview. Throws if no context or no image was given. */
    public void start() {
        if (mContext == null) {
            throw new IllegalStateException("ImagePreview: setContext was not called");
        }
        if (mImageList.isEmpty()) {
            throw new IllegalStateException("ImagePreview: the image list is empty");
        }
        int index = Math.min(Math.max(mIndex, 0), mImageList.size() - 1);
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(mImageList));
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        intent.putExtra(ImagePreviewActivity.EXTRA_SHOW_DOWN, mShowDownButton);
        intent.putExtra(ImagePreviewActivity.EXTRA_SHOW_CLOSE, mShowCloseButton);
        intent.putExtra(ImagePreviewActivity.EXTRA_CLICK_CLOSE, mEnableClickClose);
        intent.putExtra(ImagePreviewActivity.EXTRA_FOLDER, mFolderName);
        intent.putExtra(ImagePreviewActivity.EXTRA_SCALES, new int[]{mMinScale, mMediumScale, mMaxScale});
        intent.putExtra(ImagePreviewActivity.EXTRA_ZOOM_DURATION, mZoomTransitionDuration);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Context context = mContext;
        mContext = null;
        context.startActivity(intent);
    }
}
