package com.welvinex.app.nanjing.jianguan.data.bean;

import com.welvinex.app.nanjing.jianguan.config.Constants;

/**
 * Envelope of the single-object endpoints: business code, message and the object itself.
 */
public class Result2<T> {

    private String respCode;
    private String respMsg;
    private T result;

    public boolean isSuccess() {
        return Constants.REQUEST_SUCCESS_CODE.equals(respCode);
    }

    public String getRespMsg() {
        return respMsg;
    }

    public T getResult() {
        return result;
    }
}
