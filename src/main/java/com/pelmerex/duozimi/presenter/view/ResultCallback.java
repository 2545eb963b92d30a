/*
 * Receives an upload's PicInfo on success or a message on failure.
 */
package com.pelmerex.duozimi.presenter.view;

import com.pelmerex.duozimi.modle.entity.PicInfo;

public interface ResultCallback {

  void onSuccess(PicInfo picInfo);

  void onFailed(String message);
}
