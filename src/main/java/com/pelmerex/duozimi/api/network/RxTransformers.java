/*
 * Adapts RxJava streams for network calls. transformResponse unwraps a BaseResponse into its data
 * or into an ApiException, and uses just for the success path. Both transformResponse and
 * applySchedulers subscribe on the IO scheduler and deliver results on the Android main thread.
 */
package com.pelmerex.duozimi.api.network;

import android.util.Log;

import com.pelmerex.duozimi.api.network.error.ApiException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxTransformers { // rxjava 的变换器

    public static <T> Observable.Transformer<BaseResponse<T>, T> transformResponse() {
        return new Observable.Transformer<BaseResponse<T>, T>() {

            @Override
            public Observable<T> call(Observable<BaseResponse<T>> tObservable) {
                return tObservable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> responseEntity) {

                        // A code of 0 counts as success. Any other code, for example 7, becomes an
                        // ApiException carrying 7 and the response message, which both subscriber
                        // classes pass to showError.
                        if (responseEntity.getCode() == 0) { // 数据类型正常
                            Log.e("DATA", responseEntity.toString());
                            return just(responseEntity.getData());
                        } else {
                            return Observable.error(new ApiException(responseEntity.getCode(), responseEntity.getMsg()));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

            }

        };

    }

    public static <T> Observable<T> just(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // An exception thrown from onNext or onCompleted is turned into onError on the
                // same subscriber, so a failure in downstream handling arrives as an error event.
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }


    public static <T> Observable.Transformer<T, T> applySchedulers() {

        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // unsubscribeOn moves unsubscribe work to the IO scheduler as well.
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
