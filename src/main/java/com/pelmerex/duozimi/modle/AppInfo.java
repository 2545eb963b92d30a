package com.pelmerex.duozimi.modle;

import com.pelmerex.duozimi.modle.entity.AppOuterInfo;
import com.pelmerex.duozimi.modle.entity.PlatInfo;
import com.pelmerex.duozimi.modle.entity.config.ConfigBean;

/**
 * The app's settings from the server, loaded at the start.
 */
public class AppInfo {

    private static final AppInfo instance = new AppInfo();
    private AppOuterInfo outerInfo;
    private ConfigBean.OssInfo contract;

    public static AppInfo getInstance() {
        return instance;
    }

    public void onLogin(AppOuterInfo info) {
        outerInfo = info;
    }

    public PlatInfo getLoginInfo() {
        return outerInfo == null ? null : outerInfo.getPlatInfo();
    }

    /** The picture storage settings. */
    public ConfigBean.OssInfo getContract() {
        return contract;
    }

    /** The address that relative picture paths are put behind. */
    public String getContractId() {
        return contract == null ? null : contract.getImgSp();
    }
}
