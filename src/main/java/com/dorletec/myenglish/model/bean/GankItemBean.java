/*
 * url has no setter, so it is filled only by reflection-based parsing such as Gson. height can be
 * set afterwards.
 */
package com.dorletec.myenglish.model.bean;

/**
 * 图片列表的一项
 */
public class GankItemBean {

    private String url;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
