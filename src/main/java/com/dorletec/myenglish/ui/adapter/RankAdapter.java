/*
 * Shows ranking rows of VideoType in item_rank: a button labelled with dataId, the nickname, a
 * last-login line and the score. Every field is written on each bind, and a missing value is
 * written as an empty string, so a recycled row never shows a previous entry's text.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.utils.EventUtil;

public class RankAdapter extends RecyclerArrayAdapter<VideoType> {
    String content = "";

    public RankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    Spanned sp;
    /**
     * Bound to the looper of the thread that constructs the adapter; what 1 shows a thanks toast,
     * what 0 an error toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    EventUtil.showToast(getContext(), "出错");
                    break;
                case 1:
                    EventUtil.showToast(getContext(), "谢谢反馈!");

                    break;

                default:
                    break;
            }
        }
    };

    class CommentViewHolder extends BaseViewHolder<VideoType> {
        Button avatar = $(R.id.avatar);
        TextView tv_nick = $(R.id.tv_nick);
        TextView tv_time = $(R.id.tv_time);
        TextView tv_like = $(R.id.tv_like);

        public CommentViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_rank);
        }

        @Override
        public void setData(final VideoType data) {
            // dataId is written as is; a null value shows as empty text on the button.
            avatar.setText(data.dataId);

            if (!TextUtils.isEmpty(data.msg)) {
                tv_nick.setText(data.msg);
            } else {
                tv_nick.setText("");
            }
            if (!TextUtils.isEmpty(data.airTime)) {
                // airTime is shown after a fixed prefix; without airTime the line is cleared.
                tv_time.setText("最近登陆:" + data.airTime);
            } else {
                tv_time.setText("");
            }
            // score is shown exactly as stored, as a string.
            if (!TextUtils.isEmpty(data.score)) {
                tv_like.setText(data.score);

            } else {
                tv_like.setText("");
            }

        }
    }
}
