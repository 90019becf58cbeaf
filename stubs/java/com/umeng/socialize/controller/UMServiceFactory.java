package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

/**
 * Plain stand-in for the Umeng social SDK's UMServiceFactory, written for this project from its
 * callers: the service it hands out belongs to the given topic (descriptor).
 */
public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
        return new UMSocialService(descriptor);
    }
}
