/*
 * Shows a video's introduction as a single row under a header in a comment-style list, fed by
 * EventBus rather than by a direct call. initView registers for events and sets up the list with
 * spacing and an inflated intro header. setData runs for events posted with the tag
 * "Refresh_Video_Info", parses a JSON reply and replaces the adapter contents. onDestroyView
 * unregisters, so events posted before initView or after that point do not reach this fragment.
 */
package com.dorletec.myenglish.ui.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseFragment;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.ui.adapter.CommentAdapter;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.widget.TextViewExpandableAnimation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoIntroFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    CommentAdapter adapter;
    View headerView;
    TextViewExpandableAnimation tvExpand;

    @Override
    protected void initView(LayoutInflater mInflater) {
        EventBus.getDefault().register(this);
        // The header is inflated once without a parent, and the header callback below returns this
        // same instance.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.intro_header, null);
        recyclerView.setAdapter(adapter=new CommentAdapter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(getContext(), 8));
        // Spacing applies at the edges and start but not around header or footer, so the intro
        // header gets no extra gap.
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // onBindView does nothing, so the header keeps whatever intro_header inflated.
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }

        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video_intro;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscriber(tag = "Refresh_Video_Info")
    public void setData(String json){
        List<VideoType> list=new ArrayList<>();
        try {
            if(!TextUtils.isEmpty(json)){
                // Drops any text before the first '[' so the rest parses as an array. With no '[',
                // indexOf gives -1 and substring throws into the catch, leaving the list
                // unchanged.
                json=json.substring(json.indexOf("["));
                JSONArray jsonArray=new JSONArray(json);
                // Element 0 carries the status, and only "0" leads to reading element 2. If
                // element 0 is not an object, optJSONObject returns null and this call throws into
                // the catch.
                String status= jsonArray.optJSONObject(0).optString("status");
                if(status.equals("0")){
                    // If element 2 is missing or not an object, jo is null and the next read
                    // throws into the catch.
                    JSONObject jo=jsonArray.optJSONObject(2);
                    String content=jo.optString("answer_html_content");
                    VideoType type=new VideoType();
                    type.msg=jo.optString("subject");

                    type.description=jo.optString("answer_html_content");
                    // keep only the content block of the answer html
                    if(type.description.contains("<div class=\"content")&&type.description.contains("div>")){
                        type.description=content.substring(content.indexOf("<div class=\"content"),content.lastIndexOf("div>")+"div>".length());
                    }
                    list.add(type);

                }
                // Only a parse that yields a row replaces the shown intro. A non-zero status
                // leaves the old one in place.
                if(list.size()>0){
                    adapter.clear();
                    adapter.addAll(list);
                }
            }

        }catch (Exception e){
            // Any parse failure is only logged, and the adapter keeps its previous contents.
            e.printStackTrace();
        }
    }
}
