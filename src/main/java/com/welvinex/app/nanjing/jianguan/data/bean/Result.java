package com.welvinex.app.nanjing.jianguan.data.bean;

import com.welvinex.app.nanjing.jianguan.config.Constants;

/**
 * Envelope of the list endpoints: business code, message and the list itself.
 */
public class Result<T> {

    private String respCode;
    private String respMsg;
    private T resultList;

    public boolean isSuccess() {
        return Constants.REQUEST_SUCCESS_CODE.equals(respCode);
    }

    public String getRespMsg() {
        return respMsg;
    }

    public T getResultList() {
        return resultList;
    }
}
