/*
 * Delivers DynamicEvaluation lists to a view, along with loading, empty and failure signals.
 */
package com.pelmerex.duozimi.presenter.view;

import com.pelmerex.duozimi.modle.entity.dynamic.DynamicEvaluation;

import java.util.List;

public interface DynamicListCallback {

  void onLoaded(List<DynamicEvaluation> list);

  void onFailed(String message);

  void onEmpty();

  void showLoading();
}
