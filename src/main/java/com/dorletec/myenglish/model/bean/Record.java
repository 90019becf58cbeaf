/*
 * Realm-stored, serializable record holding an id, a time, a more-URL, a title and a picture, with
 * no air time or score, unlike Collection. Its public accessors call realmGet$/realmSet$ instead
 * of using fields, so a Realm proxy that overrides those pairs works against the database. A plain
 * instance keeps values only in the fields below.
 */
package com.dorletec.myenglish.model.bean;

import io.realm.RealmObject;
import io.realm.com_dorletec_myenglish_model_bean_RecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Record extends RealmObject implements Serializable,
        com_dorletec_myenglish_model_bean_RecordRealmProxyInterface {
    /**
     * Package-private, so outside this package id and time are reachable only through the
     * accessors.
     */
    String id;
    long time;
    public String moreUrl;
    public String title;
    public String pic;

    /**
     * Only a Realm proxy instance enters the branch and binds to its Realm context; new Record()
     * stays unmanaged.
     */
    public Record(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMoreUrl() {
        return realmGet$moreUrl();
    }

    public void setMoreUrl(String moreUrl) {
        realmSet$moreUrl(moreUrl);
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

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * On this class each pair only reads or writes the matching field.
     */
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
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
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
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
