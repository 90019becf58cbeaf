/*
 * Realm-stored word entry that also serves as an item of an indexable list, which reads and writes
 * its index text through the word field. The id and time fields are package-private and reached
 * through getters and setters. RealmHelper sorts saved words by time, largest first, and looks
 * them up and deletes them by id.
 */
package com.dorletec.myenglish.model.bean;

import io.realm.RealmObject;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

public class Word extends RealmObject implements Serializable, IndexableEntity {

    String id;
    long time;

    public String word;
    public String json;
    public String isRecommend;
    public String mp3;
    public String part;
    public String means;
    public String key;

    public Word() {
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMeans() {
        return means;
    }

    public void setMeans(String means) {
        this.means = means;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The list's index text is the word itself, so setFieldIndexBy overwrites the stored word.
     */
    @Override
    public String getFieldIndexBy() {
        return word;
    }

    @Override
    public void setFieldIndexBy(String s) {
        word = s;
    }

    /**
     * Left empty, so any pinyin value passed in is dropped and the word stays as it is.
     */
    @Override
    public void setFieldPinyinIndexBy(String s) {

    }

    /**
     * Each realmSet$ method just forwards to the matching setter; id, json and part have no such
     * method.
     */
    public void realmSet$word(String word) {
        setWord(word);
    }

    public void realmSet$isRecommend(String isRecommend) {
        setIsRecommend(isRecommend);
    }

    public void realmSet$mp3(String mp3) {
        setMp3(mp3);
    }

    public void realmSet$key(String key) {
        setKey(key);
    }

    public void realmSet$means(String means) {
        setMeans(means);
    }
}
