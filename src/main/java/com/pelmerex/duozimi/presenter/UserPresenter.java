/*
 * Presenter for identity verification requests. One AuthCallback is kept in a static field shared
 * by every instance, so the static loadUserInfo reports to whichever callback was registered last,
 * while uploadIdentity prefers the instance's own callback. Verification and upload results update
 * the VIP level in UserInfo and save it. Requests from the static methods are subscribed on the io
 * scheduler and are not registered with any presenter, so onDestroy does not cancel them.
 */
package com.pelmerex.duozimi.presenter;

import android.util.Log;

import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.modle.IdentityAuth;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.mine.AuthStatusBean;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.presenter.view.AuthCallback;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class UserPresenter extends BasePresenter {

    /**
     * Overwritten by every constructor given a callback, so the most recently created presenter
     * wins: presenter A with cbA, then B with cbB, leaves cbB here.
     */
    private static AuthCallback view;

    /** Callback given to this presenter's constructor, or null for the no-argument constructor. */
    private AuthCallback ownView;

    public UserPresenter() {
    }

    public UserPresenter(AuthCallback callback) {
        view = callback;
        ownView = callback;
    }

    public static void loadUserInfo() {
        ApiManager.getInstance().getIdentityApi().getIdentityAuth("android", UserInfo.getInstance().getSex()).subscribeOn(rx.schedulers.Schedulers.io()).compose
                (RxTransformers.transformResponse()).subscribe(new MessageSubscriber<IdentityAuth>() {
            @Override
            protected void onSuccess(IdentityAuth itemData) {
                // Read once into a local so the null check and the call use the same value, even
                // if onDestroy clears the field in between.
                AuthCallback current = view;
                if (current != null) {
                    current.onLoaded(itemData);
                }
            }

            @Override
            protected void showMessage(String msg) {
                AuthCallback current = view;
                if (current != null) {
                    current.onFailed(msg);
                }
            }
        });
    }

    public static void verifyIdentity(String id, String token) {
        ApiManager.getInstance().getIdentityApi().queryIdentity(id, UserInfo.getInstance().getSex(), token).subscribeOn(rx.schedulers.Schedulers.io()).compose
                (RxTransformers.transformResponse()).subscribe(new MessageSubscriber<AuthStatusBean>() {
            @Override
            protected void onSuccess(AuthStatusBean itemData) {
                // The returned auth status becomes the stored VIP level and is saved immediately;
                // the shared callback is not told.
                UserInfo.getInstance().setVipLevel(itemData.authStatus);
                UserInfo.getInstance().save();
                Log.i("zj", "芝麻认证信息查询 success--------zhimiidentity_query" + itemData.authStatus);
            }

            @Override
            protected void showMessage(String msg) {
                Log.i("zj", "芝麻认证信息查询--- fail" + msg);
                ToastUtils.showToast(msg);
            }
        });
    }

    public void uploadIdentity(Map<String, Object> params, List<MultipartBody.Part> parts) {
        // Chosen when the call is made: the instance's own callback, or the shared one for a
        // presenter built with no argument; when both are null, UserInfo is still updated but no
        // callback is notified.
        final AuthCallback target = ownView != null ? ownView : view;
        addSubscription(ApiManager.getInstance().getIdentityApi().uploadIdentity(params, parts).compose(RxTransformers.transformResponse
                ()).subscribe(new MessageSubscriber<UserProfile>() {
            @Override
            protected void onSuccess(UserProfile itemData) {
                UserInfo.getInstance().setVipLevel(itemData.authStatus);
                UserInfo.getInstance().save();
                if (target != null) {
                    target.onFinish();
                }
            }

            @Override
            protected void showMessage(String msg) {
                if (target != null) {
                    target.onFailed(msg);
                }
            }
        }));
    }

    public void requestVerification(ItemCallback callback, String s) {
        addSubscription(ApiManager.getInstance().getIdentityApi().requestVerification(s).compose(RxTransformers.transformResponse()).subscribe(new
                MessageSubscriber<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity itemData) {
                // Success carries no data: position 0 and a null UserProfile.
                callback.onItemLoaded(0, (UserProfile) null);
            }

            @Override
            protected void showMessage(String msg) {
                callback.onItemMessage(msg);
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Clears the shared callback only while it is still this presenter's own; in the example
        // above, A's onDestroy leaves cbB in place.
        if (ownView != null && view == ownView) {
            view = null;
        }
        unsubscribeAll();
    }

}
