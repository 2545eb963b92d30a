/*
 * Receives WeChat Pay's result: the WeChat API parses the launching intent and calls back onResp,
 * which posts the result code on the default EventBus and closes the screen. A relaunch while the
 * screen is open comes through onNewIntent and is handled the same way.
 */
package com.pelmerex.duozimi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelmerex.duozimi.config.AppConfig;
import com.pelmerex.duozimi.modle.entity.event.SuccessEntity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's callback screen: WeChat opens <package>.wxapi.WXPayEntryActivity with the pay
 * result. The result code goes to the paying screen as a SuccessEntity ("0" paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId, false);
        // An intent the WeChat API cannot handle closes the screen at once, so it never stays open
        // empty.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted, with errCode as a string (0 gives "0"); any response
        // closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new SuccessEntity(String.valueOf(resp.errCode)));
        }
        finish();
    }
}
