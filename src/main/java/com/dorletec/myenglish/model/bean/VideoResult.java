package com.dorletec.myenglish.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding a code, a message and a VideoRes payload, which Gson reads from the JSON key
 * "ret".
 */
public class VideoResult {
    public String code;
    public String msg;
    @SerializedName("ret")
    public VideoRes ret;

}
