/*
 * Shows a list of image recognition results that arrive as a JSON string on the default EventBus
 * under the tag "Put_DataId". initView registers the fragment with the bus and prepares the
 * adapter, and onDestroyView unregisters it, so events are only delivered while the view exists.
 * setData turns the "result" array into VideoType rows and always replaces the adapter contents.
 * When nothing usable is found, it shows a single row with a fixed message instead.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.presenter.CommentPresenter;
import com.dorletec.myenglish.ui.adapter.CommentAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CommentFragment extends BaseMvpFragment<CommentPresenter> {
    TextView tv_empty;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    CommentAdapter adapter;
    @Override
    protected int getLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        // setAdapterWithProgress shows a progress view until the adapter gets data; the adapter is
        // kept in a field because setData fills it later.
        recyclerView.setAdapterWithProgress(adapter = new CommentAdapter(mContext));
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SpaceDecoration itemDecoration=new SpaceDecoration(ScreenUtil.dip2px(getContext(),8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        // The empty view from the layout is cast to TextView, so the layout must supply a TextView
        // there or this line throws ClassCastException.
        tv_empty = (TextView) recyclerView.getEmptyView();
        tv_empty.setText("暂无解析信息");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    @Subscriber(tag = "Put_DataId")
    public void setData(String data) {
        // Each element gives keyword and score, plus image_url and description from its optional
        // baike_info object. For example, {"result":[{"keyword":"cup","score":"0.9"}]} yields one
        // row with msg "cup", score "0.9" and empty picture and description.
        List<VideoType> list=new ArrayList<>();
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.optJSONArray("result");
            // If "result" is absent, optJSONArray returns null and array.length() throws, which
            // sends control to the catch branch below.
            for (int i = 0; i < array.length(); i++) {
                VideoType type=new VideoType();
                JSONObject o = array.optJSONObject(i);
                type.msg = o.optString("keyword");
                type.score = o.optString("score");
                // A missing baike_info becomes an empty object, so the two optString calls return
                // empty strings instead of throwing.
                JSONObject baike = o.optJSONObject("baike_info") != null ? o.optJSONObject("baike_info") : new JSONObject();
                type.userPic = baike.optString("image_url");
                type.description = baike.optString("description");
                list.add(type);
            }
            if (list.size() > 0) {
                // Clearing before addAll makes each event replace, not append to, the earlier
                // results.
                adapter.clear();
                adapter.addAll(list);
            }
            else {
                VideoType type=new VideoType();
                type.msg="未知图片";
                type.description="Sorry,暂未找到图片解析,请确保拍照是否清晰,是否每次拍一个物品";
                list.add(type);
                adapter.clear();
                adapter.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            VideoType type=new VideoType();
            type.msg="";
            type.description="Sorry,暂未找到图片识别解析,请确保拍照是否清晰";
            list.add(type);
            adapter.clear();
            adapter.addAll(list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView so the bus stops delivering to a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
