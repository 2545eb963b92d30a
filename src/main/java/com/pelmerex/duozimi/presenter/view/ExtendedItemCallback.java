/*
 * Adds open and close signals to ItemCallback's per-item load, failure and message reports.
 */
package com.pelmerex.duozimi.presenter.view;

public interface ExtendedItemCallback extends ItemCallback {

    void onOpen();

    void onClose();
}
