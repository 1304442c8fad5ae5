/*
 * Base Observer that forwards each value to _onNext and turns stream errors into a message string
 * for _onError. A ServerException passes on the server's message, but one with code 200 triggers
 * no callback; every other error becomes a fixed retry message.
 */
package com.minelor.crame.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxSubscribe<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            if (200 != ((ServerException) e).getCode()) {
                _onError(e.getMessage());
            }
        } else {
            e.printStackTrace();
            _onError("网络开小差啦，请稍后重试");
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
