/*
 * Realm-stored, serializable record of a saved sentence recording: the video type, title and
 * picture, the user id, the recording's text, its audio file and a stored time. It also carries an
 * id and a separate time. Every public getter and setter forwards to a realmGet$/realmSet$ pair,
 * so a Realm proxy overriding those pairs reads and writes the database. An unmanaged instance
 * uses only the fields.
 */
package com.dorletec.myenglish.model.bean;

import io.realm.RealmObject;
import io.realm.com_dorletec_myenglish_model_bean_SentenceCollectionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class SentenceCollection extends RealmObject implements Serializable,
        com_dorletec_myenglish_model_bean_SentenceCollectionRealmProxyInterface {
    /**
     * Package-private, unlike the public fields below, so outside this package id and time go
     * through the accessors.
     */
    String id;
    long time;
    public String type; // 视频的types
    public String title; // 标题
    public String pic; // 视频的图片
    public String userId; // 用户的id
    public String restext; // 录音的text
    public String mediaUrl; // 音频文件
    /**
     * Kept apart from time; nothing in this class sets one from the other, so callers fill each
     * one themselves.
     */
    public long restime; // 存储时间
    /**
     * Only a Realm proxy instance runs the injection; a plain new SentenceCollection() is an
     * unmanaged object until it is copied into a Realm.
     */
    public SentenceCollection(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The accessors go through realmGet$/realmSet$ and not the fields, so they return database
     * values on a managed proxy.
     */
    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getRestext() {
        return realmGet$restext();
    }

    public void setRestext(String restext) {
        realmSet$restext(restext);
    }

    public String getMediaUrl() {
        return realmGet$mediaUrl();
    }

    public void setMediaUrl(String mediaUrl) {
        realmSet$mediaUrl(mediaUrl);
    }

    public long getRestime() {
        return realmGet$restime();
    }

    public void setRestime(long restime) {
        realmSet$restime(restime);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getPic() {
        return realmGet$pic();
    }

    public void setPic(String pic) {
        realmSet$pic(pic);
    }

    /**
     * On this class each pair just reads or writes the field named after it.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$mediaUrl() {
        return mediaUrl;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public String realmGet$restext() {
        return restext;
    }

    @Override
    public long realmGet$restime() {
        return restime;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$mediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }

    @Override
    public void realmSet$restext(String restext) {
        this.restext = restext;
    }

    @Override
    public void realmSet$restime(long restime) {
        this.restime = restime;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
