package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class PhotoInfoActivity extends SwipeBackActivity<VideoInfoPresenter> {

    ImageView ivCollect;
    ImageView img_source;
    ColorTextView mTitleName;
    TextView textresult;
    RadioGroup radiogroup;
    RadioButton radiobutton1;
    RadioButton radiobutton2;
    LVGhost mLoading;
    RelativeLayout rlCollect;
    LinearLayout ll_again;

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
    }

    public void onClick(View view) {
    }

    public void back() {
        finish();
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
