package com.umeng.socialize.bean;

/**
 * Plain stand-in for the Umeng social SDK's request types, written for this project from its
 * callers.
 */
public enum RequestType {
    SOCIAL
}
