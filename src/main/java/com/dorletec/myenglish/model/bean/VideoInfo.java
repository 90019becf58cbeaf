/*
 * Realm model in which every getter and setter routes through a realmGet$ or realmSet$ method. On
 * a plain instance these read and write the fields below, and a managed proxy overrides them.
 * Reading a public field directly skips those methods, so only the getters and setters follow a
 * proxy's override. The public fields also let Gson fill an unmanaged instance straight from JSON.
 */
package com.dorletec.myenglish.model.bean;

import io.realm.RealmObject;
import io.realm.com_dorletec_myenglish_model_bean_VideoInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * One video, parsed by Gson from VideoType.childList and passed between screens as a
 * Serializable extra. It is also the Realm row of the video play history (insertVideoRecord),
 * where id and time are set just before saving. Spelled moreURL, like VideoCollection.
 */
public class VideoInfo extends RealmObject implements Serializable,
        com_dorletec_myenglish_model_bean_VideoInfoRealmProxyInterface {
    /**
     * id and time are package-visible with no public field access. id is read through getId, and
     * time can only be written from outside, through setTime.
     */
    String id;
    long time;
    public String title;
    public String pic;
    public String dataId;
    public String moreURL;
    public String airTime;
    public String score;
    public String showid;

    /**
     * Injects the Realm object context when this instance is a proxy. A plain new VideoInfo
     * skips it and stays unmanaged.
     */
    public VideoInfo(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Uses realmGet$id rather than the field, so a managed proxy answers from its own override.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * On a managed object, Realm accepts this write only inside a write transaction. On an
     * unmanaged one it just sets the field.
     */
    public void setTime(long time) {
        realmSet$time(time);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getPic() {
        return realmGet$pic();
    }

    public String getShowid() {
        return realmGet$showid();
    }

    public String getDataId() {
        return realmGet$dataId();
    }

    public String getAirTime() {
        return realmGet$airTime();
    }

    public String getScore() {
        return realmGet$score();
    }

    public String getMoreURL() {
        return realmGet$moreURL();
    }

    /**
     * Field-backed bodies; a managed proxy overrides them to read and write its stored row.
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
        // time is a primitive long, so an unset time reads as 0, while unset String fields read as
        // null.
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
        // The only way to change id from outside the package is setId, which comes through here.
        this.id = id;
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
