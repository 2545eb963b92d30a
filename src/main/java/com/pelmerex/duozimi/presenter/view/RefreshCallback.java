/*
 * Lets a list ask its owner to refresh or load more.
 */
package com.pelmerex.duozimi.presenter.view;

public interface RefreshCallback {

    void onRefresh();

    void onLoadMore();
}
