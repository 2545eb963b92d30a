/*
 * Returns a loaded CategoryEntity list or a failure message.
 */
package com.pelmerex.duozimi.presenter.view;

import com.pelmerex.duozimi.modle.entity.notice.CategoryEntity;

import java.util.List;

public interface ListCallback {

  void onLoaded(List<CategoryEntity> categories);

  void onFailed(String message);
}
