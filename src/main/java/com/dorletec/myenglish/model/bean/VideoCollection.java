/*
 * Realm-stored, serializable record of a collected video with a title, picture, data id, score,
 * air time, more-URL, load type, show id, id and time. Every field here is public, including id
 * and time. Each public accessor forwards to a realmGet$/realmSet$ pair, so a Realm proxy
 * overriding them works against the database, while a plain instance works on these fields.
 */
package com.dorletec.myenglish.model.bean;

import io.realm.RealmObject;
import io.realm.com_dorletec_myenglish_model_bean_VideoCollectionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class VideoCollection extends RealmObject implements Serializable,
        com_dorletec_myenglish_model_bean_VideoCollectionRealmProxyInterface {
    public String title;

    public String pic;
    public String dataId;

    public String score;
    public String airTime;
    /**
     * Spelled moreURL here but moreUrl in Collection and Record, so the accessor names differ as
     * well: getMoreURL against getMoreUrl.
     */
    public String moreURL;
    public String loadType;
    public  String showid;
    public  String id;
    /**
     * A long with no unit set in this class; the code that writes it decides the unit.
     */
    public long time;
    /**
     * Only a Realm proxy instance takes the branch and binds to its Realm context; new
     * VideoCollection() stays unmanaged.
     */
    public VideoCollection(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The getter and setter pairs below delegate to realmGet$/realmSet$, so a managed proxy
     * answers from the database rather than from the public fields.
     */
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

    public String getDataId() {
        return realmGet$dataId();
    }

    public void setDataId(String dataId) {
        realmSet$dataId(dataId);
    }

    public String getScore() {
        return realmGet$score();
    }

    public void setScore(String score) {
        realmSet$score(score);
    }

    public String getAirTime() {
        return realmGet$airTime();
    }

    public void setAirTime(String airTime) {
        realmSet$airTime(airTime);
    }

    public String getMoreURL() {
        return realmGet$moreURL();
    }

    public void setMoreURL(String moreURL) {
        realmSet$moreURL(moreURL);
    }

    public String getLoadType() {
        return realmGet$loadType();
    }

    public void setLoadType(String loadType) {
        realmSet$loadType(loadType);
    }

    public String getShowid() {
        return realmGet$showid();
    }

    public void setShowid(String showid) {
        realmSet$showid(showid);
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

    /**
     * On this class each pair only reads or writes its field; writing a public field directly
     * skips any override a proxy provides.
     */
    @Override
    public String realmGet$airTime() {
        return airTime;
    }

    @Override
    public String realmGet$dataId() {
        return dataId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$loadType() {
        return loadType;
    }

    @Override
    public String realmGet$moreURL() {
        return moreURL;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public String realmGet$score() {
        return score;
    }

    @Override
    public String realmGet$showid() {
        return showid;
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
    public void realmSet$airTime(String airTime) {
        this.airTime = airTime;
    }

    @Override
    public void realmSet$dataId(String dataId) {
        this.dataId = dataId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$loadType(String loadType) {
        this.loadType = loadType;
    }

    @Override
    public void realmSet$moreURL(String moreURL) {
        this.moreURL = moreURL;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }

    @Override
    public void realmSet$score(String score) {
        this.score = score;
    }

    @Override
    public void realmSet$showid(String showid) {
        this.showid = showid;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
