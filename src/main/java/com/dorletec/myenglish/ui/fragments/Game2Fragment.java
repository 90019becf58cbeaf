/*
 * Shows a ranking list fetched over HTTP, plus the current user's own rank when a stored id
 * exists. onRefresh, called from lazyFetchData, starts background threads that run loadcomment and
 * loadmyrank. Each thread stores the response text in json or myjson and posts a numeric message
 * to mHandler. For message 200, mHandler parses json into the adapter through setData, and for 201
 * it reads the rank from myjson into tv_rank. Every message first hides the loading view.
 */
package com.dorletec.myenglish.ui.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseFragment;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.ui.adapter.RankAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.HttpUtils;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.widget.LVGhost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Game2Fragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.ll_again)
    LinearLayout ll_again;
    @BindView(R.id.circle_loading)
    LVGhost mLoading;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    TextView tv_empty;
    RankAdapter adapter;
    /**
     * Written by the loader threads and read in mHandler after the matching message; an empty
     * value means no response text was received.
     */
    String json = "";
    String myjson = "";
    String id = "";
    /**
     * page and size are sent in both request URLs; onRefresh sets page back to 1 before each load.
     */
    int page = 1;
    int size = 50;

    @Override
    protected int getLayout() {
        return R.layout.fragment_game2;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        recyclerView.setAdapter(adapter = new RankAdapter(mContext));
        recyclerView.setErrorView(R.layout.view_error);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(getContext(), 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        tv_empty = (TextView) recyclerView.getEmptyView();
        tv_empty.setText("暂无解析信息");
        // Read once here; an empty id makes onRefresh skip the own-rank request.
        id = PreUtils.getString(mContext, "id", "");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void lazyFetchData() {
        onRefresh();
    }

    /**
     * Parses the "ret" array into rows with nickname, totalrice and lasttime, numbering them from
     * 1 in list order, so the third element gets dataId "3". Rows are appended without clearing
     * the adapter. A missing "ret" array or bad JSON throws inside the try, and nothing is added.
     */
    public void setData(String data) {
        List<VideoType> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.optJSONArray("ret");
            for (int i = 0; i < array.length(); i++) {
                VideoType type = new VideoType();
                JSONObject o = array.optJSONObject(i);
                type.msg = o.optString("nickname");
                type.score = o.optString("totalrice");
                type.airTime = o.optString("lasttime");
                type.dataId = "" + (i + 1);
                list.add(type);
            }
            if (list.size() > 0) {
                adapter.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles messages on the looper of the thread that creates the fragment, which is where the
     * loader threads' results reach the views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            mLoading.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    EventUtil.showToast(getActivity(), "未知错误");
                    break;
                // Case 1 shows a toast, turns the loading view back on and reloads the ranking
                // list on a new thread.
                case 1:
                    try {
                        EventUtil.showToast(mContext, "评论成功");
                        mLoading.setVisibility(View.VISIBLE);
                        new Thread(loadcomment).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                case 3:
                    break;
                case 200:
                    try {
                        setData(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 201:
                    try {
                        JSONObject object2 = new JSONObject(myjson);
                        // The rank comes from the first element of "ret"; an empty or missing
                        // array leads to a NullPointerException that the catch absorbs, leaving
                        // tv_rank unchanged.
                        String rank = object2.optJSONArray("ret").optJSONObject(0).optString("rank");
                        tv_rank.setText("我的当前排名:" + rank);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    EventUtil.showToast(getActivity(), "未知错误");
                    break;
            }
        }
    };
    /**
     * Sends time in milliseconds and sign, the MD5 of that time joined with a fixed suffix, along
     * with page, size and id. A failed request leaves myjson as it was, so after an earlier
     * success it still posts 201 with the earlier text.
     */
    Runnable loadmyrank = new Runnable() {
        @Override
        public void run() {
            try {
                String time = System.currentTimeMillis() + "";
                String sign = MD5Util.Md5(time + "SIGN_SALT_PLACEHOLDER");
                myjson = HttpUtils.getText("http://203.0.113.10:81/youku/myenglish/getmyrank.php?time=" + time + "&sign=" + sign + "&page=" + page + "&size=" + size + "&id=" + id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("json==" + myjson);
            if (!TextUtils.isEmpty(myjson)) {
                mHandler.sendEmptyMessage(201);
            } else {
                mHandler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Same signing as loadmyrank but with type=1 and no id; nonempty text posts 200, otherwise
     * 404.
     */
    Runnable loadcomment = new Runnable() {
        @Override
        public void run() {
            try {
                String time = System.currentTimeMillis() + "";
                String sign = MD5Util.Md5(time + "SIGN_SALT_PLACEHOLDER");
                json = HttpUtils.getText("http://203.0.113.10:81/youku/myenglish/getranklist.php?time=" + time + "&sign=" + sign + "&page=" + page + "&size=" + size + "&type=1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("json==" + json);
            if (!TextUtils.isEmpty(json)) {
                mHandler.sendEmptyMessage(200);
            } else {
                mHandler.sendEmptyMessage(404);
            }
        }
    };

    /**
     * Both requests run in parallel, so messages 200 and 201 can arrive in either order; whichever
     * comes first hides the loading view.
     */
    public void onRefresh() {
        mLoading.setVisibility(View.VISIBLE);
        page = 1;
        new Thread(loadcomment).start();
        if (!TextUtils.isEmpty(id)) {
            new Thread(loadmyrank).start();
        }
    }
}
