/*
 * Realm-stored entry for a saved zuowen, holding title, pic, airTime and score for display.
 * RealmHelper lists these by time, largest first, and checks and deletes them by id. Each stored
 * entry therefore needs a non-null id set before insert.
 */
package com.dorletec.myenglish.model.bean;

import io.realm.RealmObject;

import java.io.Serializable;

public class ZuowenCollection extends RealmObject implements Serializable {

    String id; //zuowen的id
    /**
     * Sort key for getZuowenCollectionList; larger values come first.
     */
    long time;

    public String title;
    public String airTime;
    public String score;

    public String getAirTime() {
        return airTime;
    }

    public void setAirTime(String airTime) {
        this.airTime = airTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String pic;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
