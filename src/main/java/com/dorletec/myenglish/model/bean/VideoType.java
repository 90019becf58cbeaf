/*
 * Plain data holder for one video category. All fields are public strings except childList, which
 * Gson fills with VideoInfo items from the JSON key "childList".
 */
package com.dorletec.myenglish.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoType {
    public String time;
    public String airTime;
    public String dataId;
    public String title;
    public String pic;
    public String description;
    public String phoneNumber;
    public String score;
    public String likeNum;
    public String userPic;
    public  String msg;
    public String moreURL;

    @SerializedName("childList")

    public List<VideoInfo> childList;
}
