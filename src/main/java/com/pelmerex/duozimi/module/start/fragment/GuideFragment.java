/*
 * Runs the first-launch guide: a BGABanner pages through four fixed drawables, and both the skip
 * text and the enter button lead to LoginActivity and close the host activity. The enter button
 * fades in while the user scrolls from the second-to-last page to the last. As soon as the view is
 * built it sets the launcher-seen and login-coupon flags, then asks for phone-state permission.
 * Once that permission is held, it reports the device id with the app channel through the user
 * API. Page start and end are sent to TCAgent on resume and pause.
 */
package com.pelmerex.duozimi.module.start.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmerex.duozimi.AppContext;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.BaseResponse;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.module.login.activity.LoginActivity;
import com.pelmerex.duozimi.utils.bga.BGABanner;
import com.tendcloud.tenddata.TCAgent;

import java.util.Arrays;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class GuideFragment extends LoadingFragment implements View.OnClickListener {
    @Bind(R.id.banner_guide_background)
    BGABanner mBannerGuideBackground;
    @Bind(R.id.tv_guide_skip)
    TextView mTvGuideSkip;
    @Bind(R.id.btn_guide_enter)
    ImageView mBtnGuideEnter;

    private static final int requestCode = 1;

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lead;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The listeners are attached before initBanner sets the data, so page changes from the
        // start are already handled.
        initBannerListener();
        initBanner();
        // These flags are written as soon as the guide is built, not when the user taps enter.
        // StartFragment's check therefore skips the guide on the next launch even if the user
        // leaves early.
        AppPreferences.setHasLauncher(true);
        AppPreferences.setLoginCoupon(true);
        requestPhoneState();
    }

    /**
     * If the permission is already held, it reads the device id and uploads it; if not, it asks
     * the user with a rationale string. Any exception while reading the id skips the upload.
     */
    @AfterPermissionGranted(1)
    private void requestPhoneState() {
        String[] perms = new String[]{ Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            try {
                TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
                uploadDeviceId(tm.getDeviceId());
            } catch (Exception e) {

            }
        } else {
            EasyPermissions.requestPermissions(GuideFragment.this
                    , getResources().getString(R.string.str_request_read_phone_message)
                    , requestCode
                    , perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the result to EasyPermissions is what makes it run the @AfterPermissionGranted
        // method after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initBannerListener() {
        mTvGuideSkip.setOnClickListener(this);
        mBtnGuideEnter.setOnClickListener(this);
        mBannerGuideBackground.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,float offset, int offsetPixels) {
                if (position == mBannerGuideBackground.getItemCount() - 2) {
                    ViewCompat.setAlpha(mBtnGuideEnter, offset);
                    ViewCompat.setAlpha(mTvGuideSkip, 1 - offset);
                    if (offset > 0.5f) {
                        mBtnGuideEnter.setVisibility(View.VISIBLE);
                        mBannerGuideBackground.setIndicatonr(true);
                        mTvGuideSkip.setVisibility(View.GONE);
                    } else {
                        mBtnGuideEnter.setVisibility(View.GONE);
                        mTvGuideSkip.setVisibility(View.GONE);
                        mBannerGuideBackground.setIndicatonr(false);
                    }
                } else if (position == mBannerGuideBackground.getItemCount() - 1) {

                    mTvGuideSkip.setVisibility(View.GONE);
                    mBtnGuideEnter.setVisibility(View.VISIBLE);
                    mBannerGuideBackground.setIndicatonr(true);
                    ViewCompat.setAlpha(mBtnGuideEnter, 1);
                } else {

                    mTvGuideSkip.setVisibility(View.GONE);
                    ViewCompat.setAlpha(mTvGuideSkip, 1);
                    mBtnGuideEnter.setVisibility(View.GONE);
                    mBannerGuideBackground.setIndicatonr(false);
                }
            }
        });
    }

    private void uploadDeviceId(String deviceId) {
        // Both the response and the error message are ignored. The call runs on the schedulers
        // from applySchedulers and is added to the subscriptions kept by the base fragment.
        addSubscription(ApiManager.getInstance().getUserApi().reportDeviceId(AppContext.getInstance().getChannel(), deviceId).compose(RxTransformers.applySchedulers()).subscribe(new MessageSubscriber<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {

            }

            @Override
            protected void showMessage(String message) {

            }
        }));
    }


    private void initBanner() {
        mBannerGuideBackground.setOverScrollMode(BGABanner.OVER_SCROLL_NEVER);
        // Each model is cast to an Integer drawable id, so the banner data must hold only resource
        // ids.
        mBannerGuideBackground.setAdapter(new BGABanner.BannerAdapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ((ImageView) itemView).setImageResource((Integer) model);
            }
        });
        mBannerGuideBackground.setData(Arrays.asList(R.drawable.app_01, R.drawable.app_02, R.drawable.app_03, R.drawable.app_04), null);
    }

    @Override
    public void onClick(View v) {
        // Skip and enter act the same way. Finishing the activity keeps the guide out of the back
        // stack after login opens.
        if (v.getId() == R.id.btn_guide_enter || v.getId()==R.id.tv_guide_skip) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the banner background to white each time the fragment resumes.
        mBannerGuideBackground.setBackgroundResource(android.R.color.white);
        // The page name sent here must match the one in onPause so TCAgent pairs the start and end
        // events.
        TCAgent.onPageStart(getContext(), "引导页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "引导页");
    }


}
