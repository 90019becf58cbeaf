/*
 * Audio-only player built on JzvdStd. The poster image is forced visible in every control state.
 * While playing or paused, a tap on the poster toggles the controls instead of doing the default
 * poster action.
 */
package com.dorletec.myenglish.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 音频播放器:没有画面,封面一直显示
 */
public class JzvdStdMp3 extends JzvdStd {

    public JzvdStdMp3(Context context) {
        super(context);
    }

    public JzvdStdMp3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // Whatever value the state passes for posterImg, VISIBLE is handed on to the parent.
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, VISIBLE, bottomPro, retryLayout);
    }

    /**
     * 封面盖住了画面,播放和暂停时点封面显示或隐藏控制栏
     */
    @Override
    protected void clickPoster() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            onClickUiToggle();
        } else {
            // In all other states the parent's poster behaviour is kept.
            super.clickPoster();
        }
    }
}
