/*
 * Shows a full-width confirmation dialog at the bottom of the screen for signing out.
 * onCreateDialog inflates the layout, binds the two rows and wires their clicks. Confirm calls the
 * presenter's removeFromBlacklist with this fragment as callback, and cancel dismisses the dialog.
 * On a MODE_SEVEN result the user info is reset, the session logs out and the login page opens.
 * Presenter messages either open RestrictionsDialog or show as toasts.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.presenter.UserPresenter2;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.main.RestrictionsDialog;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

public class LoginOutDialogFragment extends DialogFragment implements ItemCallback {

    @Bind(R.id.rl_login_out)
    RelativeLayout mLoginOutLayout;
    @Bind(R.id.rl_cancel)
    RelativeLayout mRlCancel;

    /**
     * Built with the no-argument constructor, so the callback is passed on each call instead of at
     * construction.
     */
    UserPresenter2 presenter = new UserPresenter2();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Share);
        // Inflated with a null parent because the AlertDialog supplies its own container for the
        // view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_loginout, null);
        dialogBuilder.setView(view);
        ButterKnife.bind(this, view);
        // This must run after ButterKnife.bind, because the listeners are set on the fields that
        // bind fills in.
        this.bindClickListeners(view);
        return dialogBuilder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These changes come after super.onStart, when the dialog window is showing. BOTTOM
        // gravity with MATCH_PARENT width pins the dialog edge to edge at the bottom of the
        // screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The presenter is released together with the dialog's views.
        presenter.onDestroy();
    }

    private void bindClickListeners(View view) {
        mLoginOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.removeFromBlacklist(LoginOutDialogFragment.this);
            }
        });
        mRlCancel.setOnClickListener(view1 -> this.dismiss());
    }

    @Override
    public void onItemLoaded(int item, UserProfile result) {
        // Results with any other item value are ignored.
        if (item == UserPresenter2.MODE_SEVEN) {
            // User info is reset before logout, and the login page opens last with the kick flag
            // false.
            UserInfo.getInstance().reset();
            UserPresenter2.logout();
            UIHelper.loginPage(getActivity(), false);
        }
    }

    @Override
    public void onItemMessage(String message) {
        // This is an exact string match. Only "40001" opens RestrictionsDialog with the extra type
        // set to 2, and any other text is shown as a toast.
        if (message.equals("40001")) {
            Intent intent = new Intent(getActivity(), RestrictionsDialog.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onItemFailed(int code, String message) {

    }


}
