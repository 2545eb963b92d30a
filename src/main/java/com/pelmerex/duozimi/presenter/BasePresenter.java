package com.pelmerex.duozimi.presenter;

import rx.Subscription;

/**
 * Gathers each presenter's requests so onDestroy can cancel them together. The holder is created
 * on first add.
 */
public abstract class BasePresenter {
    private rx.subscriptions.CompositeSubscription subscriptions;

    public void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    /**
     * Does nothing if nothing was ever added.
     */
    public void unsubscribeAll() {
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
            // Cleared so that requests made after a return to the screen are not cancelled at once.
            this.subscriptions = null;
        }
    }

    public abstract void onDestroy();
}
