package com.pelmerex.duozimi.presenter;

import rx.k_2;

/**
 * Gathers each presenter's requests so onDestroy can cancel them together. The holder is created
 * on first add.
 */
public abstract class BasePresenter {
    private rx.k.b subscriptions;

    public void addSubscription(k_2 s) {
        if (this.subscriptions == null) {
            this.subscriptions = new rx.k.b();
        }
        this.subscriptions.a(s);
    }

    /**
     * Does nothing if nothing was ever added.
     */
    public void unsubscribeAll() {
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }

    public abstract void onDestroy();
}
