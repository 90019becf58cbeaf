/*
 * Supplies the drawables for images in HTML text. getDrawable returns an empty LevelListDrawable
 * at once while Glide loads the bitmap. When the bitmap arrives it is added as level 1 and the
 * bounds are scaled to the TextView's width. The text is then set again so the layout picks up the
 * new size.
 */
package com.dorletec.myenglish.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html中的图片:先占位,图片下载完后按TextView宽度缩放并刷新文字
 */
public class DetailImageGetter implements Html.ImageGetter {

    private Context mContext;
    private TextView mTextView;

    public DetailImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(mContext).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Falls back to the bitmap's own width when the view has not been laid out yet and
                // its width is 0.
                int width = mTextView.getWidth() > 0 ? mTextView.getWidth() : bitmap.getWidth();
                // Keeps the aspect ratio: a 400x300 bitmap in an 800 px wide view gets height 600;
                // the max guards against dividing by zero.
                int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                drawable.addLevel(1, 1, new BitmapDrawable(mContext.getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Setting the same text again forces a re-layout, so the placeholder's new bounds
                // take effect.
                mTextView.setText(mTextView.getText());
            }
        });
        return drawable;
    }
}
