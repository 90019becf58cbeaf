/*
 * Reusable RxJava 1 transformers that callers add with compose. The scheduler one runs the
 * upstream on the io scheduler and delivers results on the Android main thread. The result one
 * turns a null item into an error, so the subscriber's onError handles missing server data.
 */
package com.dorletec.myenglish.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * 统一线程处理:io线程请求,主线程回调
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn picks where the upstream work runs, and observeOn picks where the
                // subscriber's callbacks run.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一返回结果处理:服务器没有返回数据时交给onError
     */
    public static <T> Observable.Transformer<T, T> handleResult() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.flatMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(T t) {
                        // A null item ends the stream with an error and never reaches onNext.
                        if (t == null) {
                            return Observable.error(new Exception("服务器返回error"));
                        }
                        return Observable.just(t);
                    }
                });
            }
        };
    }

    /**
     * 图片接口的返回结果处理,与handleResult相同
     */
    public static <T> Observable.Transformer<T, T> handleGankResult() {
        // Returns the same transformer under a separate name, for image requests.
        return handleResult();
    }
}
