/*
 * Uploads a local file to OSS, then registers the stored object with the backend, and reports the
 * resulting PicInfo or an error message to a ResultCallback. Each upload builds its own OSS client
 * from the endpoint, keys and bucket that were read from AppInfo when the uploader was
 * constructed. After the OSS put succeeds, an uploadPic request goes out through ApiManager and is
 * tracked with addSubscription, so onDestroy can unsubscribe it and drop the callback.
 */
package com.pelmerex.duozimi.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelmerex.duozimi.AppContext;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.modle.AppInfo;
import com.pelmerex.duozimi.modle.UserSession;
import com.pelmerex.duozimi.modle.entity.PicInfo;
import com.pelmerex.duozimi.modle.entity.config.ConfigBean;
import com.pelmerex.duozimi.presenter.view.ResultCallback;

public class OssUploader extends BasePresenter {
    private Context context;
    private ResultCallback callback;
    /**
     * Read once in the constructor, so this uploader does not see later changes in AppInfo.
     */
    private ConfigBean.OssInfo config;

    public OssUploader(ResultCallback callback) {
        this.callback = callback;
        config = AppInfo.getInstance().getContract();
    }

    /**
     * The object key is path (when non-empty) followed by the current time in milliseconds, so
     * path "avatar/" at 12345 ms gives "avatar/12345"; filePath names the local file to send. Two
     * uploads with the same path in the same millisecond get the same key.
     */
    public void upload(String fileName, final String path, final String type, String filePath) {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(config.getAccessKeyId(),
                config.getAccessKeySecret());
        OSS oss = new OSSClient(AppContext.getInstance(), config.getEndpoint(), credentialProvider);
        final StringBuilder sb = new StringBuilder();
        if (path != null && !TextUtils.isEmpty(path)) {
            sb.append(path);
        }
        sb.append(System.currentTimeMillis());
        PutObjectRequest put = new PutObjectRequest(config.getBucket(), sb.toString(), filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize,
                                       long totalSize) {}

        });
        // The put runs asynchronously, so upload returns before either callback fires.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                // The backend call carries "3", the caller's type and the same key used for the
                // OSS object.
                addSubscription(ApiManager.getInstance()
                        .getMatchApi()
                        .uploadPic("3", type, sb.toString())
                        .compose(RxTransformers.transformResponse())
                        .subscribe(new MessageSubscriber<PicInfo>() {
                            @Override
                            protected void onSuccess(PicInfo data) {
                                // For type "2", the returned picture URL is also stored on
                                // UserSession through setPhone before the callback hears of it.
                                if (type.equals("2")) {
                                    UserSession.getInstance().setPhone(data.getPicUrl());
                                }
                                // The callback is null after onDestroy, so a late result goes
                                // nowhere.
                                if (callback != null) {
                                    callback.onSuccess(data);
                                }
                            }

                            @Override
                            protected void showMessage(String message) {
                                if (callback != null) {
                                    callback.onFailed(message);
                                }
                            }
                        }));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                handleFailure(request, clientExcepion, serviceException);
            }

            public void handleFailure(PutObjectRequest request, ClientException clientExcepion,
                                      ServiceException serviceException) {
                // The field is read once, so both checks below use the same reference. When both
                // exceptions are present, onFailed fires twice: first with the client message,
                // then with the service's raw message.
                ResultCallback cb = callback;
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    if (cb != null) {
                        cb.onFailed(clientExcepion.getMessage());
                    }
                }
                if (serviceException != null) {
                    if (cb != null) {
                        cb.onFailed(serviceException.getRawMessage());
                    }
                }
            }
        });
    }

    /**
     * Unsubscribes pending backend calls and clears the callback; an OSS put already in flight is
     * not cancelled, but its failure then reaches no one.
     */
    @Override
    public void onDestroy() {
        unsubscribeAll();
        callback = null;
    }
}
