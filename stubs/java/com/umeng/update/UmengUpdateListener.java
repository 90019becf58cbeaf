package com.umeng.update;

/**
 * Plain stand-in for the Umeng update SDK's listener, written for this project from its callers.
 */
public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
