/*
 * Shows a read-only, paged comment list with pull-to-refresh and load-more, and fetches every page
 * itself. onRefresh and onLoadMore set page and start the loadcomment Runnable on a new thread,
 * which stores the reply in the json field and sends mHandler code 200 or 404. The handler hides
 * the loading view, then either parses the reply into the adapter or ends load-more. Unlike the
 * commenting fragment, it has no posting dialog, no EventBus subscription and no ad, and its
 * request sends tag=1 rather than tag=0.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseFragment;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.ui.adapter.CommentAdapter2;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.HttpUtils;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.widget.LVGhost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PinLunFragment2 extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    CommentAdapter2 adapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    TextView tv_empty;
    @BindView(R.id.ll_again)
    LinearLayout ll_again;
    @BindView(R.id.circle_loading)
    LVGhost mLoading;


    @Override
    protected int getLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // Hidden at once because this list offers no way to post a comment.
        ll_again.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter = new CommentAdapter2(mContext));
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(getContext(), 8.0F));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);

        recyclerView.addItemDecoration(itemDecoration);

        tv_empty = (TextView) recyclerView.getEmptyView();
        tv_empty.setText("暂无解析信息");

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void lazyFetchData() {
        onRefresh();
    }


    /**
     * Parses the same way as the commenting fragment. "ret" elements become VideoType items, and a
     * page of 1 to 9 items swaps the footers for blank views. Page 1 replaces the list while later
     * pages append, and any parse failure leaves the adapter unchanged.
     */
    public void setData(String content) {
        List<VideoType> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONArray jsonArray = jsonObject.optJSONArray("ret");
            for (int i = 0; i < jsonArray.length(); i++) {
                VideoType data = new VideoType();
                JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                data.msg=jsonObject2.optString("nickname");
                data.score=jsonObject2.optString("no");
                data.likeNum=jsonObject2.optString("yes");
                data.airTime=jsonObject2.optString("starttime");
                data.description=jsonObject2.optString("comment");
                data.dataId=jsonObject2.optString("id");
                list.add(data);
            }
            if (list.size() > 0 && list.size() < 10) {
                adapter.setMore(new View(mContext), this);
                adapter.setError(new View(mContext));
                adapter.setNoMore(new View(mContext));
            }
            if (page == 1)
                adapter.clear();
            adapter.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //加载数据
    @Override
    public void onRefresh() {
        mLoading.setVisibility(View.VISIBLE);
        // Resetting to 1 makes setData clear the list before adding the first page.
        page = 1;
        new Thread(loadcomment).start();
    }

    @Override
    public void onLoadMore() {
        mLoading.setVisibility(View.VISIBLE);
        System.out.println("page="+page);
        // Example: from page 1 this requests page 2 with size 10, and setData appends the result.
        page++;
        System.out.println("page++="+page);
        new Thread(loadcomment).start();
    }

    int page = 1;
    int size = 10;
    /**
     * Reads page and size when it runs; any failure becomes an empty json and code 404.
     */
    Runnable loadcomment = new Runnable() {
        @Override
        public void run() {
            try {
                String time = System.currentTimeMillis() + "";
                String sign = MD5Util.Md5(time + "YOUR_SIGN_SALT");
                json = HttpUtils.getText("http://203.0.113.10:81/youku/myenglish/getcomment.php"
                        + "?time=" + time + "&sign=" + sign + "&page=" + page + "&size=" + size + "&type=0&tag=1");
            } catch (Exception e) {
                e.printStackTrace();
                json = "";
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
    * Declared after loadcomment but read only when the Runnable runs, so the declaration order has
    * no effect. It is written on the worker thread and read by mHandler.
    */
   String json="";

    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Hidden for every message code, including codes that have no branch below.
            mLoading.setVisibility(View.GONE);
            switch (msg.what) {
                case 200:
                    try {
                        setData(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    adapter.stopMore();
                    break;
                case 0:
                    EventUtil.showToast(getActivity(), "评论失败");
                    break;
                case 1:
                    try {
                        EventUtil.showToast(mContext, "评论成功");
                        // Reloads with the current page value rather than 1, so setData clears the
                        // list only if page is still 1.
                        mLoading.setVisibility(View.VISIBLE);
                        new Thread(loadcomment).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    };
}
