/*
 * RxJava observer that unwraps a Result response. A successful one passes getResultList() to
 * onSuccess, a failed one passes its respMsg to onFailed, and a stream error reaches onFailed as
 * the text from ApiException.handleApiExMsg.
 */
package com.welvinex.app.nanjing.jianguan.data;

import com.welvinex.app.nanjing.jianguan.config.exception.ApiException;
import com.welvinex.app.nanjing.jianguan.data.bean.Result;

import io.reactivex.observers.DisposableObserver;

/**
 * @Description Retrofit网络请求回调
 **/

public abstract class ResultCallback<T> extends DisposableObserver<Result<T>> {
    @Override
    public void onNext(Result<T> result) {
        if (result.isSuccess()) {
            onSuccess(result.getResultList());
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
