/*
 * Serializable plain bean, not stored in Realm, for a video clip with category kinds, a summary, a
 * media URL, recorded text and time, a user id and a version. It has no getters. Setters exist
 * only for the eight fields whose names it shares with SentenceCollection; the other fields are
 * public and read or set directly.
 */
package com.dorletec.myenglish.model.bean;

import java.io.Serializable;

public class VideoMp4 implements Serializable {

    public String garbagename;
    public String starttime;
    public String kind1;
    public String kind2;
    public String kind3;
    public String kind4;
    public String title;
    public String summary;
    public String pic;
    public String mediaUrl;
    public String restext;
    public long restime;
    public String type;
    public String id;
    public String userId;
    public String version;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setRestext(String restext) {
        this.restext = restext;
    }

    public void setRestime(long restime) {
        this.restime = restime;
    }
}
