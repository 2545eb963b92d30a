/*
 * Gives a view the first load as SystemMessage items and later loads as ChatMessage items, or
 * signals an empty or failed load.
 */
package com.pelmerex.duozimi.presenter.view;

import com.pelmerex.duozimi.modle.entity.order.ChatMessage;
import com.pelmerex.duozimi.modle.entity.order.SystemMessage;

import java.util.List;

public interface DataCallback {

  void onFirstLoaded(List<SystemMessage> systemMessages);

  void onEmpty();

  void onLoadFailed();

  void onMoreLoaded(List<ChatMessage> list);
}
