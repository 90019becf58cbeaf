/*
 * Serializable response with a code, a message, nonBizError text and an untyped data payload.
 */
package com.dorletec.myenglish.model.bean;

import java.io.Serializable;

public class SearchBookInfo implements Serializable {

    public String code;

    public Object data;

    public String message;

    public String nonBizError;

}
