// Stand-in for xUtils 2's ResponseInfo, written for this project from its callers.
package com.lidroid.xutils.http;

/** The result of a finished request (for a download, the saved file). */
public class ResponseInfo<T> {

    public final T result;

    /**
     * Holds only the result, while xUtils 2's ResponseInfo also carries the response's status
     * code, content length and type.
     */
    public ResponseInfo(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return String.valueOf(result);
    }
}
