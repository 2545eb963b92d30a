package com.pelmerex.duozimi.module.order.myself;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseActivity;
import com.pelmerex.duozimi.modle.IdentityAuth;
import com.pelmerex.duozimi.presenter.UserPresenter;
import com.pelmerex.duozimi.presenter.view.AuthCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.net.URLEncoder;
import java.util.List;

public class VIPCertificationAcivity extends BaseActivity implements AuthCallback {


    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_zmrz)
    TextView tvZmrz;
    @Bind(R.id.vip_renzheng)
    TextView vipRenzheng;
    private String authUrl;

    UserPresenter presenter;
    /**
     * Read from the "root_in" extra: 1 makes onResume verify with "first", 0 (the default when the
     * extra is missing) with "back", and any other value skips verification.
     */
    private int rootIn;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_certification;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    protected void initViews() {
        super.initViews();
        rootIn=getIntent().getIntExtra("root_in",0);  //默认值是0
        // onDestroy calls presenter.onDestroy, so this assignment must happen before the activity
        // is destroyed.
        this.presenter = new UserPresenter(this);

    }


    @OnClick({R.id.rl_back, R.id.tv_zmrz, R.id.vip_renzheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.tv_zmrz:
                presenter = new UserPresenter(this); // the real-name page may have taken the shared callback
                UserPresenter.loadUserInfo();
                break;
            case R.id.vip_renzheng:
                startActivity(new Intent(getApplicationContext(), AuthenticationActivity.class));
                break;
        }
    }

    private void openAlipayAuth(String authUrl) {
        boolean isInstalled = isAlipayInstalled();
        if (isInstalled) {
            Intent alipay = new Intent(Intent.ACTION_VIEW);
            // The auth URL is URL-encoded before being set as the url parameter, so its own ? and
            // & characters do not split the outer URI.
            String url = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(authUrl);
            alipay.setData(Uri.parse(url));
            startActivity(alipay);
            finish();
        } else {
            // With no handler for the scheme, a dialog offers to open the download page in a
            // browser; declining just dismisses it.
            new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("AuthDebug","------onActivityResult---");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("AuthDebug","onResume------"+ AppPreferences.getBizNo()+"  "+rootIn);
        // Any stored non-empty biz number triggers verification on every resume, including the
        // first one after the screen opens.
        if(!AppPreferences.getBizNo().equals("")){

            if(rootIn==1){
                UserPresenter.verifyIdentity(AppPreferences.getBizNo(), "first");
            }else if(rootIn==0){
                UserPresenter.verifyIdentity(AppPreferences.getBizNo(), "back");
            }
        }

        TCAgent.onPageStart(this, "VIPCertificationAcivity");
    }

    private boolean isAlipayInstalled() {
        PackageManager pm = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = pm.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onLoaded(IdentityAuth identityAuth) {
        // The biz number is saved before leaving for the other app, so onResume can verify it when
        // the user returns.
        AppPreferences.setBizNo(identityAuth.getBizNo());
        openAlipayAuth(identityAuth.getUrl());
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onVerifySuccess() {
        ToastUtils.showToast("芝麻认证成功");

    }

    @Override
    public void onFailed(String msg) {
        // The presenter's message is shown as is.
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page visit opened in onResume under the same name.
        TCAgent.onPageEnd(this, "VIPCertificationAcivity");
    }
}
