/*
 * Lists VideoModel entries as rows with a thumbnail, an HTML-styled title and a subtitle whose
 * format is picked by the constructor's tag. For each row getView reuses or inflates the view,
 * builds a FinalBitmap loader with failure and loading placeholders, loads the model's image URL
 * into the thumbnail or falls back to a drawable, then sets the title and subtitle.
 */
package com.dorletec.myenglish.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.model.VideoModel;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class VideoListAdapter extends BaseAdapter {
	Context context;
    LayoutInflater mLayoutInflater;

    String tag;
    
    ArrayList<VideoModel> list;


    /**
     * The tag picks the subtitle format in getView and must not be null, since getView calls
     * equals on it for every row.
     */
    public VideoListAdapter(ArrayList<VideoModel> list,Context ctx,String tag) {
        this.context = ctx;
        this.list = list;
        this.tag = tag;
        this.mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.video_list_item, null);
            viewHolder.mTextTitle = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.mTextSubText = (TextView) convertView.findViewById(R.id.item_subtext);
            viewHolder.mImage = (ImageView) convertView.findViewById(R.id.video_image);
            convertView.setTag(viewHolder);
        } else {
            // Rows built above always carry their ViewHolder as tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A loader is created and configured on every getView call, and its placeholders are set
        // before display runs so they apply to this request.
        FinalBitmap fb = FinalBitmap.create(context, "" , 8, 6);
        fb.configLoadfailImage(R.drawable.qq);
        fb.configLoadingImage(R.drawable.defaultvideo);
        VideoModel forumthread = list.get(position);
        // A null or empty img skips loading and shows the defaultvideo drawable.
        if (!TextUtils.isEmpty(forumthread.img)){
            fb.display(viewHolder.mImage, forumthread.img);
        } else {
            viewHolder.mImage.setImageResource(R.drawable.defaultvideo);
        }
        // The title is passed through Html.fromHtml inside big, coloured font tags, so any markup
        // in the title is interpreted too, and a null title shows as "null".
        viewHolder.mTextTitle.setText(Html.fromHtml("<big><font color=\"#1f688a\">" +
                forumthread.title + "</font></big>"));
       
        // Tag "one" shows the play count and publish date together, "two" shows only the date, and
        // any other tag leaves the subtitle as the layout declares it.
        if(tag.equals("one")) {
           viewHolder.mTextSubText.setText(Html.fromHtml("<font color=\"#FF99CC\">播放次数:" + forumthread.total_pv + "   时间:" + forumthread.pubdate + "</font>"));
        }
        if(tag.equals("two")) {
            viewHolder.mTextSubText.setText(Html.fromHtml("<font color=\"#FF99CC\">"+forumthread.pubdate + "</font>"));
        }

        return convertView;
    }

    class ViewHolder {
        TextView mTextTitle;
        TextView mTextSubText;
        ImageView mImage;
    }
}
