// Stand-in for xUtils 2's HttpException, written for this project from its callers.
package com.lidroid.xutils.exception;

/** A failed request and its reason. */
public class HttpException extends Exception {

    /**
     * Takes only a message, while xUtils 2's HttpException also carries an exception code.
     */
    public HttpException(String message) {
        super(message);
    }
}
