/*
 * Sends fire-and-forget match-API requests that remove or update an item by order id, and ignores
 * the replies because both success handlers are empty. The subscriptions are tracked by
 * BasePresenter and cancelled in onDestroy.
 */
package com.pelmerex.duozimi.presenter;

import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.modle.entity.BaseEntity;

public class SettingsPresenter extends BasePresenter {

    public void init() {

    }

    public void removeItem(String orderId) {
        // Nothing overrides showMessage here, so a failure is handled only by MessageSubscriber's
        // own behaviour.
        addSubscription(ApiManager.getInstance().getMatchApi()
                .removeItem(orderId)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity result) {

                    }
                }));
    }

    public void updateItem(String orderId) {
        addSubscription(ApiManager.getInstance().getMatchApi()
                .updateItem(orderId)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity result) {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        unsubscribeAll();
    }
}
