package com.minelor.crame.http;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * Runs the call on the io scheduler, delivers on the main thread and unwraps the envelope:
     * data for code 200, a ServerException with the server's code and message otherwise.
     */
    public static <T> ObservableTransformer<BaseModel<T>, T> handleResult() {
        return upstream -> upstream
                .flatMap(model -> model.getCode() == 200
                        ? Observable.just(model.getData())
                        : Observable.<T>error(new ServerException(model.getCode(), model.getMessage())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
