/*
 * Reads and writes app flags, a business number and a message count in the private "app_prefs"
 * file through static accessors. Helpers fetch the file from the application instance on every
 * call. Two methods instead check the sign-in state held by UserInfo and, when no one is signed
 * in, build a LoadingDialog for the given context.
 */
package com.pelmerex.duozimi;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmerex.duozimi.dialog.LoadingDialog;
import com.pelmerex.duozimi.modle.UserInfo;

/**
 * The app's own flags, kept in one private preferences file.
 */
public class AppPreferences {

    /**
     * Keys inside app_prefs; renaming one orphans the value already stored under the old name.
     */
    private static final String HAS_LAUNCHER = "has_launcher";
    private static final String LOGIN_COUPON = "login_coupon";
    private static final String USER_AGREEMENT = "user_agreement";
    private static final String HAS_REGISTER = "has_register";
    private static final String THIRD_LOGIN = "third_login";
    private static final String HAS_GREEN_HAND = "has_green_hand";
    private static final String MATCH_NO_DATA = "match_no_data";
    private static final String BIZ_NO = "biz_no";
    private static final String CLASSIFY_TAB_CHOOSE = "classify_tab_choose";
    private static final String NEW_MESSAGE = "new_message";

    private static SharedPreferences getPrefs() {
        // Needs AppContext.onCreate to have run, since getInstance() is null before that.
        return AppContext.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(String key) {
        // Keys never written read as false.
        return getPrefs().getBoolean(key, false);
    }

    private static void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes the file in the background, so a following get
        // sees the new value.
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Whether a user is signed in.
     */
    public static boolean isDataSynced() {
        // UserInfo holds userType 0 when no one is signed in, so any other value counts as signed
        // in.
        return UserInfo.getInstance().getUserType() != 0;
    }

    /**
     * Whether a user is signed in; if not, asks the user to sign in.
     */
    public static boolean ensureDataSynced(Context context) {
        if (isDataSynced()) {
            return true;
        }
        new LoadingDialog(context);
        // false tells the caller not to go on with the action that needed a signed-in user.
        return false;
    }

    public static boolean getHasLauncher() {
        return getBoolean(HAS_LAUNCHER);
    }

    public static void setHasLauncher(boolean hasLauncher) {
        putBoolean(HAS_LAUNCHER, hasLauncher);
    }

    public static void setLoginCoupon(boolean loginCoupon) {
        putBoolean(LOGIN_COUPON, loginCoupon);
    }

    public static boolean getUserAgreement() {
        return getBoolean(USER_AGREEMENT);
    }

    public static void setUserAgreement(boolean agreed) {
        putBoolean(USER_AGREEMENT, agreed);
    }

    public static boolean getHasRegister() {
        return getBoolean(HAS_REGISTER);
    }

    public static void setHasRegister(boolean hasRegister) {
        putBoolean(HAS_REGISTER, hasRegister);
    }

    public static void setThirdLogin(boolean thirdLogin) {
        putBoolean(THIRD_LOGIN, thirdLogin);
    }

    public static boolean getHasGreenHand() {
        return getBoolean(HAS_GREEN_HAND);
    }

    public static void setHasGreenHand(boolean hasGreenHand) {
        putBoolean(HAS_GREEN_HAND, hasGreenHand);
    }

    public static boolean getMatchNoData() {
        return getBoolean(MATCH_NO_DATA);
    }

    public static void setMatchNoData(boolean matchNoData) {
        putBoolean(MATCH_NO_DATA, matchNoData);
    }

    public static String getBizNo() {
        return getPrefs().getString(BIZ_NO, "");
    }

    public static void setBizNo(String bizNo) {
        getPrefs().edit().putString(BIZ_NO, bizNo).apply();
    }

    public static boolean getClassifyTabChoose() {
        return getBoolean(CLASSIFY_TAB_CHOOSE);
    }

    public static void setClassifyTabChoose(boolean chosen) {
        putBoolean(CLASSIFY_TAB_CHOOSE, chosen);
    }

    public static int getNewMessage() {
        // 0 when no count has been stored.
        return getPrefs().getInt(NEW_MESSAGE, 0);
    }

    public static void setNewMessage(int count) {
        getPrefs().edit().putInt(NEW_MESSAGE, count).apply();
    }
}
