/*
 * Shows the invite-code screen. onCreateView binds the views and creates a presenter with this
 * fragment as its callback. When the enter button is pressed with an empty field, the main page
 * opens directly. Otherwise the code is sent as a profile update, and the main page opens when the
 * presenter reports success through onItemLoaded. Presenter messages become toasts, and TCAgent
 * receives page start and end events on resume and pause.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.TitleBarFragment;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.presenter.UserPresenter2;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class InviteCodeFragment extends TitleBarFragment implements ItemCallback {


    @Bind(R.id.phone_number)
    EditText phoneNumber;
    @Bind(R.id.tv_enter_home)
    TextView tvEnterHome;

    public static InviteCodeFragment newInstance() {
        return new InviteCodeFragment();
    }

    private UserPresenter2 presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_invite_code;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // A new presenter is made each time the view is created, and it is paired with the
        // onDestroy call in onDestroyView.
        presenter = new UserPresenter2(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released before the views are unbound.
        presenter.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setLeftImage(R.drawable.ic_red_back);
        setHeadLineHidden(true);
        // The back arrow in the title bar goes through handleActivityBack instead of finishing the
        // activity directly.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleActivityBack();
            }
        });
    }

    @OnClick(R.id.tv_enter_home)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter_home:
                // Only a completely empty field skips the update. The text is not trimmed, so an
                // entry of " " is still sent to the presenter.
                if (phoneNumber.getText().toString().isEmpty()) {
                    UIHelper.showMainPage(getActivity());
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // The entered text goes into the map under the key Invite_code.
                    map.put("Invite_code", phoneNumber.getText().toString());
                    presenter.updateProfile(this, map);
                }
                break;
        }
    }

    @Override
    public void onItemLoaded(int item, UserProfile result) {
        UIHelper.showMainPage(getActivity());
    }

    @Override
    public void onItemMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onItemFailed(int code, String message) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause, so each start has a matching end event.
        TCAgent.onPageStart(getContext(), "邀请码");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "邀请码");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
