/*
 * Loads pages of homework books from a remote service and shows them as a two-column grid of
 * cards. There are two ways to choose what is loaded: pick a grade and a subject from the
 * dropdowns, or type a keyword and search. Every request passes through onRefresh(grade, subject,
 * page) or onSearchRefresh. Each builds a BookInfo, serializes it as a JSON POST body and enqueues
 * it on OkHttp. The callbacks parse the reply into BookData objects and send a numbered message to
 * mHandler, which updates the adapter. The fields page, grade, subject, searchStr and isSearchTag
 * are shared by the UI listeners and the handler. initSomeData must run before any request,
 * because it fills the token headers.
 */
package com.dorletec.myenglish.ui.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.BookData;
import com.dorletec.myenglish.model.bean.BookInfo;
import com.dorletec.myenglish.model.bean.DropBean;
import com.dorletec.myenglish.model.bean.SearchBookInfo;
import com.dorletec.myenglish.model.bean.VideoInfo;
import com.dorletec.myenglish.presenter.ZuoyePresenter;
import com.dorletec.myenglish.presenter.contract.ZuoyeContract;
import com.dorletec.myenglish.ui.activitys.VideoListActivity;
import com.dorletec.myenglish.ui.adapter.ClassificationAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.widget.DropdownButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Lists homework books by grade and subject, or by a name search, eight per page. Results are
 * fetched off the main thread, then handed to mHandler, which pushes them into the adapter.
 */
