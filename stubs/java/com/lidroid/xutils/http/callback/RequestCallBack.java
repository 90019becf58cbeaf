// Stand-in for xUtils 2's RequestCallBack, written for this project from its callers.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Progress and outcome of a request; every method runs on the main thread. */
public abstract class RequestCallBack<T> {

    /**
     * There is no rate setting or onCancelled here, both of which xUtils 2's RequestCallBack has.
     */
    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
