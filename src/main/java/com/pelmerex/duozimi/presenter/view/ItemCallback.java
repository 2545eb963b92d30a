/*
 * Reports UserProfile loads and failures by index, plus general messages not tied to an item.
 */
package com.pelmerex.duozimi.presenter.view;

import com.pelmerex.duozimi.modle.entity.user.UserProfile;

public interface ItemCallback {

  void onItemLoaded(int index, UserProfile profile);

  void onItemFailed(int index, String message);

  void onItemMessage(String message);
}
