/*
 * Abstract RxJava Subscriber whose onNext drops items unless a subclass overrides it.
 */
package com.pelmerex.duozimi.api.network.callback;

import rx.Subscriber;

/**
 * 订阅者基类，子类在 onNext 之后处理数据
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
    }
}
