/*
 * Realm-stored, serializable record of a collected item with an id, a time, a more-URL, a title, a
 * picture, an air time and a score. Each public getter and setter goes through a
 * realmGet$/realmSet$ pair instead of touching the field directly. A Realm proxy subclass that
 * overrides the pair can then read and write the database. On a plain instance, the pair just
 * reads or writes the field below.
 */
package com.dorletec.myenglish.model.bean;

import io.realm.RealmObject;
import io.realm.com_dorletec_myenglish_model_bean_CollectionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Collection extends RealmObject implements Serializable,
        com_dorletec_myenglish_model_bean_CollectionRealmProxyInterface {
    /**
     * Package-private, unlike the other fields, so code outside this package reaches id and time
     * only through getId/getTime and their setters.
     */
    String id;
    long time;
    public String moreUrl;

    public String title;
    public String pic;
    public String airTime;
    public String score;

    /**
     * Only a Realm proxy instance takes the branch, binding itself to its Realm context before any
     * accessor runs; a plain new Collection() skips it and stays an unmanaged object.
     */
    public Collection(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$moreUrl rather than the field, so a managed proxy answers from the
     * database instead of from this field.
     */
    public String getMoreUrl() {
        return realmGet$moreUrl();
    }

    public void setMoreUrl(String moreUrl) {
        realmSet$moreUrl(moreUrl);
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

    public String getAirTime() {
        return realmGet$airTime();
    }

    public void setAirTime(String airTime) {
        realmSet$airTime(airTime);
    }

    public String getScore() {
        return realmGet$score();
    }

    public void setScore(String score) {
        realmSet$score(score);
    }

    /**
     * The proxy-interface pairs start here; on this class they touch the fields directly, which is
     * the path an unmanaged copy takes.
     */
    @Override
    public String realmGet$airTime() {
        return airTime;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$moreUrl() {
        return moreUrl;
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
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$moreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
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
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
