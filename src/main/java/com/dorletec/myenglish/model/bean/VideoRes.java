/*
 * Response wrapper for the search call. list has no setter and stays null when the JSON carries no
 * list.
 */
package com.dorletec.myenglish.model.bean;

import java.util.List;

/**
 * 视频列表结果
 */
public class VideoRes {

    private List<VideoType> list;

    public List<VideoType> getList() {
        return list;
    }
}
