/*
 * RxJava observer that unwraps a Result2 response. A successful one passes getResult() to
 * onSuccess, a failed one passes its respMsg to onFailed, and a stream error reaches onFailed as
 * the text from ApiException.handleApiExMsg.
 */
package com.welvinex.app.nanjing.jianguan.data;

import com.welvinex.app.nanjing.jianguan.config.exception.ApiException;
import com.welvinex.app.nanjing.jianguan.data.bean.Result2;

import io.reactivex.observers.DisposableObserver;

/**
 * @Description 接口返回回调封装(封装使用)
 **/

public abstract class Result2Callback<T> extends DisposableObserver<Result2<T>> {
    @Override
    public void onNext(Result2<T> result) {
        if (result.isSuccess()) {
            onSuccess(result.getResult());
        } else {
            onFailed(result.getRespMsg());
        }
    }

    public abstract void onSuccess(T reqEntity);

    @Override
    public void onError(Throwable t) {
        onFailed(ApiException.handleApiExMsg(t));
    }

    /**
     * Does nothing by default, so failures are dropped unless a subclass overrides it.
     */
    public void onFailed(String message) {
    }

    @Override
    public void onComplete() {

    }
}
