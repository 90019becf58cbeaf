/*
 * Mutable holder for a single content string, null until setContent.
 */
package com.dorletec.myenglish.model.bean;

/**
 * 线程间传递的一段文本
 */
public class Message {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