public class ZuoyeFragment extends BaseMvpFragment<ZuoyePresenter> implements ZuoyeContract.View,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * The last keyword that was submitted, reused by pull-to-refresh and load-more while
     * isSearchTag is set.
     */
    String searchStr = "";
    /**
     * Starts at 3, which is the number of the first grades entry. Both request kinds send it.
     */
    int grade = 3;
    /**
     * Counts from 1. A new query resets it to 1 and load-more adds 1. The handler reads it only
     * when the reply arrives, to decide whether to replace the shown cards or append to them.
     */
    int page = 1;
    String subject = "数学";
    /**
     * Empty until initSomeData reads it from preferences; sent as a request header.
     */
    String token = "";
    String Authorization = "";
    /**
     * When true, pull-to-refresh and load-more go to the search endpoint. Submitting a non-empty
     * keyword sets it and the clear button resets it.
     */
    boolean isSearchTag = false;


    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.time1)
    DropdownButton time1;
    @BindView(R.id.time2)
    DropdownButton time2;
    ClassificationAdapter adapter;
    /**
     * Holds only the most recent page of parsed books, not what the adapter shows. The handler
     * replaces it with the received list.
     */
    List<BookData> list = new ArrayList<>();

    /**
     * Entries shown by the dropdowns; the selected position indexes straight into these lists.
     */
    private List<DropBean> grades;
    private List<DropBean> subjects;

    @Override
    protected int getLayout() {
        return R.layout.fragment_zuoye;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        adapter = new ClassificationAdapter(getContext());
        // The progress view stays visible until the adapter first gets data or the error view is
        // shown.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));//设置为2列
        recyclerView.setErrorView(R.layout.view_error);
        // Gaps of 8 dp, converted to pixels, between cards and along the outer edges, but not
        // around header and footer.
        SpaceDecoration sdit = new SpaceDecoration(ScreenUtil.dip2px(getContext(), 8));
        sdit.setPaddingEdgeSide(true);
        sdit.setPaddingStart(true);
        sdit.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(sdit);
        // Must run before setData, since it creates the lists the dropdowns receive.
        initSomeData();
        time1.setData(grades);
        time2.setData(subjects);
        // A new grade restarts paging at 1 with the current subject and always uses the category
        // request. isSearchTag is left as it was, so a later refresh or load-more still follows
        // it.
        time1.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int position) {
                grade = grades.get(position).getGrade();
                page = 1;
                list.clear();
                onRefresh(grade, subject, page);
            }
        });
        time2.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int position) {
                subject = subjects.get(position).getSubject();
                page = 1;
                list.clear();
                onRefresh(grade, subject, page);
            }
        });


    }

    /**
     * For grades, the second DropBean argument is the grade number, from 3 to 12. Every subject
     * entry passes 3 there and repeats its label as the third argument.
     */
    private void initSomeData() {
        grades = new ArrayList<>();
        subjects = new ArrayList<>();

        grades.add(new DropBean("三年级", 3, ""));
        grades.add(new DropBean("四年级", 4, ""));
        grades.add(new DropBean("五年级", 5, ""));
        grades.add(new DropBean("六年级", 6, ""));
        grades.add(new DropBean("初一", 7, ""));
        grades.add(new DropBean("初二", 8, ""));
        grades.add(new DropBean("初三", 9, ""));
        grades.add(new DropBean("高一", 10, ""));
        grades.add(new DropBean("高二", 11, ""));
        grades.add(new DropBean("高三", 12, ""));


        subjects.add(new DropBean("数学", 3, "数学"));
        subjects.add(new DropBean("英语", 3, "英语"));
        subjects.add(new DropBean("物理", 3, "物理"));
        subjects.add(new DropBean("化学", 3, "化学"));
        subjects.add(new DropBean("语文", 3, "语文"));
        subjects.add(new DropBean("生物", 3, "生物"));
        subjects.add(new DropBean("地理", 3, "地理"));
        subjects.add(new DropBean("历史", 3, "历史"));
        subjects.add(new DropBean("政治", 3, "政治"));
        subjects.add(new DropBean("信息技术", 3, "信息技术"));
        subjects.add(new DropBean("通用技术", 3, "通用技术"));
        subjects.add(new DropBean("暑假作业", 3, "暑假作业"));
        subjects.add(new DropBean("寒假作业", 3, "寒假作业"));

        // Read from preferences each time the view is built, with a default used when the key is
        // absent.
        token = PreUtils.getString(mContext, "zuoyetoken", "YOUR_ZUOYE_TOKEN");
        Authorization = PreUtils.getString(mContext, "authorization", "YOUR_AUTHORIZATION");
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        // Registers this fragment as the load-more listener. The footer layouts are swapped for
        // empty views once results run out.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter holds the VideoInfo objects built in the handler, so the id, title
                // and cover come from the book fields copied there.
                VideoListActivity.start(mContext, adapter.getItem(position).realmGet$dataId(), adapter.getItem(position).realmGet$title(), adapter.getItem(position).realmGet$pic());
            }
        });
        // Tapping the error view retries through the no-argument onRefresh: page goes back to 1,
        // and the current mode picks the endpoint.
        recyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.showProgress();
                onRefresh();
            }
        });
        // Loads the first page once the listeners are in place.
        onRefresh(grade, subject, page);
    }


    /**
     * Swaps the load-more, error and no-more footers for empty views, so nothing is shown below
     * the last card once results have ended.
     */
    public void clearFooter() {
        adapter.setMore(new View(mContext), this);
        adapter.setError(new View(mContext));
        adapter.setNoMore(new View(mContext));
    }


    /**
     * Clears the adapter for a non-null result and logs result.data.
     */
    @Override
    public void showContent(SearchBookInfo result) {
        if (result != null) {
            adapter.clear();
            List<VideoInfo> list = new ArrayList<>();
            System.out.println("data=" + result.data.toString());
            if (list.size() > 0) {
                adapter.addAll(list);
            }
        }
    }

    @Override
    public void refreshFaild(String msg) {
        // The toast appears only for a non-empty message; the error view is shown in every case.
        if (!TextUtils.isEmpty(msg)) {
            showError(msg);
        }
        recyclerView.showError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-to-refresh goes back to the first page in whichever mode is current.
     */
    @Override
    public void onRefresh() {
        page = 1;
        list.clear();
        if (isSearchTag) {
            onSearchRefresh(grade, searchStr, page);
        } else {
            onRefresh(grade, subject, page);
        }
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    /**
     * The clear button only resets the keyword and the mode and sends no request, so the cards
     * stay until the next refresh. The submit button searches from page 1. Only an empty field is
     * rejected; text made only of spaces is sent.
     */
    @OnClick({R.id.img_clear, R.id.tv_operate})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                isSearchTag = false;
                edtSearch.setText("");
                searchStr = "";
                break;
            case R.id.tv_operate:
                searchStr = edtSearch.getText().toString();
                if (!TextUtils.isEmpty(searchStr)) {
                    isSearchTag = true;
                    page = 1;
                    list.clear();
                    onSearchRefresh(grade, searchStr, page);
                } else {
                    EventUtil.showToast(mContext, "请输入关键字");
                }

                break;
        }
    }

    /**
     * The page is advanced before the request, so after page 1 the next call asks for pageNum 2.
     */
    @Override
    public void onLoadMore() {
        list.clear();
        if (isSearchTag) {
            page = page + 1;
            onSearchRefresh(grade, searchStr, page);
        } else {
            page = page + 1;
            onRefresh(grade, subject, page);
        }
    }

    /**
     * Builds the category query with 8 books per page; masterNo is always the same fixed value.
     */
    public void onRefresh(int grade, String subject, int page) {
        BookInfo info = new BookInfo();
        info.grade = grade;
        info.subject = subject;
        info.masterNo = "11943880";
        info.pageNum = page;
        info.pageSize = 8;
        getPageHomeInfo(info);
    }

    /**
     * Same as the category query, except the keyword goes into name and no subject is set.
     */
    public void onSearchRefresh(int grade, String searchStr, int page) {
        BookInfo info = new BookInfo();
        info.grade = grade;
        info.name = searchStr;
        info.masterNo = "11943880";
        info.pageNum = page;
        info.pageSize = 8;
        getPageHomeSearchInfo(info);
    }



    /**
     * The Gson-serialized BookInfo becomes the JSON body. Its headers carry the token and
     * Authorization values read in initSomeData.
     */
    private void getPageHomeInfo(BookInfo infos) {

        String json = new Gson().toJson(infos).toString();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        //创建请求对象
        Request request = new Request.Builder().url("https://checkanswer.helpedu.com/newHomework/allHomeworks")
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("mobilecode", "mac020000000000")
                .addHeader("version", "v2.4.4")
                .addHeader("token", token)
                .addHeader("mobileType", "android")
                .addHeader("from", "android")
                .addHeader("channel", "xiaomi")
                .addHeader("equipment", "OPPO R11")
                .addHeader("Authorization", Authorization)
                .addHeader("X-Requested-With", "XMLHttpRequest")
                .build();
        // Timeouts are 10 seconds each. A new client is built on every call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // enqueue returns at once, and OkHttp runs both callbacks on a background thread. That is
        // why results go through mHandler instead of touching views here.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts are reported as message 0.
                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = null;
                // string() reads the whole body and closes it.
                content = response.body().string();
                System.out.println("content=" + content);
                try {
                    JSONObject rootJson = new JSONObject(content);
                    // Only a code of "ACK" counts as success. optString returns "" for a missing
                    // code, which leads to message 0.
                    if (rootJson.optString("code").equals("ACK")) {
                        JSONArray data = rootJson.optJSONArray("data");
                        List<BookData> books = new ArrayList<>();
                        // The data array is not checked here. If it is absent, length() throws and
                        // the catch sends 0. If it is empty, message 1 carries an empty list,
                        // which the handler treats as the end of results.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject beans = data.optJSONObject(i);
                            BookData bean = new BookData();
                            // optString gives "" for a missing field, so a book can arrive with an
                            // empty id; the handler skips those.
                            bean.barcode = beans.optString("barcode");
                            bean.id = beans.optString("id");
                            bean.comments = beans.optString("comments");
                            bean.coverImageUrl = beans.optString("coverImageUrl");
                            bean.name = beans.optString("name");
                            books.add(bean);
                        }
                        // The list of books travels as the message's obj.
                        mHandler.obtainMessage(1, books).sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("err=" + e.toString());
                    mHandler.sendEmptyMessage(0);
                }

            }
        });

    }

    /**
     * Parses replies the same way as the category request, except that an absent or empty data
     * array is reported as message 3.
     */
    private void getPageHomeSearchInfo(BookInfo info) {
        String json = new Gson().toJson(info).toString();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        //创建请求对象
        Request request = new Request.Builder().url("https://checkanswer.helpedu.com/homework/searchHomeworkByName")
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("mobilecode", "mac020000000000")
                .addHeader("version", "v2.4.4")
                .addHeader("token", token)
                .addHeader("mobileType", "android")
                .addHeader("from", "android")
                .addHeader("channel", "xiaomi")
                .addHeader("equipment", "OPPO R11")
                .addHeader("Authorization", Authorization)
                .addHeader("X-Requested-With", "XMLHttpRequest")
                .build();
        // A new client with 10-second connect, read and write timeouts is built on every call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = null;
                content = response.body().string();
                try {
                    JSONObject rootJson = new JSONObject(content);
                    if (rootJson.optString("code").equals("ACK")) {
                        JSONArray data = rootJson.optJSONArray("data");
                        List<BookData> books = new ArrayList<>();
                        if (null != data && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject beans = data.optJSONObject(i);
                                BookData bean = new BookData();
                                bean.barcode = beans.optString("barcode");
                                bean.id = beans.optString("id");
                                bean.comments = beans.optString("comments");
                                bean.coverImageUrl = beans.optString("coverImageUrl");
                                bean.name = beans.optString("name");
                                books.add(bean);
                            }
                            mHandler.obtainMessage(1, books).sendToTarget();
                        } else {
                            // Code 3 tells the handler that the search has no more results.
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("err=" + e.toString());
                    mHandler.sendEmptyMessage(0);
                }

            }
        });
    }

    /**
     * Message codes: 0 = request failed, 1 = a new page (msg.obj), 3 = no more results, 2 =
     * ignored.
     */
    Handler mHandler = new Handler() {
        // super.dispatchMessage runs the default handleMessage first; the switch that follows does
        // the real work. The Handler was built with no arguments, so it uses the looper of the
        // thread that created the fragment.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    // Shows a toast and the error view for every kind of failure.
                    refreshFaild("获取错误");
                    break;
                case 1:
                    try {
                        list = (List<BookData>) msg.obj;
                        if (null != list && list.size() > 0) {
                            // Page 1 means a new query, so the old cards are removed first. Any
                            // later page is appended.
                            if (page == 1) {
                                adapter.clear();
                            }
                            // Books with an empty id are dropped. For example, 8 books with 2
                            // blank ids add 6 cards. If every id is blank, nothing is added and
                            // load-more is not stopped.
                            List<VideoInfo> infos = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                String id = list.get(i).id;
                                if (!TextUtils.isEmpty(id)) {
                                    VideoInfo shareInfo = new VideoInfo();
                                    shareInfo.realmSet$dataId(list.get(i).id);
                                    shareInfo.realmSet$title(list.get(i).name);
                                    shareInfo.realmSet$pic(list.get(i).coverImageUrl);
                                    infos.add(shareInfo);
                                }
                            }
                            if (infos.size() > 0) {
                                adapter.addAll(infos);
                            }

                        } else {
                            // An empty page means the results have ended. On page 1 this also
                            // empties the grid.
                            if (page == 1) {
                                adapter.clear();
                            }
                            EventUtil.showToast(mContext, "没有啦!");
                            // The footers are hidden first, then stopMore stops any further
                            // load-more calls.
                            clearFooter();
                            adapter.stopMore();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    break;
                case 3:
                    // Same end-of-results handling as the empty-list case of message 1.
                    if (page == 1) {
                        adapter.clear();
                    }
                    EventUtil.showToast(mContext, "没有啦!");
                    clearFooter();
                    adapter.stopMore();
                    break;
            }
        }
    };
}
